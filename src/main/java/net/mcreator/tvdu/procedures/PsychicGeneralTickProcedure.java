/*
 * Runs a set of psychic abilities for each player once per tick, driven by fields of the
 * TvduModVariables player capability. onPlayerTick passes each player's end-of-tick level and
 * position into execute, then hands server players to CharacterCreation. execute acts only while
 * psychic is from 1 to 9 and the entity is not a LivingEntity for which m_21023_ reports
 * DISRUPTION. Its steps run in this order: particle commands at qualifying nearby entities, a
 * level-scaled effect on the psychic, energy regeneration, recomputing psychiclevel from
 * psychickills, the invisiblity flag, and clearing vampire fields. psychiclevel is rewritten after
 * the steps that read it, so a new level changes radius, effect and regeneration only on the next
 * tick.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.CharacterCreation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PsychicGeneralTickProcedure {
	/**
	 * The player tick event fires in both START and END phases, so filtering on END makes the
	 * abilities and the awakening check run once per player per tick rather than twice.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
			// A plain human may awaken as a psychic.
			if (event.player instanceof ServerPlayer _player)
				CharacterCreation.tickPsychicAwakening(_player);
		}
	}

	/**
	 * Entry point for callers that have no tick event; it forwards a null event to the private
	 * overload.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Every read goes through orElseGet(PlayerVariables::new), so an entity without the capability
	 * is read as a fresh default object. Every write goes through ifPresent and is skipped in that
	 * case. A null entity returns at once.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The gate covers everything below, including regeneration and level updates. A psychic
		// value of 0 or 10 therefore leaves all these fields untouched.
		if ((!((entity instanceof LivingEntity _livEnt) && _livEnt.m_21023_((TvduModMobEffects.DISRUPTION.get())))) && ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic < 10)) {
			// Reveal nearby invisible entities with particles; the radius grows with the psychic level
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 3) {
				{
					Vec3 center = new Vec3(x, y, z);
					// Level 3 passes 3.0 to m_82400_ on a zero-size box at the psychic's position,
					// level 4 passes 4.5 and level 5 passes 7.5; levels 1 and 2 do no scan.
					// Candidates are sorted ascending by m_20238_ from the center, so commands are
					// issued nearest first.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList()) {
						// The || passes an entity when either of the two checks holds.
						// Entities where neither holds are skipped.
						// getEntityGameType returns null for non-players, so mobs always pass the
						// creative/spectator exclusion.
						if (!(getEntityGameType(entityiterator) == GameType.CREATIVE || getEntityGameType(entityiterator) == GameType.SPECTATOR) && entityiterator != entity
								&& ((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_)) || entityiterator.m_20145_())) {
							{
								// The command source is built from the hidden entity's own
								// position, rotation, level and names with permission level 4, so
								// "~ ~ ~" resolves to that entity. The psychic is only used as the
								// viewer.
								Entity _ent = entityiterator;
								// When this guard fails, no command is sent for that entity and
								// the loop moves on. The /particle call asks for 1000 enchant
								// particles in force mode, and the psychic's m_20149_ value after
								// "force" fills the viewers argument.
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											"/particle minecraft:enchant ~ ~ ~ 0.3 1 0.3 0 1000 force " + entity.m_20149_());
							}
						}
					}
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 4) {
				{
					Vec3 center = new Vec3(x, y, z);
					// Same scan, filter and command as level 3, with 4.5 in place of 3.0.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList()) {
						if (!(getEntityGameType(entityiterator) == GameType.CREATIVE || getEntityGameType(entityiterator) == GameType.SPECTATOR) && entityiterator != entity
								&& ((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_)) || entityiterator.m_20145_())) {
							{
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											"/particle minecraft:enchant ~ ~ ~ 0.3 1 0.3 0 1000 force " + entity.m_20149_());
							}
						}
					}
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 5) {
				{
					Vec3 center = new Vec3(x, y, z);
					// Same scan, filter and command as level 3, with 7.5 in place of 3.0.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(7.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList()) {
						if (!(getEntityGameType(entityiterator) == GameType.CREATIVE || getEntityGameType(entityiterator) == GameType.SPECTATOR) && entityiterator != entity
								&& ((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_)) || entityiterator.m_20145_())) {
							{
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											"/particle minecraft:enchant ~ ~ ~ 0.3 1 0.3 0 1000 force " + entity.m_20149_());
							}
						}
					}
				}
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic < 10) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 3) {
					// Each tick a new f_19606_ instance is built with duration 60, amplifier 1 at
					// level 3, 2 at level 4 and 3 at level 5, and both boolean flags false. Levels
					// 1 and 2 get none, and nothing is applied when m_5776_ on the level is true.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 1, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 4) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 2, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 5) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 3, false, false));
				}
			}
			// Energy regeneration while below the maximum
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic < 10
					&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent >= (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax)) {
				// Regeneration only runs while energycurrent is below energymax. A psychic value
				// of 2 or more adds 0.05, and psychiclevel adds its own amount on top. Example:
				// psychic 3 at level 4 gains 0.05 + 0.25 = 0.30 per tick, while psychic 1 at level
				// 1 gains nothing.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 2) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						// The sum is read through a fresh capability lookup inside the lambda, so
						// the level-based step below adds to the value this step just stored.
						capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 0.05;
						capability.markSyncDirty();
					});
				}
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 2) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 0.05;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 3) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 0.1;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 4) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 0.25;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel == 5) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 0.5;
						capability.markSyncDirty();
					});
				}
			}
			// Psychic level follows the kill count
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic < 10) {
				// Kill bands map 25–35 to level 1, 36–45 to 2, 46–70 to 3, 71–100 to 4, and 101 or
				// more to 5. Below 25 no branch matches and the stored psychiclevel is left as is.
				// Example: 50 kills gives level 3, which means scan value 3.0, amplifier 1 and
				// +0.1 regeneration from the next tick.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills >= 25
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills <= 35) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychiclevel = 1;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills >= 36
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills <= 45) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychiclevel = 2;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills >= 46
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills <= 70) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychiclevel = 3;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills >= 71
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills <= 100) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychiclevel = 4;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills >= 101) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychiclevel = 5;
						capability.markSyncDirty();
					});
				}
			}
			// While invisiblity is true, an f_19609_ instance with duration 60 and amplifier 0 is
			// rebuilt every tick. Clearing the flag stops the rebuilding, but the last instance is
			// not removed here.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic < 10
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).invisiblity) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0, false, false));
			}
			// Psychic values 2 through 9 force both vampire fields to 0 every tick, so neither can
			// build up across ticks. Psychic 1 is left alone.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 2
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic < 10) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vampirebloodinsystem = 0;
					capability.vampireintransition = 0;
					capability.markSyncDirty();
				});
			}
		}
	}

	/**
	 * The scan calls this twice per candidate entity. A ServerPlayer is answered from its own
	 * f_8941_ field.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			// The client path looks up PlayerInfo by the id from _player.m_36316_() through the
			// Minecraft client. If no entry is found, it falls through to null.
			PlayerInfo playerinfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (playerinfo != null)
				return playerinfo.m_105325_();
		}
		// A null result compares unequal to both CREATIVE and SPECTATOR, so a player whose mode
		// cannot be found also passes the scan's exclusion, just like a mob.
		return null;
	}
}
