/*
 * Reacts to each living death that has a source entity. It updates the killer's kill counters in
 * the shared PlayerVariables capability, drops hearts when the killer holds the knife, and handles
 * the werewolf curse and muse loss. The Forge handler onEntityDeath passes the victim's level,
 * position, the victim and the source into the private execute, which the public overload also
 * reaches with a null event. Player victims are sorted by their own capability values and other
 * victims by class, entity tag or mob type; both paths then reach the werewolf and muse checks.
 * Each counter change reads the current value and writes it back with markSyncDirty, so a source
 * without the capability reads default values and keeps nothing.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registration on the Forge event bus is what makes the static handler below run on every living
 * death.
 */
@Mod.EventBusSubscriber
public class PlayerDiesProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// The last argument is the entity taken from the damage source; when it is null,
			// execute returns at once, so deaths with no source entity change no counters and drop
			// nothing.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * Entry for callers that have no event; it passes null as the event, which the private execute
	 * never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Both entities are needed, because every branch below reads or writes the source's
		// capability and tests the victim.
		if (entity == null || sourceentity == null)
			return;
		if (entity instanceof Player) {
			// a knife kill or a pending heart rip drops the victim's heart
			if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()
					|| sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).heartrip) {
				DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
				{
					// Heart rip is used up by this one kill: clearing it here stops the next
					// player kill from dropping a heart without the knife.
					final boolean _setval = false;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.heartrip = _setval;
						capability.markSyncDirty();
					});
				}
				// Runs only inside the knife or heart-rip case, and only for victims whose vampire
				// value is 3 or lower.
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire <= 3) {
					StakesPurgingVampireswithoutstakeownerProcedure.execute(world, x, y, z, entity);
				}
			}
			// count the kill
			{
				// The new value is computed from a read before the write; if the source has no
				// capability, ifPresent skips the write and the increment is lost.
				double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).kills + 1;
				sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.kills = _setval;
					capability.markSyncDirty();
				});
			}
			// psychics also count it as a psychic kill
			if (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychic >= 1) {
				{
					double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychickills + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.psychickills = _setval;
						capability.markSyncDirty();
					});
				}
			}
			// sort the kill by what the victim was
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire >= 2) {
				{
					// Only one category is credited and the checks run in order, so vampire 2 or
					// more wins over witch; a victim with vampire 2 and witch 1 counts as a demon
					// kill.
					double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).killsdemons + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.killsdemons = _setval;
						capability.markSyncDirty();
					});
				}
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1) {
				{
					double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).killswitches + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.killswitches = _setval;
						capability.markSyncDirty();
					});
				}
			} else {
				// Human kills require werewolf 0, so a player with vampire below 2, witch below 1
				// and werewolf 1 adds only to kills and, for psychics, to psychickills.
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf == 0) {
					{
						double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).killshumans + 1;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.killshumans = _setval;
							capability.markSyncDirty();
						});
					}
				}
			}
		} else {
			// victim is not a player
			{
				// Every non-player victim is counted here, animals and other mobs included, even
				// those that fall into none of the categories below.
				double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).kills + 1;
				sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.kills = _setval;
					capability.markSyncDirty();
				});
			}
			// A witch is either a member of the forge:witch entity type tag or a Witch; every
			// other victim goes on to the class checks.
			if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:witch"))) && !(entity instanceof Witch)) {
				// Piglins, piglin brutes, zombified piglins, the Wither, wither skeletons and
				// blazes are counted as demons.
				if (entity instanceof Piglin || entity instanceof PiglinBrute || entity instanceof ZombifiedPiglin || entity instanceof WitherBoss || entity instanceof WitherSkeleton || entity instanceof Blaze) {
					{
						double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).killsdemons + 1;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.killsdemons = _setval;
							capability.markSyncDirty();
						});
					}
					if (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychic >= 1) {
						{
							double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychickills + 1;
							sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.psychickills = _setval;
								capability.markSyncDirty();
							});
						}
					}
				} else if ((entity instanceof Villager || entity instanceof LivingEntity _livEntity && _livEntity.m_6336_() == MobType.f_21643_)) {
					// Villagers and living entities matching the MobType compared above are
					// credited as humans; unlike player victims, the heart drops only for the
					// knife, since heartrip is not checked or cleared here.
					if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()) {
						DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
					}
					{
						double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).killshumans + 1;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.killshumans = _setval;
							capability.markSyncDirty();
						});
					}
					if (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychic >= 1) {
						{
							double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychickills + 1;
							sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.psychickills = _setval;
								capability.markSyncDirty();
							});
						}
					}
				} else if (entity instanceof Animal) {
					// Animals get no category or psychic count; a knife kill spawns an animal
					// heart item at the death position, and only on a ServerLevel, so any other
					// world spawns nothing.
					if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()) {
						if (world instanceof ServerLevel _level) {
							ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TvduModItems.ANIMAL_HEART.get()));
							entityToSpawn.m_32010_(10);
							_level.m_7967_(entityToSpawn);
						}
					}
				}
			} else {
				// witches
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()) {
					// Witch victims of a knife drop the same humanoid heart procedure as players
					// and villagers.
					DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
				}
				{
					double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).killswitches + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.killswitches = _setval;
						capability.markSyncDirty();
					});
				}
				if (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychic >= 1) {
					{
						double _setval = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).psychickills + 1;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.psychickills = _setval;
							capability.markSyncDirty();
						});
					}
				}
			}
		}
		// Runs after counting, whatever the victim branch: a source with werewolf exactly 1
		// triggers the curse for player, villager, matching-MobType or Witch victims, while
		// entities that are only in the forge:witch tag do not qualify.
		if (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf == 1 && (entity instanceof Player || entity instanceof Villager
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_6336_() == MobType.f_21643_ : false) || entity instanceof Witch)) {
			WerewolfTriggerCurseProcedure.execute(world, entity, sourceentity);
		}
		// a muse killed by a player may drop an inspiration core and loses the muse state
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).muse && sourceentity instanceof Player) {
			// About 70 percent of qualifying deaths drop the core; in the other cases the muse
			// flag stays set, so the victim is still a muse at its next death.
			if (Math.random() < 0.7) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TvduModItems.INSPIRATION_CORE.get()));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				{
					final boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.muse = _setval;
						capability.markSyncDirty();
					});
				}
				// The message goes only to a victim that is a player, and only when its level's
				// m_5776_ check is false.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Your flame of inspiration has burned out, find it again..."), false);
			}
		}
	}
}
