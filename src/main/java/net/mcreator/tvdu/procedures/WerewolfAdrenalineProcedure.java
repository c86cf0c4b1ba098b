/*
 * Listens for every LivingAttackEvent and, when the attacked entity's PLAYER_VARIABLES werewolf
 * value is 1 or more but not exactly 5, passes it hidden 100-tick MobEffectInstance objects
 * through m_7292_, stronger at higher werewolflevel. The Forge handler forwards the event and the
 * attacker from m_7639_ to the private execute. The public two-argument overload runs the same
 * logic with no event. Each branch rereads the capability, falling back to a new PlayerVariables
 * when it is absent.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WerewolfAdrenalineProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * For callers without an event; the null event it passes is never read.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		// An attack with no source entity gives no effect at all.
		if (entity == null || sourceentity == null)
			return;
		// A werewolf value below 1, or exactly 5, skips everything; when the capability is
		// missing, the defaults of a new PlayerVariables decide.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1)
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf != 5)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 1) {
				// Extra roll only at werewolf 1 with a living attacker: Math.random() below 0.05
				// is a 5% chance per attack of f_216964_ at amplifier 1, on top of the level
				// effects below.
				if (sourceentity instanceof LivingEntity _entity2 && Math.random() < 0.05) {
					// Every m_7292_ call here and below runs only when m_9236_().m_5776_() is
					// false.
					if (entity instanceof LivingEntity _livEnt6 && !_livEnt6.m_9236_().m_5776_())
						_livEnt6.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 1, false, false));
				}
			}
			// werewolflevel picks one tier; all instances last 100 ticks (five seconds) with
			// ambient and visible false, and each hit builds them again. Level 0: f_19600_ and
			// f_19606_ at amplifier 0.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 0) {
				if (entity instanceof LivingEntity _livEnt12 && !_livEnt12.m_9236_().m_5776_())
					_livEnt12.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0, false, false));
				if (entity instanceof LivingEntity _livEnt13 && !_livEnt13.m_9236_().m_5776_())
					_livEnt13.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, false));
			} else {
				// Level 1 raises both to amplifier 1.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 1) {
					if (entity instanceof LivingEntity _livEnt15 && !_livEnt15.m_9236_().m_5776_())
						_livEnt15.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 1, false, false));
					if (entity instanceof LivingEntity _livEnt17 && !_livEnt17.m_9236_().m_5776_())
						_livEnt17.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
				} else {
					// Level 2: f_19600_ at 2, f_19606_ stays at 1.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 2) {
						if (entity instanceof LivingEntity _livEnt19 && !_livEnt19.m_9236_().m_5776_())
							_livEnt19.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 2, false, false));
						if (entity instanceof LivingEntity _livEnt21 && !_livEnt21.m_9236_().m_5776_())
							_livEnt21.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
					} else {
						// Level 3 adds f_19596_ at 1 and sets f_19600_ to 3.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 3) {
							if (entity instanceof LivingEntity _livEnt23 && !_livEnt23.m_9236_().m_5776_())
								_livEnt23.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 3, false, false));
							if (entity instanceof LivingEntity _livEnt25 && !_livEnt25.m_9236_().m_5776_())
								_livEnt25.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1, false, false));
							if (entity instanceof LivingEntity _livEnt27 && !_livEnt27.m_9236_().m_5776_())
								_livEnt27.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
						} else {
							// Level 4: f_19600_ jumps to 5 and f_19603_ is added at 0.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 4) {
								if (entity instanceof LivingEntity _livEnt29 && !_livEnt29.m_9236_().m_5776_())
									_livEnt29.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 5, false, false));
								if (entity instanceof LivingEntity _livEnt31 && !_livEnt31.m_9236_().m_5776_())
									_livEnt31.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1, false, false));
								if (entity instanceof LivingEntity _livEnt33 && !_livEnt33.m_9236_().m_5776_())
									_livEnt33.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
								if (entity instanceof LivingEntity _livEnt35 && !_livEnt35.m_9236_().m_5776_())
									_livEnt35.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 0, false, false));
							} else {
								// Level 5: f_19600_ 7, f_19596_ and f_19606_ 2, f_19603_ 1; any
								// other werewolflevel grants nothing.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 5) {
									if (entity instanceof LivingEntity _livEnt37 && !_livEnt37.m_9236_().m_5776_())
										_livEnt37.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 7, false, false));
									if (entity instanceof LivingEntity _livEnt39 && !_livEnt39.m_9236_().m_5776_())
										_livEnt39.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
									if (entity instanceof LivingEntity _livEnt41 && !_livEnt41.m_9236_().m_5776_())
										_livEnt41.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 2, false, false));
									if (entity instanceof LivingEntity _livEnt43 && !_livEnt43.m_9236_().m_5776_())
										_livEnt43.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 1, false, false));
								}
							}
						}
					}
				}
			}
		}
	}
}
