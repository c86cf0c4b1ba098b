/*
 * Runs the immortality ritual, which turns eight carried ingredients into one immortality serum.
 * After the shared casting gates and the ancient-access check, and only while magiclock is 0, it
 * walks a fixed chain of requirements. These are witch level, traditional level, an active nexus
 * in the world's map data, open sky, 25000 magic, four persistent-data flags and a blood circle
 * block at the cast point. Most failures send the player a message naming the failed requirement.
 * When everything passes and all ingredients are carried, NexusRituals.consume runs, the magic is
 * spent, one of each ingredient is removed and the serum is given.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.ancient.AncientAccess;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class ImmortalisNaxProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, true);
		// As in the other spells, the lambda calls this method again with the same arguments, so a
		// deferred cast repeats every gate.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (!AncientAccess.require(entity)) return;
		if (!SpellCommitment.requireProcedure(entity, "ImmortalisNaxProcedure")) return;
		if (entity == null)
			return;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		// When magiclock is anything other than 0, the method ends silently with no message.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
			// Enabled expression casting waives both the witch level 8 requirement and the
			// traditional level 10 requirement below.
			if (!ExpressionCasting.enabled(entity) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4This spell is too complex for you......"), false);
			} else if (!ExpressionCasting.enabled(entity) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional >= 10)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4Your traditional level is simply too low......"), false);
			} else if ((TvduModVariables.MapVariables.get(world).nexus) >= 1) {
				// Sky visibility is tested at the block containing the cast point.
				if (world.m_46861_(BlockPos.m_274561_(x, y, z))) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 25000) {
						// The cast sound plays as soon as the magic check passes, so it is heard
						// even when a later flag, block or ingredient check fails.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE,
										(float) 1, (float) 1, false);
							}
						}
						// The four flags are read as booleans from the caster's persistent data,
						// where a missing key reads as false. The skeleton check and the wither
						// check report the same message.
						if ((entity.getPersistentData().m_128471_("amyth"))) {
							if ((entity.getPersistentData().m_128471_("skeleton"))) {
								if ((entity.getPersistentData().m_128471_("wither"))) {
									if ((entity.getPersistentData().m_128471_("bowlofblood"))) {
										// The circle must be the block at the cast position
										// itself, compared by block type.
										if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == TvduModBlocks.BLOOD_CIRCLE.get()) {
											// All eight ingredients must be found in the main,
											// armor or offhand slots. If any one is missing, the
											// ritual stops without a message after the sound has
											// already played.
											if (hasEntityInInventory(entity, new ItemStack(Items.f_42686_))
													&& (hasEntityInInventory(entity, new ItemStack(Items.f_42437_))
															&& (hasEntityInInventory(entity, new ItemStack(TvduModItems.BENNETT_BLOOD.get())) && (hasEntityInInventory(entity, new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get()))
																	&& (hasEntityInInventory(entity, new ItemStack(Items.f_42787_))
																			&& (hasEntityInInventory(entity, new ItemStack(Items.f_42534_))
																					&& (hasEntityInInventory(entity, new ItemStack(TvduModItems.TESSA_BLOOD_TABLET.get()))
																							&& hasEntityInInventory(entity, new ItemStack(TvduModItems.CHALICE.get()))))))))) {
												// consume and the cost run inside the capability
												// lambda, so both are skipped for an entity without
												// player variables. Otherwise 25000 is subtracted
												// from the current magic read back through the
												// capability.
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
													NexusRituals.consume(entity);
													capability.magiccurrent = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
															.orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 25000);
													capability.markSyncDirty();
												});
												// Each of these eight blocks removes at most one
												// matching item per ingredient, matched by item type
												// only.
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(TvduModItems.CHALICE.get());
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(TvduModItems.TESSA_BLOOD_TABLET.get());
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(Items.f_42534_);
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(Items.f_42787_);
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(Items.f_42686_);
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(Items.f_42437_);
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(TvduModItems.BENNETT_BLOOD.get());
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get());
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													// The serum stack is a copy set to exactly one item
													// and handed to the player through
													// ItemHandlerHelper.
													ItemStack _setstack = new ItemStack(TvduModItems.IMMORTALITY_SERUM.get()).m_41777_();
													_setstack.m_41764_(1);
													ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
												}
												// Two 100-particle bursts spread 3 blocks
												// horizontally and 0.5 vertically mark success, and
												// they are sent only for server levels.
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 100, 3, 0.5, 3, 1);
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 100, 3, 0.5, 3, 1);
											}
										} else {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization.component("§4Place a circle of blood below yourself....."), false);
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
							_player.m_5661_(Localization.component("§4You need 35k magic to perform this spell....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4You must see the sky....."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4There is no nexus event present......"), false);
			}
		}
	}

	// Looks through main inventory, armor and offhand slots for a matching item
	private static boolean hasEntityInInventory(Entity _ent, ItemStack stack) {
		// Non-player entities have no inventory here, so every ingredient check fails for them and
		// the ritual cannot complete.
		if (_ent instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			for (List<ItemStack> list : ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_))
				for (ItemStack itemstack : list)
					if (!itemstack.m_41619_() && ItemStack.m_41656_(itemstack, stack)) {
						return true;
					}
		}
		return false;
	}

}
