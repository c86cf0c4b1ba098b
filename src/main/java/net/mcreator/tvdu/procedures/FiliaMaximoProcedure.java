/*
 * Casts the filia maximo ritual for an entity after a chain of gates: ritual and casting hooks, a
 * cooldown, a magic lock, three witch levels, sky, daytime, a blessing effect, biome, 25000 magic,
 * a bowl-of-blood flag, a pentagram block and five held items. The first requirement that fails
 * decides the single red chat line the player sees. When all pass, the ritual cyclone may stage
 * the cast and call execute again; otherwise an 80% roll succeeds, spending 20000 magic and four
 * reagents for a serum, and the rest fail, spending 10000 magic and possibly some reagents.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.magic.RitualCyclone;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class FiliaMaximoProcedure {
	/**
	 * Any of the hooks before the null check can end the call early, and the intercept hook
	 * receives a lambda that repeats this same call with the same arguments.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (RitualCyclone.active(entity))
			return;
		if (CastingEffects.blocked(entity))
			return;
		// The casting animation starts before the interception and commitment checks, so it plays
		// even when one of them stops the cast.
		CastingEffects.animate(entity, true);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (!SpellCommitment.requireProcedure(entity, "FiliaMaximoProcedure"))
			return;
		if (entity == null)
			return;
		if (!NexusRituals.require(entity))
			return;
		String spell = "";
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double particleRadius = 0;
		double particleAmount = 0;
		// spell is the key passed both to the cooldown calls and to the persistent-data read in
		// the cooldown message.
		spell = "filia maximo";
		// The finishing test lets the re-run staged below get past the cooldown that its first run
		// started on the next line.
		if (RitualCyclone.finishing(entity) || SpellCooldowns.countdownReady(entity, spell)) {
			// The 100-tick cooldown (5 seconds at 20 ticks per second) begins before any other
			// requirement is tested, so a cast refused later for level, biome or items still waits
			// it out.
			SpellCooldowns.countdownStart(entity, spell, 100);
			// A non-zero magiclock ends the call with no message, after the cooldown has begun.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0) {
				// Enabled expression casting bypasses all three level checks; otherwise the
				// overall level must be at least 8, traditional at least 6 and ancestral at least
				// 10.
				if (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())
						.witchlevel >= 8) {
					if (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())
							.witchleveltraditional >= 6) {
						if (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())
								.witchlevelancestral >= 10) {
							// The sky and daytime tests use the cast coordinates rounded down to a
							// block position; a world that is not a Level fails the daytime test
							// and gets the daytime message.
							if (world.m_46861_(BlockPos.m_274561_(x, y, z))) {
								if (world instanceof Level _lvl && _lvl.m_46461_()) {
									if (((entity instanceof LivingEntity _livEnt13 && _livEnt13.m_21023_((MobEffect) TvduModMobEffects.ANCESTRAL_BLESSING.get())))) {
										// Biome names without a namespace resolve to the minecraft
										// namespace, so only these five vanilla biomes pass.
										if (((world.m_204166_(BlockPos.m_274561_(x, y, z))).m_203373_(new ResourceLocation("dark_forest"))) || ((world.m_204166_(BlockPos.m_274561_(x, y, z)))
												.m_203373_(new ResourceLocation("taiga"))) || ((world.m_204166_(BlockPos.m_274561_(x, y, z)))
														.m_203373_(new ResourceLocation("old_growth_pine_taiga")))
												|| ((world.m_204166_(BlockPos.m_274561_(x, y, z))).m_203373_(new ResourceLocation("old_growth_spruce_taiga")))
												|| ((world.m_204166_(BlockPos.m_274561_(x, y, z))).m_203373_(new ResourceLocation("snowy_taiga")))) {
											// The check demands 25000 while success spends 20000
											// and failure 10000, so a caster at exactly 25000
											// keeps 5000 or 15000.
											if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 25000) {
												// bowlofblood is a boolean in the entity's
												// persistent data; a missing key reads as false.
												if ((entity.getPersistentData().m_128471_("bowlofblood"))) {
													// The pentagram must be the block at the rounded
													// cast position itself, not the block one below it.
													if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.PENTAGRAM.get()) {
														// All five items must be present; the four reagents
														// are taken later, while the spell page only has to
														// be held.
														if ((hasEntityInInventory(entity, new ItemStack((ItemLike) TvduModItems.WHITE_OAK_STAKE.get()))) && (hasEntityInInventory(entity,
																new ItemStack((ItemLike) TvduModItems.MIKAELSON_BLOOD.get())))
																&& (hasEntityInInventory(entity, new ItemStack((ItemLike) TvduModItems.POTENT_VENOM.get())))
																&& (hasEntityInInventory(entity, new ItemStack((ItemLike) TvduModItems.ORIGINAL_SERUM.get())))
																&& (hasEntityInInventory(entity, new ItemStack((ItemLike) TvduModItems.BEAST_ORIGINAL_CREATION_SPELL_PAGE.get())))) {
															// Let the ritual cyclone stage the cast; it re-invokes this procedure afterwards.
															if (entity instanceof ServerPlayer serverPlayer && RitualCyclone
																	.stage(serverPlayer, RitualCyclone.bowl(serverPlayer),
																			() -> execute(serverPlayer.m_9236_(), serverPlayer.m_20185_(), serverPlayer.m_20186_(),
																					serverPlayer.m_20189_(), serverPlayer)))
																return;
															// Math.random() lies in [0, 1), so values under 0.8
															// give success four times in five and the else
															// branch handles the rest.
															if (Math.random() < 0.8) {
																particleAmount = 100.0D;
																particleRadius = 2.0D;
																for (int index0 = 0; index0 < (int) particleAmount; index0++) {
																	// Each of the 100 iterations spawns three particles
																	// with zero velocity; offsets are scaled by
																	// particleRadius 2, so within 0.2 blocks of x and z
																	// and from 0 to 10 blocks above y, a thin column.
																	world.m_7106_(ReworkVisuals.fire(entity), x + (0 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)) * particleRadius,
																			y + (0 + Mth.m_216263_(RandomSource.m_216327_(), 0, 5)) * particleRadius,
																			z + (0 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)) * particleRadius, 0, 0, 0);
																	world.m_7106_(ParticleTypes.f_123762_, x + (0 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)) * particleRadius,
																			y + (0 + Mth.m_216263_(RandomSource.m_216327_(), 0, 5)) * particleRadius,
																			z + (0 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)) * particleRadius, 0, 0, 0);
																	world.m_7106_(ParticleTypes.f_123745_, x + (0 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)) * particleRadius,
																			y + (0 + Mth.m_216263_(RandomSource.m_216327_(), 0, 5)) * particleRadius,
																			z + (0 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)) * particleRadius, 0, 0, 0);
																}
																// The server plays the sound to nearby players at
																// the block position; on the client it is played
																// locally at the exact coordinates.
																if (world instanceof Level _level) {
																	if (!_level.m_5776_()) {
																		_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
																	} else {
																		_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
																	}
																}
																// The deduction and NexusRituals.consume run only
																// when the capability is present; the value is read
																// back and lowered by 20000, so 26000 becomes 6000.
																entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
																	NexusRituals.consume(entity);
																	capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
																			.orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 20000;
																	capability.markSyncDirty();
																});
																// Each of these four calls removes at most one stack
																// item whose item type equals the reagent's;
																// non-players lose nothing and receive nothing.
																if (entity instanceof Player _player)
																	_player.m_150109_().m_36022_(p -> new ItemStack((ItemLike) TvduModItems.WHITE_OAK_STAKE.get()).m_41720_() == p.m_41720_(), 1,
																			_player.f_36095_.m_39730_());
																if (entity instanceof Player _player)
																	_player.m_150109_().m_36022_(p -> new ItemStack((ItemLike) TvduModItems.MIKAELSON_BLOOD.get()).m_41720_() == p.m_41720_(), 1,
																			_player.f_36095_.m_39730_());
																if (entity instanceof Player _player)
																	_player.m_150109_().m_36022_(p -> new ItemStack((ItemLike) TvduModItems.POTENT_VENOM.get()).m_41720_() == p.m_41720_(), 1,
																			_player.f_36095_.m_39730_());
																if (entity instanceof Player _player)
																	_player.m_150109_().m_36022_(p -> new ItemStack((ItemLike) TvduModItems.ORIGINAL_SERUM.get()).m_41720_() == p.m_41720_(), 1,
																			_player.f_36095_.m_39730_());
																// giveItemToPlayer drops the single serum in the
																// world when it does not fit in the inventory.
																if (entity instanceof Player _player) {
																	ItemStack _setstack = new ItemStack((ItemLike) TvduModItems.BEAST_ORIGINAL_SERUM.get()).m_41777_();
																	_setstack.m_41764_((int) (1));
																	ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
																}
																// Every player inside the box reaching 4.5 blocks
																// each way from the cast point gets the incantation
																// with the caster's display name in %s; the distance
																// sort only fixes the sending order.
																Vec3 _center = new Vec3(x, y, z);
																for (Entity entityiterator : world
																		.m_6443_(Entity.class,
																				new AABB(_center, _center).m_82400_(4.5D),
																				e -> true)
																		.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
																		.toList())
																	if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
																		_player.m_5661_(
																				Localization.format(
																						"<%s>Filia maximo. Filia maximo. morsus, morsus, morsus, morsus, morsus, morsus. advenio donec duo est revertus mors...",
																						entity.m_5446_().getString()),
																				(false));
															} else {
																// Failure takes 10000 magic through the same
																// capability update, so 26000 becomes 16000.
																entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
																	NexusRituals.consume(entity);
																	capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
																			.orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 10000;
																	capability.markSyncDirty();
																});
																if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																	_player.m_5661_(Localization
																			.component("§4The ritual failed, but still took a portion of your magic....."), (false));
																// A 30% roll costs one original serum; inside it
																// each other reagent is lost on its own further 30%
																// roll, so a failed cast loses each of them 9% of
																// the time (0.3 x 0.3).
																if (Math.random() < 0.3) {
																	if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																		_player.m_5661_(Localization
																				.component("§4It failed mid way through the spell, consuming some of your items....."), (false));
																	if (entity instanceof Player _player)
																		_player.m_150109_().m_36022_(
																				p -> new ItemStack((ItemLike) TvduModItems.ORIGINAL_SERUM.get()).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
																	if (Math.random() < 0.3)
																		if (entity instanceof Player _player)
																			_player.m_150109_().m_36022_(
																					p -> new ItemStack((ItemLike) TvduModItems.WHITE_OAK_STAKE.get()).m_41720_() == p.m_41720_(), 1,
																					_player.f_36095_.m_39730_());
																	if (Math.random() < 0.3)
																		if (entity instanceof Player _player)
																			_player.m_150109_().m_36022_(
																					p -> new ItemStack((ItemLike) TvduModItems.POTENT_VENOM.get()).m_41720_() == p.m_41720_(), 1,
																					_player.f_36095_.m_39730_());
																	if (Math.random() < 0.3)
																		if (entity instanceof Player _player)
																			_player.m_150109_().m_36022_(
																					p -> new ItemStack((ItemLike) TvduModItems.MIKAELSON_BLOOD.get()).m_41720_() == p.m_41720_(), 1,
																					_player.f_36095_.m_39730_());
																}
															}
														}
													} else {
														// Each else branch answers the requirement whose
														// test it closes, innermost first; only server-side
														// players see the text.
														if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Localization.component("§4Place a pentagram below yourself....."), (false));
													}
												} else {
													if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
														_player.m_5661_(Localization.component("§4At least one bowl of blood is needed....."), (false));
												}
											} else {
												if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
													_player.m_5661_(Localization.component("§4You need 25k magic to perform this spell....."), (false));
											}
										} else {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization
														.component("§4This spell requires either a taiga type biome or a dark forest type biome..."), (false));
										}
									} else {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Localization.component("§4You need the ancestors' blessing........"), (false));
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("§4It must be daytime......"), (false));
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("§4You must see the sky....."), (false));
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("§4Your ancestral level is simply too low......"), (false));
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("§4Your traditional level is simply too low......"), (false));
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4This spell is too complex for you......"), (false));
				}
			}
		} else {
			// The value stored under the spell name is divided by 20 and DecimalFormat "##" rounds
			// it to a whole number, so 100 shows 5 and 37 (1.85) shows 2.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",
						(new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20)))), (false));
			}
		}
	}

	/**
	 * Reports whether a player holds a stack of the probe's item in any of the three inventory
	 * lists; empty slots are skipped, the first match returns true, and any non-player gives
	 * false.
	 */
	private static boolean hasEntityInInventory(Entity _ent, ItemStack stack) {
		if (_ent instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			List<NonNullList<ItemStack>> compartments = ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_);
			for (List<ItemStack> compartment : compartments) {
				for (ItemStack itemstack : compartment) {
					if (!itemstack.m_41619_() && ItemStack.m_41656_(itemstack, stack))
						return true;
				}
			}
		}
		return false;
	}
}
