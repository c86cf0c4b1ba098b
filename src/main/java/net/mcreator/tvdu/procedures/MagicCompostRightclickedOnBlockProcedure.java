/*
 * Removes one of the used item from a player's inventory, then makes several bone meal growth
 * attempts on the target block. Each attempt uses a throwaway bone meal stack, so no real bone
 * meal is spent. Two attempts always happen, and nested random rolls add two, one and three more.
 * A non-player entity loses nothing but still triggers the growth.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class MagicCompostRightclickedOnBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		{
			// The limit of 1 removes at most one item whose type matches the used stack. The
			// player's crafting grid slots are searched too.
			if (entity instanceof Player _player) {
				_player.getInventory().clearOrCountMatchingItems(p -> itemstack.getItem() == p.getItem(), 1, _player.inventoryMenu.getCraftSlots());
			}
		}
		if (world instanceof Level _level) {
			BlockPos _bpos = BlockPos.containing(x, y, z);
			// Each attempt tries crop growth first and tries water-plant growth only when that
			// fails. The level event is sent only on the server, and only when one of the two
			// succeeded.
			if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
				_level.levelEvent(2005, _bpos, 0);
		}
		if (world instanceof Level _level) {
			BlockPos _bpos = BlockPos.containing(x, y, z);
			if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
				_level.levelEvent(2005, _bpos, 0);
		}
		// Each roll is an independent draw, giving these attempt counts: 2 with chance 0.6, 4 with
		// 0.4 × 0.8 = 0.32, 5 with 0.4 × 0.2 × 0.9 = 0.072, and 8 with 0.4 × 0.2 × 0.1 = 0.008.
		if (Math.random() < 0.4) {
			if (world instanceof Level _level) {
				BlockPos _bpos = BlockPos.containing(x, y, z);
				if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
					_level.levelEvent(2005, _bpos, 0);
			}
			if (world instanceof Level _level) {
				BlockPos _bpos = BlockPos.containing(x, y, z);
				if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
					_level.levelEvent(2005, _bpos, 0);
			}
			// This roll is reached only after the 40% roll passes, so it happens in 8% of all
			// calls.
			if (Math.random() < 0.2) {
				if (world instanceof Level _level) {
					BlockPos _bpos = BlockPos.containing(x, y, z);
					if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
						_level.levelEvent(2005, _bpos, 0);
				}
				if (Math.random() < 0.1) {
					if (world instanceof Level _level) {
						BlockPos _bpos = BlockPos.containing(x, y, z);
						if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
							_level.levelEvent(2005, _bpos, 0);
					}
					if (world instanceof Level _level) {
						BlockPos _bpos = BlockPos.containing(x, y, z);
						if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
							_level.levelEvent(2005, _bpos, 0);
					}
					if (world instanceof Level _level) {
						BlockPos _bpos = BlockPos.containing(x, y, z);
						if ((BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), _level, _bpos) || BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), _level, _bpos, null)) && !_level.isClientSide())
							_level.levelEvent(2005, _bpos, 0);
					}
				}
			}
		}
	}
}
