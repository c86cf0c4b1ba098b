/*
 * Handles the veni ad me spell, which teleports to the caster the player recorded as the owner of
 * the caster's held blood item. After the casting gates, a 600-tick cooldown starts and a chain of
 * nested checks runs: magic not locked, witch ability, expression casting or witch level 2, at
 * least 1000 magic, the saltcircle flag, the candle effect and a held item tagged forge:blood. The
 * first failed check sends its own chat message. The player variables capability holds the state,
 * and each teleport costs the caster 1000 magic and one item.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class VeniAdMeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		// If ExpressionCasting takes the cast, it gets a callback that reruns this whole method,
		// so every gate, including this one, is checked again on that run.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "veni ad me";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The cooldown starts before any of the checks below, so a cast that fails one of them
			// still waits out the full 600.
			SpellCooldowns.countdownStart(entity, spell, 600);
			// When the capability is absent, orElseGet reads a fresh default instance, so each
			// check runs against default values instead of failing.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
					if ((ExpressionCasting.enabled(entity)
							|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 2))) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000) {
							// The flag is read from the entity's persistent data, and a missing
							// key reads as false.
							if (entity.getPersistentData().m_128471_("saltcircle")) {
								if (entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get())) {
									if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
										// Scans a copy of the world's player list. Every entity
										// other than the caster whose UUID string equals the held
										// stack's owner tag is a target, and each match is handled
										// separately.
										for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
											if ((entityiterator != entity) && (entityiterator.m_20149_()
													.equals((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("owner")))) {
												// Magic is checked again for each target because
												// each teleport spends 1000. With 2500 magic and
												// three matching targets, the first two are moved
												// and the third brings the out-of-magic message.
												if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000) {
													// A target with the totem of unmagic effect, or with
													// a nonzero cloaked value, is not moved, and the
													// caster is told they cannot find it.
													if (!((entityiterator instanceof LivingEntity _livEntP && _livEntP.m_21023_((MobEffect) TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))
															|| ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).cloaked != 0))) {
														if (world instanceof Level _level) {
															// The server plays the sound to nearby players,
															// while a client plays it only locally.
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																		(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1,
																		1);
															} else {
																_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
																		.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1, false);
															}
														}
														if (world instanceof ServerLevel _level)
															_level.m_8767_(ParticleTypes.f_123815_, x, y, z, 10, 0.3, 1.8, 0.3, 0.0);
														// Moves the target to the caster by running /tp as
														// the server at permission level 4 with output
														// suppressed, naming both by UUID string.
														if (world instanceof ServerLevel _level)
															_level.m_7654_().m_129892_()
																	.m_230957_(
																			new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
																					_level.m_7654_(), null).m_81324_(),
																			"/tp " + entityiterator.m_20149_() + " " + entity.m_20149_());
														{
															Entity _ent = entity;
															// Subtracts 1000 from the caster's magic and marks
															// the capability for syncing. Nothing changes when
															// the capability is absent.
															_ent.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
																capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
																		- 1000;
																capability.markSyncDirty();
															});
														}
														if (entity instanceof Player _player) {
															ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
															int count = 1;
															int _amt = count;
															// Removes one item matching the held stack's item
															// type from the player's inventory, so the unit
															// taken need not come from the held stack itself.
															_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), _amt, _player.f_36095_.m_39730_());
														}
													} else {
														if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Localization.format("You cannot seem to find, %s", entityiterator.m_5446_().getString()), false);
													}
												} else {
													if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
														_player.m_5661_(Localization.component("You ran out of magic..."), false);
												}
											}
										}
									} else {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Localization.component("§4Hold a blood item....."), false);
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("You need a candle light..."), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("You need to stand in a salt circle..."), false);
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("You need around 200 or more magic to perform this spell..."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You need to be witch level 2 or greater..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You do not possess the ability to perform magic..."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You do not have access to magic currently..."), false);
			}
		} else {
			// Shows the stored value under the spell name divided by 20, rounded to a whole
			// number. A value of 590 shows as 30, because DecimalFormat rounds half-even.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)), false);
		}
	}
}
