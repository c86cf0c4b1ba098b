/*
 * A non-occluding block with strength 1 that keeps its offerings in an EarthBedInventory block
 * entity and opens the earth bed menu on use. Opening sends the block position to the client,
 * where EarthBedMenu's buffer constructor reads it back. Breaking or replacing the block drops
 * whatever the inventory holds.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.EarthBedInventory;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public final class EarthBedBlock extends Block implements EntityBlock {
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new EarthBedInventory(pos, state);
	}
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moved) {
		// Items drop only when the block turns into a different block, so a state change that
		// keeps this block leaves the inventory in place.
		if (state.m_60734_() != next.m_60734_() && level.m_7702_(pos) instanceof Container container)
			Containers.m_19002_(level, pos, container);
		super.m_6810_(state, level, pos, next, moved);
	}
	public EarthBedBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0f).m_60955_());
	}
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Only the server opens the screen, and players counted as dead in the otherside get
		// nothing. The position is both captured by the menu factory and written to the network
		// buffer.
		if (player instanceof ServerPlayer serverPlayer && !OthersideSystem.isDead(player))
			NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((id, inventory, actor) ->
					new EarthBedMenu(id, inventory, pos), Component.m_237115_("gui.tvdu.earth_bed")), pos);
		// Returns success on the client and consume on the server, whether or not a screen was
		// opened, so the click is always treated as handled.
		return InteractionResult.m_19078_(level.m_5776_());
	}
}
