/*
 * Runs once per player tick and, while the TvduModVariables player capability has transformed set,
 * keeps a group of mob effects topped up according to werewolflevel, calls
 * SkeletonsAreAfraidOfWerewolvesProcedure and empties the player's hands. Separately from
 * transformation, a werewolf value of at least 1 triggers RinghandlerProcedure, clears vemoninbody
 * for werewolf values from 2 upward except 5, and picks a random furcolour while it is still 0.
 * All state lives in the capability, which is fetched again for every check rather than held in a
 * local.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WerewolfTransformedOnTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Forge fires PlayerTickEvent in both START and END phases, so filtering on END makes the
		// body run once per tick instead of twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Public entry for callers that have no event to pass; it behaves exactly like the tick path.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * The event argument is never read. Reads use orElseGet with a fresh PlayerVariables, so an
	 * entity without the capability sees default values, while the ifPresent writes below do
	 * nothing for it.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).transformed == true) {
			// The chain matches werewolflevel 0 through 5 only; any other value applies no
			// effects, but the hand-emptying below still runs. For example, level 6 while
			// transformed gives no effects and still empties the hands.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 0) {
				// Each MobEffectInstance lasts 100 ticks (5 seconds at 20 ticks per second) and
				// passes false for both ambient and visible. Because it is re-added every tick,
				// the effect stays active while transformed and runs out within 100 ticks after
				// transformed turns false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 0, false, false));
			} else {
				// Compared with level 0, f_19600_ and f_19606_ rise from amplifier 0 to 1.
				// Amplifier 0 is the effect's first level, so 1 is its second.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 1) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 0, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
				} else {
					// Only f_19600_ changes from level 1, going up to amplifier 2.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 2) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 2, false, false));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 0, false, false));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
					} else {
						// Level 3 raises f_19600_ to amplifier 3. The other effects keep
						// amplifiers from 0 to 2.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 3) {
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 0, false, false));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 3, false, false));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1, false, false));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 0, false, false));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
						} else {
							// f_19600_ jumps to amplifier 5 here, skipping 4.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 4) {
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 5, false, false));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1, false, false));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 0, false, false));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
							} else {
								// Top tier. f_19600_ reaches amplifier 7, which is effect level 8,
								// and f_19603_ gets amplifier 1 for the first time.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel == 5) {
									if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 7, false, false));
									if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
									if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 2, false, false));
									if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 1, false, false));
								}
							}
						}
					}
				}
			}
			// Called on every tick while transformed, after the effects and whatever the level is.
			SkeletonsAreAfraidOfWerewolvesProcedure.execute(entity);
			// Transformed players drop what they hold in their hands
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != (ItemStack.f_41583_).m_41720_()
					|| !(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_().m_41472_())
					&& entity instanceof Player _player) {
				// The main-hand condition above does not test for emptiness, so this inner check
				// decides whether anything is dropped. m_6596_ on the inventory still runs either
				// way.
				if (!_player.m_21205_().m_41619_()) {
					// The held stack is passed to m_36176_ before the slot is overwritten with
					// ItemStack.f_41583_, so the call receives the item the player was actually
					// holding.
					_player.m_36176_(_player.m_21205_(), true);
					_player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
				}
				_player.m_150109_().m_6596_();
			}
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() != (ItemStack.f_41583_).m_41720_()
					|| !(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_().m_41472_())
					&& entity instanceof Player _player && !_player.m_21206_().m_41619_()) {
				// Here the emptiness test is part of the condition, so m_6596_ runs only when an
				// off-hand item was actually dropped.
				_player.m_36176_(_player.m_21206_(), true);
				_player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
				_player.m_150109_().m_6596_();
			}
		}
		// These checks depend only on werewolf, not on transformed, so they run every tick even in
		// untransformed form.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1) {
			RinghandlerProcedure.execute(entity);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf != 5) {
					// vemoninbody is reset to 0 every tick for werewolf values of 2 or more other
					// than 5. For example, werewolf 3 with vemoninbody 1 becomes 0, while werewolf
					// 5 or werewolf 1 keeps 1.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vemoninbody == 1) {
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.vemoninbody = 0;
							// markSyncDirty is called inside ifPresent, so the change is flagged
							// only when the capability exists and the value really changed.
							capability.markSyncDirty();
						});
					}
				}
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1) {
				// furcolour 0 means no colour has been picked yet. Once a non-zero value is
				// stored, this branch is skipped on later ticks.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).furcolour == 0) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						// The random source is created fresh from RandomSource.m_216327_ on each
						// call instead of using the level's or entity's random.
						capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 9);
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
