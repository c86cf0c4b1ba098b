package net.mcreator.tvdu.item;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.procedures.VisionsProcTestProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class VisionGiverItem extends Item {
	public VisionGiverItem() {
		super(new Item.Properties());
	}

	/**
	 * Shows the holder the remote camera at their vision coordinates (set when another player joins
	 * while this item is held).
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		TvduModVariables.PlayerVariables v = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new);
		VisionsProcTestProcedure.execute(world, v.visionx, v.visiony, v.visionz, entity);
		return ar;
	}
}
