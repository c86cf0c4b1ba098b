/*
 * Updates the killer's kill counters when a non-player entity dies, sorting the victim into the
 * witch group, the killsdemons group or the humanoid group by type checks, and dropping a heart
 * when the killer holds the knife. Each counter update runs inside ifPresent, reads the current
 * value, adds one and calls markSyncDirty, so a killer without the PlayerVariables capability gets
 * no write. The overall kills counter rises first for every call with both entities present, and
 * psychickills also rises in the three grouped cases when the killer's psychic value is at least
 * 1.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;

public class DeathWhenEntityIsPlayerElseProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
      // A null victim or a null killer skips everything, including the overall kills counter.
      if (entity != null && sourceentity != null) {
         sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
            capability.kills = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).kills + 1.0D;
            capability.markSyncDirty();
         });
         // Order of checks matters: a victim passing the forge:witch tag test, or any Witch, is
         // counted as a witch before the later type tests are tried.
         if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:witch"))) && !(entity instanceof Witch)) {
            // Piglin, PiglinBrute, ZombifiedPiglin, WitherBoss, WitherSkeleton and Blaze victims
            // go to the killsdemons branch, where no heart drops even when the killer holds the
            // knife.
            if (!(entity instanceof Piglin) && !(entity instanceof PiglinBrute) && !(entity instanceof ZombifiedPiglin) && !(entity instanceof WitherBoss) && !(entity instanceof WitherSkeleton) && !(entity instanceof Blaze)) {
               // The humanoid branch takes a Villager or any living entity whose m_6336_ equals
               // MobType.f_21643_; every other victim, such as an Animal, stays here and raises no
               // group counter.
               if (!(entity instanceof Villager) && (!(entity instanceof LivingEntity _entGetArmor) || _entGetArmor.m_6336_() != MobType.f_21643_)) {
                  // An Animal drops an ANIMAL_HEART only when the killer holds the knife and the
                  // world is a ServerLevel; for example, a cow killed with the knife on the server
                  // adds one to kills and spawns one heart item at x, y, z.
                  if (entity instanceof Animal && ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get() && world instanceof ServerLevel _level)) {
                     ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack((ItemLike)TvduModItems.ANIMAL_HEART.get()));
                     entityToSpawn.m_32010_(10);
                     _level.m_7967_(entityToSpawn);
                  }
               } else {
                  // Humanoid victims drop a heart through DropHumanoidHeartProcedure only with the
                  // knife, but killshumans rises whatever the weapon.
                  if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()) {
                     DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
                  }

                  sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
                     capability.killshumans = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killshumans + 1.0D;
                     capability.markSyncDirty();
                  });
                  // Worked case: a Villager killed by a knife holder with psychic 1 raises kills,
                  // killshumans and psychickills by one each and drops one humanoid heart.
                  if (((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1.0D) {
                     sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
                        capability.psychickills = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1.0D;
                        capability.markSyncDirty();
                     });
                  }
               }
            } else {
               sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
                  capability.killsdemons = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killsdemons + 1.0D;
                  capability.markSyncDirty();
               });
               // The psychic read falls back to a freshly constructed PlayerVariables when the
               // capability is missing, while the increment needs the capability to be present.
               if (((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1.0D) {
                  sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
                     capability.psychickills = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1.0D;
                     capability.markSyncDirty();
                  });
               }
            }
         } else {
            // Witch victims follow the humanoid pattern: a heart only with the knife, then
            // killswitches, then psychickills for a psychic killer.
            if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()) {
               DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
            }

            sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
               capability.killswitches = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killswitches + 1.0D;
               capability.markSyncDirty();
            });
            if (((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1.0D) {
               sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
                  capability.psychickills = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1.0D;
                  capability.markSyncDirty();
               });
            }
         }

      }
   }
}
