package net.mcreator.tvdu.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

// Harvest knife right-click: server side only, tries to complete a harvest via HarvestSystem.
public class HarvestKnifeRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// Only server players reach HarvestSystem. The world and the coordinates are not used.
		if (entity instanceof ServerPlayer _player) {
			if (_player.m_9236_().m_5776_())
				return;
			HarvestSystem.tryCompleteHarvest(_player, itemstack);
		}
	}
}
