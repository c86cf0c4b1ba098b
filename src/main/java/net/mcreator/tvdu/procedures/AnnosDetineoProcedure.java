/*
 * Runs the "annosdetineo" ritual spell. The caster needs the dark, ancestral and general witch
 * levels (or expression casting), 5000 magic, the CANDLE effect, an item tagged forge:blood in the
 * main hand, and four persistent-data flags. The checks run in a fixed nested order, and the first
 * one that fails sends its own red message to a player caster. When every check passes, the player
 * whose UUID matches the held item's "owner" string gets slowedaging set. The caster then pays
 * magic and loses one matching item, and the incantation and cast sound reach nearby listeners.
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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AnnosDetineoProcedure {
	/**
	 * The casting-effect hooks run before the null check on entity. ExpressionCasting.intercept
	 * gets a lambda that repeats this whole call, and when it returns true this call stops at
	 * once.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
    if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		String spell = "";
		spell = "annosdetineo";
		// The cooldown is started before any requirement is checked. So a cast that is refused for
		// missing levels, magic, candle, blood or flags still puts the spell on cooldown.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			SpellCooldowns.countdownStart(entity, spell, 1000.0);
			// ExpressionCasting.enabled waives each witch-level test but not the 5000 magic test.
			// If this test fails, nothing else happens and the caster gets no message.
			if ((ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 5) && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral >= 5) && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3)
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 5000) {
				if (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get()) : false) {
					// Only the main hand is checked. The tag is forge:blood, and the check does
					// not take the off hand.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
						// The four flags are read from the caster's own persistent data and are
						// tested in order. The skeleton and wither checks send the same message.
						if ((entity.getPersistentData().m_128471_("amyth"))) {
							if ((entity.getPersistentData().m_128471_("skeleton"))) {
								if ((entity.getPersistentData().m_128471_("wither"))) {
									if ((entity.getPersistentData().m_128471_("bowlofblood"))) {
										// A copy of the level's player list is walked, and every
										// player is checked.
										for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
											// m_41784_ on the held stack creates an empty tag if
											// the stack has none. A target with any nonzero
											// magicimmunity is skipped.
											if ((entityiterator.m_20149_()).equals(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("owner")))
													&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0) {
												{
													// The caster's magic is charged for each matching
													// player inside this loop. If no player matches,
													// nothing is charged or consumed, yet the
													// incantation and sound below still play.
													double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 5000;
													entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
														capability.magiccurrent = _setval;
														capability.markSyncDirty();
													});
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
													// The predicate compares only the Item type, so one
													// item of the same type is removed from the
													// inventory or craft slots. It is not always the
													// held stack itself.
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												{
													boolean _setval = true;
													entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
														capability.slowedaging = _setval;
														capability.markSyncDirty();
													});
												}
											}
										}
										{
											final Vec3 _center = new Vec3(x, y, z);
											// Inflating a zero-size box by 4.5 gives a 9×9×9 cube
											// around (x, y, z). Entities in it are sorted nearest
											// first, and only the players get the line, on the
											// server side.
											List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
											for (Entity entityiterator : _entfound) {
												if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
													_player.m_5661_(Localization.format("<%s>Tempus non frangitur, sed flectitur. Per sanguinem maiorum, annos detineo.",entity.m_5446_().getString()), false);
											}
										}
										// The server broadcasts the sound with no excluded player,
										// while a client level plays it only locally.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
											} else {
												_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
											}
										}
									} else {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Localization.component("§4At least one bowl of blood is needed....."), false);
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), false);
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("§4The crystal cluster is missing....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("§4Hold a blood item....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4Light a candle....."), false);
				}
			}
		} else {
			// The stored value is divided by 20 to give seconds, and the "##" pattern rounds it.
			// For example, 985 / 20 = 49.25 shows as "49".
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);
		}
	}
}
