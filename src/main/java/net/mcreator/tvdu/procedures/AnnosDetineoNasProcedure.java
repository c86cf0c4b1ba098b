/*
 * Runs one cast of a spell that sets rapid aging on a chosen player. The cast passes casting
 * gates, a per-spell cooldown, level and magic thresholds, and then a chain of ritual checks on
 * the caster's candle effect, held blood item and persistent-data flags. The first failed check
 * sends the caster one red message and ends the cast. On success, the player whose UUID matches
 * the held item's "owner" tag pays for nothing; the caster pays 5000 magic and one item, the
 * target gets rapidaging, and nearby players hear a chant and a sound.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AnnosDetineoNasProcedure {
	/**
	 * The null check on entity comes after the blocked, animate and intercept calls, so those
	 * three receive the entity before it has been tested for null.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercept returns true, the cast stops here. The lambda it receives reruns this
		// same method with the same world, position and entity.
		if (ExpressionCasting.intercept(entity, () -> AnnosDetineoNasProcedure.execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		// This key names the cooldown and is also the persistent-data key read for the remaining
		// time in the cooldown message.
		spell = "annosdetineonas";
		// The countdown starts before the level, magic and ritual checks, so it runs whether or
		// not those later checks pass.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			SpellCooldowns.countdownStart(entity, spell, 1000);
			// ExpressionCasting.enabled lifts each of the three level thresholds but never the
			// magic threshold. For example, dark 5, ancestral 5 and witchlevel 2 fails unless
			// enabled, and 4999 magic always fails. Failing here sends no message.
			if ((ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchleveldark >= 5)
					&& (ExpressionCasting.enabled(entity)
							|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchlevelancestral >= 5)
					&& (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchlevel >= 3)
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent >= 5000) {
				// The nested checks report only the first missing requirement, in this order:
				// candle, blood item, "amyth", "skeleton", "wither", "bowlofblood".
				if (entity instanceof LivingEntity livingEntity && livingEntity.m_21023_(TvduModMobEffects.CANDLE.get())) {
					if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))
							.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
						if (entity.getPersistentData().m_128471_("amyth")) {
							// A missing "skeleton" flag and a missing "wither" flag produce the
							// same skull message.
							if (entity.getPersistentData().m_128471_("skeleton")) {
								if (entity.getPersistentData().m_128471_("wither")) {
									if (entity.getPersistentData().m_128471_("bowlofblood")) {
										{
											// The loop works on a copy of the world's player list.
											// A player is affected only when its string UUID
											// equals the held item's "owner" tag and its
											// magicimmunity is exactly 0.
											List<Entity> _pairs0 = new ArrayList<>(world.m_6907_());
											for (Entity entityiterator : _pairs0) {
												// the target is the player whose UUID is stored as "owner" on the held item
												if (entityiterator.m_20149_().equals(
														(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
																.m_41784_().m_128461_("owner"))
														&& entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES)
																.orElseGet(TvduModVariables.PlayerVariables::new)
																.magicimmunity == 0) {
													// The magic is spent only inside a match, for
													// example 7200 becoming 2200. If no player matches,
													// no magic is spent and no item is taken, but the
													// chant and sound below still run.
													entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
														capability.magiccurrent = entity
																.getCapability(TvduModVariables.PLAYER_VARIABLES)
																.orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent - 5000;
														capability.markSyncDirty();
													});
													if (entity instanceof Player _player) {
														ItemStack _setstack = (entity instanceof LivingEntity _livEnt
																? _livEnt.m_21205_()
																: ItemStack.f_41583_);
														// Removes at most one item from the caster's
														// inventory whose Item is the same as the held
														// stack's.
														_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(),
																1, _player.f_36095_.m_39730_());
													}
													entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES)
															.ifPresent(capability -> {
																capability.rapidaging = true;
																capability.markSyncDirty();
															});
												}
											}
										}
										{
											final Vec3 _center = new Vec3(x, y, z);
											// Inflating a zero-size box by 4.5 gives a 9-block
											// cube, not a sphere. Centred at (10, 64, 10), it
											// spans x from 5.5 to 14.5. Sorting by squared
											// distance sends the chant to the nearest players
											// first.
											List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true)
													.stream().sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
											for (Entity entityiteratoramyth : _entfound) {
												// The %s is filled with the caster's display name,
												// so every player in range sees who cast the spell.
												if (entityiteratoramyth instanceof Player _player && !_player.m_9236_().m_5776_()) {
													_player.m_5661_(Localization.format("<%s>Tempus non servitur, sed solvitur. Per vocem maiorum, cursum reddo...",
															(entity.m_5446_().getString())), false);
												}
											}
										}
										if (world instanceof Level _level) {
											// On the server the sound is played at the block
											// containing the position. On the client it is played
											// locally at the exact coordinates instead.
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
														(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))), SoundSource.VOICE, 1,
														1);
											} else {
												_level.m_7785_(x, y, z, (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))),
														SoundSource.VOICE, 1, 1, false);
											}
										}
									} else {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
											_player.m_5661_(Localization.component("§4At least one bowl of blood is needed....."),
													false);
										}
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
										_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."),
												false);
									}
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
									_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), false);
								}
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
								_player.m_5661_(Localization.component("§4The crystal cluster is missing....."), false);
							}
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
							_player.m_5661_(Localization.component("§4Hold a blood item....."), false);
						}
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
						_player.m_5661_(Localization.component("§4Light a candle....."), false);
					}
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
				// The stored value is divided by 20, and "##" rounds half-even. So 600 shows "30",
				// 610 (30.5) shows "30", and 630 (31.5) shows "32".
				_player.m_5661_(Localization
						.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);
			}
		}
	}
}
