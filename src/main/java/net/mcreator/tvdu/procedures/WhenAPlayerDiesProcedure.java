/*
 * Reacts to every living entity's death that has a source entity: it may save a dying player,
 * drops hearts, updates the killer's kill counters and can pass on the werewolf curse. Forge calls
 * onEntityDeath with the event, which is passed into the private execute so the death can be
 * cancelled. The public overload passes no event, so nothing can be cancelled through it. All
 * state lives in the PLAYER_VARIABLES capability of the victim and the killer, plus one world-wide
 * map flag. Reads fall back to a fresh PlayerVariables when the capability is absent, while writes
 * go through ifPresent and are skipped in that case.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WhenAPlayerDiesProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// The killer is taken from the damage source and can be null, for example for
			// environmental deaths; execute then returns at once.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * With no event, the death cannot be cancelled, but health is still restored and capability
	 * flags are still written on the saving paths.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Without a source entity, nothing happens at all, including the death protection below,
		// so a protected player dying with no killer entity is not saved.
		if (entity == null || sourceentity == null)
			return;
		// Set once the first player block has dropped a heart, so the later knife/heartrip drop
		// does not produce a second heart for the same death.
		boolean heartDropped = false;
		if (entity instanceof Player) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You died..."), false);
			// A player is protected when any one of these holds: psychic at least 2, at least one
			// extra life, or any vampire level. Only the extralives case costs anything.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 2 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).extralives >= 1
					|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
				// heartrip on the killer is a one-shot flag. It is consumed here right after the
				// heart drops, so the second heart check further down also sees it as false.
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).heartrip) {
					DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
					heartDropped = true;
					{
						boolean _setval = false;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.heartrip = _setval;
							capability.markSyncDirty();
						});
					}
					// A vampire victim whose heart is ripped is not saved: the death is not
					// cancelled. Levels 1 to 3 go to the stake purge procedure, and vampire 4 or
					// higher gets no extra handling here.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire <= 3) {
							StakesPurgingVampireswithoutstakeownerProcedure.execute(world, x, y, z, entity);
						}
					} else {
						// A non-vampire protected player still survives a heart rip, by the same
						// knock-out path as when there is no heartrip.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You are harder to kill..."), false);
						{
							boolean _setval = true;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								capability.knockedout = _setval;
								capability.markSyncDirty();
							});
						}
						// LivingDeathEvent is cancelable, so the first branch is the one taken
						// when Forge delivers the event.
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
						// Revive at the base max health instead of dying
						if (entity instanceof LivingEntity _livEnt) {
							// Health is set to the base value of the max-health attribute and
							// ignores its modifiers. For example, base 20 with a +10 modifier
							// gives health 20. If the attribute is missing, health becomes 0.
							_livEnt.m_21153_((float) (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt1.m_21051_(Attributes.f_22276_).m_22115_() : 0));
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 10, 0.5, 1.9, 0.5, 1);
						// The decrement is guarded, so a psychic (2 or more) player or a vampire
						// player with 0 extra lives is saved for free, and extralives never goes
						// below 0 here.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).extralives >= 1) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("Not yet, your death protection has saved you this time..."), false);
							{
								// For example, extralives 2 becomes 1, and the next saved death
								// takes it to 0.
								double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).extralives - 1;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.extralives = _setval;
									capability.markSyncDirty();
								});
							}
						}
					}
				} else {
					// No heartrip: the same save steps as the non-vampire branch above, applied to
					// vampires too.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You are harder to kill..."), false);
					{
						boolean _setval = true;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.knockedout = _setval;
							capability.markSyncDirty();
						});
					}
					if (event != null && event.isCancelable()) {
						event.setCanceled(true);
					} else if (event != null && event.hasResult()) {
						event.setResult(Event.Result.DENY);
					}
					// Revive at the base max health instead of dying
					if (entity instanceof LivingEntity _livEnt) {
						_livEnt.m_21153_((float) (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt1.m_21051_(Attributes.f_22276_).m_22115_() : 0));
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 10, 0.5, 1.9, 0.5, 1);
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).extralives >= 1) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Not yet, your death protection has saved you this time..."), false);
						{
							double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).extralives - 1;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								capability.extralives = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			} else {
				// An unprotected player is marked permanently dead only when there is no vampire
				// blood in their system and the world-wide otherside flag is set. Otherwise the
				// death goes ahead with no state change here.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampirebloodinsystem == 0) && TvduModVariables.MapVariables.get(world).otherside) {
					{
						boolean _setval = true;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.dead = _setval;
							capability.markSyncDirty();
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You are turely dead..."), false);
				}
			}
		}
		// Runs for every player victim, including those just saved by cancelling the event, so
		// their killer's counters still go up.
		if (entity instanceof Player) {
			// When the first block already used heartrip, this drop is skipped.
			if (!heartDropped && (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()) || (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).heartrip)) {
				DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
				{
					boolean _setval = false;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.heartrip = _setval;
						capability.markSyncDirty();
					});
				}
				// The condition vampire <= 3 also holds for non-vampires (level 0), so every knife
				// or heartrip heart drop with a victim at or below level 3 calls the purge
				// procedure.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire <= 3) {
					StakesPurgingVampireswithoutstakeownerProcedure.execute(world, x, y, z, entity);
				}
			}
			{
				// Each counter is read with a fallback default and written only if the killer has
				// the capability. A mob killer therefore gains nothing.
				double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).kills + 1;
				sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.kills = _setval;
					capability.markSyncDirty();
				});
			}
			if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychickills = _setval;
						capability.markSyncDirty();
					});
				}
			}
			// The checks form an else-if chain, so at most one category counter rises. For
			// example, vampire 3 and witch 1 counts as a demon kill only, and vampire 1 with witch
			// 0 and werewolf 0 counts as a human kill.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 2) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killsdemons + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.killsdemons = _setval;
						capability.markSyncDirty();
					});
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killswitches + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.killswitches = _setval;
						capability.markSyncDirty();
					});
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 0) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killshumans + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.killshumans = _setval;
						capability.markSyncDirty();
					});
				}
			}
		} else {
			{
				// Non-player victims always add to kills, then count toward at most one category,
				// checked in the order witch, nether mob, humanoid, animal.
				double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).kills + 1;
				sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.kills = _setval;
					capability.markSyncDirty();
				});
			}
			// A witch is either an entity type carrying the forge:witch tag or a vanilla Witch.
			if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:witch"))) || entity instanceof Witch) {
				// The knife only counts when it is in the killer's main hand. Non-living killers
				// are checked against an empty stack, which never matches.
				if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get())) {
					DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
				}
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killswitches + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.killswitches = _setval;
						capability.markSyncDirty();
					});
				}
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
					{
						double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.psychickills = _setval;
							capability.markSyncDirty();
						});
					}
				}
			} else if (entity instanceof Piglin || entity instanceof PiglinBrute || entity instanceof ZombifiedPiglin || entity instanceof WitherBoss || entity instanceof WitherSkeleton || entity instanceof Blaze) {
				{
					// These nether mobs count as demon kills; they never drop a heart.
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killsdemons + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.killsdemons = _setval;
						capability.markSyncDirty();
					});
				}
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
					{
						double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.psychickills = _setval;
							capability.markSyncDirty();
						});
					}
				}
			} else if (entity instanceof Villager || entity instanceof LivingEntity _livEnt2 && _livEnt2.m_6336_() == MobType.f_21643_) {
				// Villagers and living entities of the MobType f_21643_ count as human kills and
				// drop a humanoid heart on a knife kill.
				if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get())) {
					DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
				}
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).killshumans + 1;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.killshumans = _setval;
						capability.markSyncDirty();
					});
				}
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
					{
						double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills + 1;
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.psychickills = _setval;
							capability.markSyncDirty();
						});
					}
				}
			} else if (entity instanceof Animal) {
				// Animals change no category counter; a knife kill spawns an animal-heart item
				// only on the server level.
				if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get())) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack((ItemLike) TvduModItems.ANIMAL_HEART.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
				}
			}
		}
		// The curse is checked after all the counting, for any victim class that counts as
		// human-like, or witch or player, whether or not a player's death was cancelled.
		if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 1) {
			if ((entity instanceof Player || entity instanceof Villager || entity instanceof LivingEntity _livEnt98 && _livEnt98.m_6336_() == MobType.f_21643_ || entity instanceof Witch)) {
				WerewolfTriggerCurseProcedure.execute(world, entity, sourceentity);
			}
		}
	}
}
