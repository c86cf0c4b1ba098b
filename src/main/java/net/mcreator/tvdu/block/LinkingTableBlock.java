/*
 * Gives a placed block a LinkingTableBlockEntity that holds its items and serves as its menu, and
 * ties the linking procedure to interaction. When a server-side player interacts, the menu opens
 * first, and then ImmortalityLinkingDarkMagicRightclickedProcedure runs with the world, the three
 * coordinates and the player. On the client, the method only returns SUCCESS. The block also
 * forwards block events to the entity, releases its items when a different block replaces it, and
 * computes a signal from its contents. It falls back to null, false, 0 or nothing when the entity
 * is absent.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.LinkingTableBlockEntity;
import net.mcreator.tvdu.procedures.ImmortalityLinkingDarkMagicRightclickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class LinkingTableBlock extends Block implements EntityBlock {
	public LinkingTableBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, bp) -> false));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The superclass result is discarded, and SUCCESS is returned even when no menu opened and
		// the procedure did not run.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// The block entity is the menu provider, so the menu it builds opens on the server side.
		// The linking spell then reads the two bloods from that menu's slots.
		if (entity instanceof ServerPlayer player && world.m_7702_(pos) instanceof MenuProvider menu) {
			NetworkHooks.openScreen(player, menu, pos);
			// Runs only on the branch that opened the menu, so it needs both a ServerPlayer and a
			// MenuProvider at pos; entity and player are the same object here, and pos is split
			// into three coordinates.
			ImmortalityLinkingDarkMagicRightclickedProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
		}
		return InteractionResult.SUCCESS;
	}

	/**
	 * Exposes the block entity when it is a MenuProvider, and otherwise returns null, including
	 * when pos is empty.
	 */
	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	/**
	 * Each placement gets its own LinkingTableBlockEntity bound to this position and state.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new LinkingTableBlockEntity(pos, state);
	}

	/**
	 * The block entity decides whether the event is handled; with no entity at pos the answer is
	 * false, and the superclass answer is ignored.
	 */
	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Contents drop only when the block itself is replaced.
		if (state.m_60734_() != newState.m_60734_()) {
			// The entity is fetched before the superclass call further down, while it still sits
			// at pos.
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof LinkingTableBlockEntity be) {
				Containers.m_19002_(world, pos, be);
				world.m_46717_(pos, this);
			}
			// Lies inside the block-change branch, so a state change of this same block neither
			// drops items nor reaches the superclass.
			super.m_6810_(state, world, pos, newState, isMoving);
		}
	}

	/**
	 * Returns true for every state; the actual level comes from m_6782_.
	 */
	@Override
	public boolean m_7278_(BlockState state) {
		return true;
	}

	/**
	 * Computes the value from the entity's contents with AbstractContainerMenu.m_38938_, and gives
	 * 0 if pos holds no LinkingTableBlockEntity.
	 */
	@Override
	public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
		BlockEntity tileentity = world.m_7702_(pos);
		return tileentity instanceof LinkingTableBlockEntity be ? AbstractContainerMenu.m_38938_(be) : 0;
	}
}
