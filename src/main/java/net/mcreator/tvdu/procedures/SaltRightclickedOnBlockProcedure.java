/*
 * Handles right-clicking a block with salt, using a double "sigil" in the item's tag as a mode.
 * Mode 0, which an item with no tag also reads as, switches to mode 1 and shows "Salt Circle"
 * above the hotbar without placing anything. Mode 1 places a salt circle and mode 2 a pentagram on
 * the block above the clicked one, and both consume one salt; any other value does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class SaltRightclickedOnBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (itemstack.m_41784_().m_128459_("sigil") == 0) {
			itemstack.m_41784_().m_128347_("sigil", 1);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("Salt Circle"), true);
		} else if (itemstack.m_41784_().m_128459_("sigil") == 1) {
			// The mark is placed only if the block above is one of the three listed block types;
			// flag 3 updates neighbours and sends the change to clients.
			if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50627_ || world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50626_
					|| world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50016_) {
				world.m_7731_(BlockPos.m_274561_(x, y + 1, z), TvduModBlocks.SALT_CIRCLE.get().m_49966_(), 3);
			}
			// One salt is removed even when nothing was placed, matched by item type from anywhere
			// in the inventory, not just this stack.
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = itemstack;
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
		} else if (itemstack.m_41784_().m_128459_("sigil") == 2) {
			if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50627_ || world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50626_
					|| world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50016_) {
				world.m_7731_(BlockPos.m_274561_(x, y + 1, z), TvduModBlocks.PENTAGRAM.get().m_49966_(), 3);
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = itemstack;
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
		}
	}
}
