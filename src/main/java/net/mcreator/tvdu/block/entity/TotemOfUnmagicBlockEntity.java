/*
 * Holds nine item stacks for a block, stores them in tag data, and lets any face insert or extract
 * any stack through Forge item handlers and sided container calls. Clients get the contents
 * through getUpdatePacket and the tag that m_5995_ returns. A one-row ChestMenu over the same list
 * serves as its screen.
 */
package net.mcreator.tvdu.block.entity;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

public class TotemOfUnmagicBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(9, ItemStack.f_41583_);
	/**
	 * Holds one wrapper per Direction, in values() order, so getCapability can look one up by the
	 * face's ordinal.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public TotemOfUnmagicBlockEntity(BlockPos position, BlockState state) {
		super(TvduModBlockEntities.TOTEM_OF_UNMAGIC.get(), position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// If m_59631_ returns false, a new list of m_6643_ empty stacks (nine, since m_6643_ reads
		// the current size) replaces the old one, so ContainerHelper starts from empty slots;
		// otherwise the list is reused.
		if (!this.m_59631_(compound)) {
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		}
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// Stacks go into the tag only when m_59634_ returns false.
		if (!this.m_59634_(compound)) {
			ContainerHelper.m_18973_(compound, this.stacks);
		}
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187480_();
	}

	@Override
	public int m_6643_() {
		return stacks.size();
	}

	@Override
	public boolean m_7983_() {
		// Returns false as soon as one stack's m_41619_ is false, and true only when every stack
		// is empty.
		for (ItemStack itemstack : this.stacks) {
			if (!itemstack.m_41619_())
				return false;
		}
		return true;
	}

	@Override
	public Component m_6820_() {
		return Localization.component("totem_of_unmagic");
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
		// The last argument is the row count, and one row gives the nine slots the list holds.
		return new ChestMenu(MenuType.f_39957_, id, inventory, this, 1);
	}

	@Override
	public Component m_5446_() {
		return Localization.component("Totem Of Unmagic");
	}

	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.stacks;
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}

	@Override
	public boolean m_7013_(int index, ItemStack stack) {
		return true;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// Each side is offered all nine slot indices, 0 to 8.
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	@Override
	public boolean m_7155_(int index, ItemStack itemstack, @Nullable Direction direction) {
		// Any side, even a null one, may insert because m_7013_ accepts every stack; m_7157_ below
		// lets any side extract.
		return this.m_7013_(index, itemstack);
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Only a non-null face requesting ITEM_HANDLER while f_58859_ is false gets a wrapper; all
		// other requests go to the inherited lookup.
		if (!this.f_58859_ && facing != null && capability == ForgeCapabilities.ITEM_HANDLER)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		// The wrappers are invalidated after the inherited handling so held references stop
		// reaching this container.
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}
}
