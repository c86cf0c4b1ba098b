/*
 * Handles a player killed by another entity: a held knife or the killer's heartrip flag makes the
 * victim drop a humanoid heart, and the killer's counters are raised. Values live in each entity's
 * PlayerVariables capability; every change adds one or clears a flag and then calls markSyncDirty.
 * The victim falls into at most one group by testing vampire, then witch, then werewolf, so the
 * first match wins.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class DeathWhenEntityIsPlayerProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
      // A null victim or a null killer skips everything.
      if (entity != null && sourceentity != null) {
         // heartrip is consumed by this kill: it is reset to false here even when the knife alone
         // triggered the drop.
         if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get() || ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).heartrip) {
            DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
            sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
               capability.heartrip = false;
               capability.markSyncDirty();
            });
            // A victim whose vampire value is at most 3, including 0, also goes through
            // StakesPurgingVampireswithoutstakeownerProcedure, but only on this heart-dropping
            // path; the value falls back to a new PlayerVariables when the capability is missing.
            if (((TvduModVariables.PlayerVariables)entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire <= 3.0D) {
               StakesPurgingVampireswithoutstakeownerProcedure.execute(world, x, y, z, entity);
            }
         }

         // Unlike the non-player death procedure, kills and psychickills rise for every player
         // kill, before the victim is grouped.
         sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
            capability.kills = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).kills + 1.0D;
            capability.markSyncDirty();
         });
         if (((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1.0D) {
            sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
               capability.psychickills = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1.0D;
               capability.markSyncDirty();
            });
         }

         // Example: a victim with vampire 2 and witch 1 counts only in killsdemons; with vampire
         // 1, witch 0 and werewolf 0 it counts in killshumans; with werewolf 1 and the other two
         // below their limits it adds to no group counter.
         if (((TvduModVariables.PlayerVariables)entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 2.0D) {
            sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
               capability.killsdemons = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killsdemons + 1.0D;
               capability.markSyncDirty();
            });
         } else if (((TvduModVariables.PlayerVariables)entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1.0D) {
            sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
               capability.killswitches = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killswitches + 1.0D;
               capability.markSyncDirty();
            });
         } else if (((TvduModVariables.PlayerVariables)entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 0.0D) {
            sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((capability) -> {
               capability.killshumans = ((TvduModVariables.PlayerVariables)sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killshumans + 1.0D;
               capability.markSyncDirty();
            });
         }

      }
   }
}
