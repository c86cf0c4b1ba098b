/*
 * Turns one witch grimoire from the player's inventory into its plain counterpart when the cast
 * meets all requirements. Checks nest in a fixed order: magiclock, witch level 2, traditional
 * level 5, 5000 magic, the "bowlofblood" persistent flag, a salt circle at the cast block, a
 * focusing item, then a grimoire, each failure past the magiclock check sending a red hint.
 * hasEntityInInventory does every inventory lookup. Only the converted grimoire is taken; the
 * magic, the focusing item and the blood flag are checked but left as they are.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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

public class UmwandlungProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {

		// Blocked casters return before the animation; the null check comes only after intercept,
		// which may take over the call with a callback that reruns this method.
		if (CastingEffects.blocked(entity)) return;

		CastingEffects.animate(entity, true);
		if (ExpressionCasting.intercept(entity, () -> { execute(world, x, y, z, entity); })) return;
		if (entity == null) return;

		// Any nonzero magiclock ends the cast with no sound or message.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == (double) 0) {

			// Expression casting bypasses both level checks but not the 5000 magic requirement.
			if (ExpressionCasting.enabled(entity)|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= (double) 2) {

				if (ExpressionCasting.enabled(entity)|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveltraditional >= (double) 5) {

					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= (double) 5000) {
						// The sound plays once the magic check passes, before the ritual items are
						// checked, so an attempt that fails later still sounds.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
							} else {
								_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
							}
						}
						// bowlofblood is a boolean read from the caster's persistent data; if the
						// key is absent it reads false.
						if ((entity.getPersistentData().m_128471_("bowlofblood"))) {
							// Only the single block at the floored cast coordinates is checked; a
							// salt circle at any other position does not count.
							if (((((world.m_8055_(BlockPos.m_274561_(x, y, z)))).m_60734_()) == TvduModBlocks.SALT_CIRCLE.get())) {
								// Checks for Items.f_42415_, the item the hint below calls a
								// diamond; it is only required, never removed.
								if (hasEntityInInventory(entity, new ItemStack(Items.f_42415_))) {
									// The else-if order sets priority: dark, traditional, spirit,
									// advanced traditional, then ancestral, and only the first
									// grimoire found is converted per cast.
									if (hasEntityInInventory(entity, new ItemStack(TvduModItems.DARK_WITCH_GRIMOIRE_1.get()))) {
										{
											ItemStack _ist = new ItemStack(TvduModItems.DARK_WITCH_GRIMOIRE_1.get());
											// One matching grimoire is removed by Item type; the
											// replacement is handed over afterwards.
											if (entity instanceof Player _player)
												_player.m_150109_().m_36022_(p -> _ist.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
										}
										if (entity instanceof Player _owner) {
											ItemStack _setstack = new ItemStack(TvduModItems.DARK_GRIMOIRE_1.get()).m_41777_();
											_setstack.m_41764_(1);
											// ItemHandlerHelper.giveItemToPlayer drops the stack
											// at the player if the inventory has no room, so the
											// new grimoire is not lost.
											ItemHandlerHelper.giveItemToPlayer(_owner, _setstack);
										}
									} else if (hasEntityInInventory(entity, new ItemStack(TvduModItems.TRADITIONAL_WITCH_GRIMOIRE.get()))) {
										{
											ItemStack _ist = new ItemStack(TvduModItems.TRADITIONAL_WITCH_GRIMOIRE.get());
											if (entity instanceof Player _player)
												_player.m_150109_().m_36022_(p -> _ist.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
										}
										if (entity instanceof Player _owner) {
											ItemStack _setstack = new ItemStack(TvduModItems.GRIMOIRE.get()).m_41777_();
											_setstack.m_41764_(1);
											ItemHandlerHelper.giveItemToPlayer(_owner, _setstack);
										}
									} else if (hasEntityInInventory(entity, new ItemStack(TvduModItems.SPIRIT_WITCH_GRIMOIRE.get()))) {
										{
											ItemStack _ist = new ItemStack(TvduModItems.SPIRIT_WITCH_GRIMOIRE.get());
											if (entity instanceof Player _player)
												_player.m_150109_().m_36022_(p -> _ist.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
										}
										if (entity instanceof Player _owner) {
											ItemStack _setstack = new ItemStack(TvduModItems.SPIRIT_GRIMOIRE.get()).m_41777_();
											_setstack.m_41764_(1);
											ItemHandlerHelper.giveItemToPlayer(_owner, _setstack);
										}
									} else if (hasEntityInInventory(entity, new ItemStack(TvduModItems.ADVANCED_TRADITIONAL_WITCH_GRIMOIRE.get()))) {
										{
											ItemStack _ist = new ItemStack(TvduModItems.ADVANCED_TRADITIONAL_WITCH_GRIMOIRE.get());
											if (entity instanceof Player _player)
												_player.m_150109_().m_36022_(p -> _ist.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
										}
										if (entity instanceof Player _owner) {
											ItemStack _setstack = new ItemStack(TvduModItems.GRIMOIRE.get()).m_41777_();
											// The advanced traditional grimoire yields two plain
											// grimoires instead of one.
											_setstack.m_41764_(2);
											ItemHandlerHelper.giveItemToPlayer(_owner, _setstack);
										}
									} else if (hasEntityInInventory(entity, new ItemStack(TvduModItems.ANCESTRAL_WITCH_GRIMOIRE.get()))) {
										{
											ItemStack _ist = new ItemStack(TvduModItems.ANCESTRAL_WITCH_GRIMOIRE.get());
											if (entity instanceof Player _player)
												_player.m_150109_().m_36022_(p -> _ist.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
										}
										if (entity instanceof Player _owner) {
											ItemStack _setstack = new ItemStack(TvduModItems.ANCESTRAL_GRIMOIRE.get()).m_41777_();
											_setstack.m_41764_(1);
											ItemHandlerHelper.giveItemToPlayer(_owner, _setstack);
										}
									} else {
										// Reached when none of the five witch grimoires is found;
										// the diamond and blood checks have already passed.
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Localization.component("\u00a74You have no grimoires....."), (false));
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("\u00a74You need a diamond to help you focus....."), (false));
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("\u00a74You need a salt circle....."), (false));
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("\u00a74At least one bowl of blood is needed....."), (false));
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("\u00a74You need 5k magic to perform this spell....."), (false));
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("\u00a74Your traditional level is simply too low......"), (false));
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("\u00a74This spell is too complex for you......"), (false));
			}
		}
	}

	/**
	 * Scans the three stack lists of a player's inventory for a non-empty stack matching the probe
	 * via ItemStack.m_41656_, returning true on the first hit and false for any non-player.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player _player) {
			Inventory _inv = _player.m_150109_();
			List<NonNullList<ItemStack>> _inventories = ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_);
			for (List<ItemStack> _inv_guardian : _inventories) {
				for (ItemStack _inv_itr : _inv_guardian) {
					if (!_inv_itr.m_41619_() && ItemStack.m_41656_(_inv_itr, itemstack))
						return true;
				}
			}
		}
		return false;
	}
}
