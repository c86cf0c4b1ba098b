/*
 * Runs a ritual spell that trades a world-wide nexus event, 35,000 magic and eight ingredients for
 * one immortality cure item. Control passes through casting gates (blocked, intercept, ancient
 * access, spell commitment), then a chain of nested checks on the player's capability variables,
 * map variables, sky, persistent-data flags and the block at the cast position, with most failing
 * branches sending their own chat message. Only when every check passes does it zero the nexus,
 * spend the magic, remove one of each ingredient, give the reward and spawn particles;
 * hasEntityInInventory backs the ingredient check.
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

public class AnimaAeternitatemDimittatProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		// animate is called before interception, so it runs even when the cast is intercepted or
		// refused by a later check.
		CastingEffects.animate(entity, true);
		// The lambda re-enters this method with the same arguments; when intercept returns true,
		// this call stops here.
		if (ExpressionCasting.intercept(entity, () -> AnimaAeternitatemDimittatProcedure.execute(world, x, y, z, entity)))
			return;
		if (!AncientAccess.require(entity))
			return;
		// The string passed is this class's simple name.
		if (!SpellCommitment.requireProcedure(entity, "AnimaAeternitatemDimittatProcedure"))
			return;
		if (entity == null)
			return;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		// A nonzero magiclock ends the cast silently, without any message.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
			// With expression casting enabled, both level requirements (witchlevel 8,
			// witchleveltraditional 10) are skipped; otherwise each is checked in turn, and the
			// first failure sends its own message.
			if (!ExpressionCasting.enabled(entity) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4This spell is too complex for you......"), false);
			} else if (!ExpressionCasting.enabled(entity) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional >= 10)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4Your traditional level is simply too low......"), false);
			} else if (TvduModVariables.MapVariables.get(world).nexus >= 1) {
				// Sky visibility at the cast position, as the failure message in the matching else
				// branch says.
				if (world.m_46861_(BlockPos.m_274561_(x, y, z))) {
					// Magic is only checked here and is spent later, after every ritual
					// requirement passes, so a failed ritual costs no magic.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 35000) {
						// The cast sound plays as soon as magic suffices, before the remaining
						// ritual checks, so it is heard even when a later check fails. The server
						// side plays it with no excluded listener, while the client side plays it
						// locally.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
										1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
							}
						}
						// These persistent-data flags are written by other code, and an absent key
						// reads as false. amyth maps to the crystal cluster message, skeleton and
						// wither both map to the infused skull message, and bowlofblood maps to
						// the bowl message.
						if (entity.getPersistentData().m_128471_("amyth")) {
							if (entity.getPersistentData().m_128471_("skeleton")) {
								if (entity.getPersistentData().m_128471_("wither")) {
									if (entity.getPersistentData().m_128471_("bowlofblood")) {
										// The block at the cast coordinates themselves must be the
										// blood circle.
										if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == TvduModBlocks.BLOOD_CIRCLE.get()) {
											// All eight ingredients must be present; if any is
											// missing, the method ends with no message and nothing
											// is consumed. Non-player entities fail here, because
											// hasEntityInInventory returns false for them.
											if (hasEntityInInventory(entity, new ItemStack(Items.f_42686_))
													&& hasEntityInInventory(entity, new ItemStack(Items.f_42437_))
													&& hasEntityInInventory(entity, new ItemStack(TvduModItems.BENNETT_BLOOD.get()))
													&& hasEntityInInventory(entity, new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get()))
													&& hasEntityInInventory(entity, new ItemStack(Items.f_42787_))
													&& hasEntityInInventory(entity, new ItemStack(Items.f_42455_))
													&& hasEntityInInventory(entity, new ItemStack(TvduModItems.MANDRAKE.get()))
													&& hasEntityInInventory(entity, new ItemStack(TvduModItems.TESSA_BLOOD_TABLET.get()))) {
												// Subtracting the nexus from itself sets it to zero
												// (for example 3 - 3 = 0), which consumes the whole
												// event; the map data is then flagged for sync.
												TvduModVariables.MapVariables.get(world).nexus = TvduModVariables.MapVariables.get(world).nexus
														- TvduModVariables.MapVariables.get(world).nexus;
												TvduModVariables.MapVariables.get(world).markSyncDirty();
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
													// The balance is reread from the capability and
													// reduced by the cost, so 40000 becomes 5000; the
													// earlier 35000 check keeps the result at or above
													// zero.
													capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
															.orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
															- 35000;
													capability.markSyncDirty();
												});
												// Each removal takes at most one item, matching by
												// item type only, so a stack of several ingredients
												// loses just one.
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(TvduModItems.TESSA_BLOOD_TABLET.get());
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(TvduModItems.MANDRAKE.get());
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(Items.f_42455_);
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(Items.f_42686_);
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(Items.f_42787_);
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(Items.f_42437_);
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(TvduModItems.BENNETT_BLOOD.get());
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													final int _amount = 1;
													final ItemStack _stktoremove = new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get());
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), _amount, _player.f_36095_.m_39730_());
												}
												if (entity instanceof Player _player) {
													// A single-count copy of the cure is given; Forge's
													// giveItemToPlayer drops it in the world if the
													// inventory has no room.
													ItemStack _setstack = new ItemStack(TvduModItems.IMMORTALITY_CURE.get()).m_41777_();
													_setstack.m_41764_(1);
													ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
												}
												// Particles are sent only from the server: 100 of
												// each type, spread 3 blocks horizontally and 0.1
												// vertically around the cast position.
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 100, 3, 0.1, 3, 1);
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 100, 3, 0.1, 3, 1);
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

	/**
	 * Returns true on the first non-empty stack in the player's main, armor or offhand list that
	 * ItemStack's static comparison accepts against the given stack; a non-player entity always
	 * yields false.
	 */
	private static boolean hasEntityInInventory(Entity _ent, ItemStack itemstack) {
		if (_ent instanceof Player _player) {
			Inventory _inv = _player.m_150109_();
			for (List<ItemStack> _muv : ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_))
				for (ItemStack _iterstk : _muv)
					if (!_iterstk.m_41619_() && ItemStack.m_41656_(_iterstk, itemstack))
						return true;
		}
		return false;
	}
}
