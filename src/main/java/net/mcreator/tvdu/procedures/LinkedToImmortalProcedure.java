/*
 * Each player tick, the END phase checks whether the ticking player holds darkmagicimmortality
 * and, if so, looks for a partner whose capability names that player while that player's
 * capability names the partner back. A partner lacking all four qualifying traits ends the
 * pairing: both players lose immortallinked, darkmagicimmortality and immortallinkname. Otherwise,
 * when the partner's magicimmunity is 0 and its magiclock is at most 1, any of eight mob effects
 * the partner carries is copied onto the immortal player. All state lives in the TvduModVariables
 * PLAYER_VARIABLES capability, and every write calls markSyncDirty.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LinkedToImmortalProcedure {
	/**
	 * Forge fires this for both tick phases; acting only on END runs the logic once per player
	 * tick.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// The player's level from m_9236_ becomes the world whose m_6907_ collection is
			// scanned for partners, and the player is the immortal side.
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	/**
	 * Entry point for callers without an event; it forwards a null event, which the private
	 * overload never reads.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * Reads go through orElseGet(PlayerVariables::new), so an entity without the capability reads
	 * as a fresh default instance, while writes use ifPresent and are skipped for such entities.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The gate is read once before the loop, so clearing darkmagicimmortality during teardown
		// does not stop the remaining iterations of this tick.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).darkmagicimmortality) {
			// The loop runs over an ArrayList snapshot of m_6907_(), so changes to that collection
			// while the loop runs do not affect it.
			for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
				// A pairing counts only when it is mutual: the candidate has immortallinked set,
				// its immortallinkname equals the ticking player's m_20149_ string, and the
				// ticking player's immortallinkname equals the candidate's m_20149_. The ticking
				// player's own immortallinked flag is not checked.
				if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).immortallinked
						&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).immortallinkname
								.equals(entity.m_20149_())
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).immortallinkname
								.equals(entityiterator.m_20149_())) {
					// A partner without any supernatural protection breaks the link on both sides
					if (!((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 2
							|| (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1
							|| (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).hellcontract
							|| (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).rulerofhell)) {
						{
							// Teardown writes three fields on each side, each in its own ifPresent
							// block with markSyncDirty; afterwards the ticking player's
							// darkmagicimmortality is false, so on later ticks the outer gate
							// stops the scan.
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinked = false;
								capability.markSyncDirty();
							});
						}
						{
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinked = false;
								capability.markSyncDirty();
							});
						}
						{
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.darkmagicimmortality = false;
								capability.markSyncDirty();
							});
						}
						{
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.darkmagicimmortality = false;
								capability.markSyncDirty();
							});
						}
						{
							// Both names are overwritten with a non-null string, which keeps the
							// equals calls in the mutual check from being made on null.
							String _setval = "";
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinkname = _setval;
								capability.markSyncDirty();
							});
						}
						{
							String _setval = "";
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinkname = _setval;
								capability.markSyncDirty();
							});
						}
					} else {
						// Mirror the partner's effects onto the immortal
						if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0
								&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock <= 1) {
							// Each of the eight blocks has the same shape: if the partner is a
							// LivingEntity holding the effect and the immortal is a LivingEntity,
							// a new MobEffectInstance is built from the partner's m_19557_ and
							// m_19564_ values with both boolean flags false and applied through
							// m_147215_ with a null source. For example, a partner holding
							// f_19606_ with m_19557_ 200 and m_19564_ 1 gives the immortal
							// MobEffectInstance(f_19606_, 200, 1, false, false).
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false)
									&& entity instanceof LivingEntity _livingEntity1) {
								// The effect is added only where m_5776_() on the immortal's level
								// is false; because this runs every tick, a new instance built
								// from the partner's current values is applied on each tick while
								// the conditions hold.
								if (!_livingEntity1.m_9236_().m_5776_())
									_livingEntity1.m_147215_(new MobEffectInstance(MobEffects.f_19606_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19606_))
													? _livEnt.m_21124_(MobEffects.f_19606_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19606_))
													? _livEnt1.m_21124_(MobEffects.f_19606_).m_19564_()
													: 0,
											false, false), null);
							}
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19605_) : false)
									&& entity instanceof LivingEntity _livingEntity2) {
								if (!_livingEntity2.m_9236_().m_5776_())
									_livingEntity2.m_147215_(new MobEffectInstance(MobEffects.f_19605_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19605_))
													? _livEnt.m_21124_(MobEffects.f_19605_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19605_))
													? _livEnt1.m_21124_(MobEffects.f_19605_).m_19564_()
													: 0,
											false, false), null);
							}
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19601_) : false)
									&& entity instanceof LivingEntity _livingEntity3) {
								if (!_livingEntity3.m_9236_().m_5776_())
									_livingEntity3.m_147215_(new MobEffectInstance(MobEffects.f_19601_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19601_))
													? _livEnt.m_21124_(MobEffects.f_19601_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19601_))
													? _livEnt1.m_21124_(MobEffects.f_19601_).m_19564_()
													: 0,
											false, false), null);
							}
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19602_) : false)
									&& entity instanceof LivingEntity _livingEntity4) {
								if (!_livingEntity4.m_9236_().m_5776_())
									_livingEntity4.m_147215_(new MobEffectInstance(MobEffects.f_19602_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19602_))
													? _livEnt.m_21124_(MobEffects.f_19602_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19602_))
													? _livEnt1.m_21124_(MobEffects.f_19602_).m_19564_()
													: 0,
											false, false), null);
							}
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19614_) : false)
									&& entity instanceof LivingEntity _livingEntity5) {
								if (!_livingEntity5.m_9236_().m_5776_())
									_livingEntity5.m_147215_(new MobEffectInstance(MobEffects.f_19614_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19614_))
													? _livEnt.m_21124_(MobEffects.f_19614_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19614_))
													? _livEnt1.m_21124_(MobEffects.f_19614_).m_19564_()
													: 0,
											false, false), null);
							}
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19610_) : false)
									&& entity instanceof LivingEntity _livingEntity6) {
								if (!_livingEntity6.m_9236_().m_5776_())
									_livingEntity6.m_147215_(new MobEffectInstance(MobEffects.f_19610_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19610_))
													? _livEnt.m_21124_(MobEffects.f_19610_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19610_))
													? _livEnt1.m_21124_(MobEffects.f_19610_).m_19564_()
													: 0,
											false, false), null);
							}
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19615_) : false)
									&& entity instanceof LivingEntity _livingEntity7) {
								if (!_livingEntity7.m_9236_().m_5776_())
									_livingEntity7.m_147215_(new MobEffectInstance(MobEffects.f_19615_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19615_))
													? _livEnt.m_21124_(MobEffects.f_19615_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19615_))
													? _livEnt1.m_21124_(MobEffects.f_19615_).m_19564_()
													: 0,
											false, false), null);
							}
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_216964_) : false)
									&& entity instanceof LivingEntity _livingEntity8) {
								if (!_livingEntity8.m_9236_().m_5776_())
									_livingEntity8.m_147215_(new MobEffectInstance(MobEffects.f_216964_,
											(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_216964_))
													? _livEnt.m_21124_(MobEffects.f_216964_).m_19557_()
													: 0,
											(entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_216964_))
													? _livEnt1.m_21124_(MobEffects.f_216964_).m_19564_()
													: 0,
											false, false), null);
							}
						}
					}
				}
			}
		}
	}
}
