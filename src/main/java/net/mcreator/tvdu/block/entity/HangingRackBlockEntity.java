/*
 * Block entity owning a RackInventory that calls changed() on each edit. changed() marks the
 * entity dirty and, when the level's f_46443_ flag is false, calls m_7260_ with flag 3. The
 * inventory is written to and read from the "Items" tag, and the same data goes to clients through
 * m_58483_ and m_5995_.
 */
package net.mcreator.tvdu.block.entity;

import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.mcreator.tvdu.rack.RackInventory;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the three hooks of a hanging rack. Every change is saved and sent to clients, which draw
 * the hung items.
 */
public class HangingRackBlockEntity extends BlockEntity {
	/**
	 * Handing over this::changed is what ties inventory edits to saving and client updates.
	 */
	private final RackInventory items = new RackInventory(this::changed);

	public HangingRackBlockEntity(BlockPos position, BlockState state) {
		super(TvduModBlockEntities.HANGING_RACK.get(), position, state);
	}

	public RackInventory items() {
		return items;
	}

	// drops every hung item at the rack, used when the block is removed
	public void dropContents() {
		// With no level there is nowhere to spawn items, so nothing drops.
		if (this.f_58857_ == null)
			return;
		for (int slot = 0; slot < RackInventory.SLOTS; slot++) {
			ItemStack stack = items.getStackInSlot(slot);
			// Empty slots are skipped; each spawned item is a copy placed 0.5 into the block on
			// each axis, its centre.
			if (!stack.m_41619_())
				Containers.m_18992_(this.f_58857_, this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 0.5, this.f_58858_.m_123343_() + 0.5, stack.m_41777_());
		}
	}

	private void changed() {
		this.m_6596_();
		// Old and new state passed to m_7260_ are the same, since only the block entity data
		// changed.
		if (this.f_58857_ != null && !this.f_58857_.f_46443_)
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// Reads back the same "Items" key that m_183515_ writes.
		items.deserializeNBT(compound.m_128469_("Items"));
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128365_("Items", items.serializeNBT());
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		// The update packet from m_58483_ is built from this entity and carries the tag from
		// m_187480_.
		return this.m_187480_();
	}
}
