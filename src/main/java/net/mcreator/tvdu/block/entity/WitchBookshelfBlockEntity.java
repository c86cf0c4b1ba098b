/*
 * Holds eighteen item slots that are read from and written to a compound tag, and exposes them to
 * automation through one Forge item-handler wrapper per side. Every slot takes any item from any
 * direction, and every side reports all slot indices. Opening it builds a
 * WitchBookshelfStorageMenu from a fresh buffer carrying f_58858_. The client update packet is
 * built from this entity, with m_5995_ supplying the tag from m_187480_.
 */
package net.mcreator.tvdu.block.entity;

import io.netty.buffer.Unpooled;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.world.inventory.WitchBookshelfStorageMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

public class WitchBookshelfBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
	/**
	 * Starts as 18 empty slots; m_6643_ reports this list's size, so replacing the list changes
	 * the slot count.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>m_122780_(18, ItemStack.f_41583_);
	/**
	 * One handler per Direction, in enum order, so getCapability can pick one by ordinal.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public WitchBookshelfBlockEntity(BlockPos position, BlockState state) {
		super(TvduModBlockEntities.WITCH_BOOKSHELF.get(), position, state);
	}

	/**
	 * The list is swapped for an empty one of its current size only when m_59631_ returns false,
	 * so slots missing from the tag end up empty rather than keeping old items; the helper call
	 * below runs either way.
	 */
	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.<ItemStack>m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	/**
	 * Stacks go into the tag only when m_59634_ returns false; otherwise nothing beyond what the
	 * superclass writes is added.
	 */
	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		if (!this.m_59634_(compound))
			ContainerHelper.m_18973_(compound, this.stacks);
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

	/**
	 * Stops at the first stack whose m_41619_ is false; an all-empty or zero-length list gives
	 * true.
	 */
	@Override
	public boolean m_7983_() {
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

    /**
     * m_6820_ and m_5446_ pass different strings to Localization.component, so the two names can
     * differ.
     */
    @Override
    public Component m_6820_() {
        return Localization.component("witch_bookshelf");
    }

    @Override
    public int m_6893_() {
        return 64;
    }

    /**
     * Writes f_58858_ into a new unpooled buffer and hands it to the menu with the window id and
     * player inventory.
     */
    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory player) {
        return new WitchBookshelfStorageMenu(id, player, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
    }

    @Override
    public Component m_5446_() {
        return Localization.component("Witch Bookshelf");
    }

	/**
	 * Returns the live list, not a copy, so changes made through it alter this container directly.
	 */
	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.stacks;
	}

	/**
	 * Adopts the given list by reference; its size becomes the new slot count.
	 */
	@Override
	protected void m_6520_(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}

	@Override
	public boolean m_7013_(int index, ItemStack stack) {
		return true;
	}

	/**
	 * With 18 slots this returns indices 0 through 17 for every side.
	 */
	@Override
	public int[] m_7071_(Direction side) {
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	/**
	 * Direction is ignored; m_7013_ decides, and it accepts any item at any index.
	 */
	@Override
	public boolean m_7155_(int index, ItemStack itemstack, @Nullable Direction direction) {
		return this.m_7013_(index, itemstack);
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return true;
	}

	/**
	 * While f_58859_ is false and a side is given, that side's handler is returned; a null side or
	 * any other capability goes to the superclass.
	 */
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		if (!this.f_58859_ && facing != null && capability == ForgeCapabilities.ITEM_HANDLER)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	/**
	 * Invalidating after the superclass call stops LazyOptionals already handed out by
	 * getCapability from resolving to this container.
	 */
	@Override
	public void m_7651_() {
		super.m_7651_();
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	/**
	 * Delegates to getUpdatePacket, which builds the packet from this entity.
	 */
	@Override
	public Packet m_58483_() {
		return this.getUpdatePacket();
	}
}
