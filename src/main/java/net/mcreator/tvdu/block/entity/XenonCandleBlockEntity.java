/*
 * Stores nine item slots in a compound tag and exposes them through a Forge item-handler wrapper
 * for each side, with every slot open to any item from any direction. Opening it gives a one-row
 * ChestMenu over this container itself, so menu changes edit these stacks. The client update
 * packet is built from this entity, and m_5995_ supplies the tag from m_187480_.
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

public class XenonCandleBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
	/**
	 * Nine empty slots initially; m_6643_ tracks this list's size.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>m_122780_(9, ItemStack.f_41583_);
	/**
	 * One wrapper per Direction, looked up by ordinal in getCapability.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public XenonCandleBlockEntity(BlockPos position, BlockState state) {
		super(TvduModBlockEntities.XENON_CANDLE.get(), position, state);
	}

	/**
	 * Only when m_59631_ returns false is the list rebuilt empty at its current size, so slots
	 * absent from the tag end empty; the helper fills from the tag in both cases.
	 */
	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.<ItemStack>m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	/**
	 * Stack data is written only when m_59634_ returns false.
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
	 * Ends early with false at the first stack whose m_41619_ is false; a list of only empty
	 * stacks gives true.
	 */
	@Override
	public boolean m_7983_() {
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

    /**
     * Passes a different string to Localization.component than m_5446_ does.
     */
    @Override
    public Component m_6820_() {
        return Localization.component("xenon_candle");
    }

    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory player) {
        // The menu is backed by this container's nine slots.
        return new ChestMenu(MenuType.f_39957_, id, player, this, 1);
    }

    @Override
    public Component m_5446_() {
        return Localization.component("Anfangs");
    }

	/**
	 * The live list is returned, so outside edits change this container.
	 */
	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.stacks;
	}

	/**
	 * Takes the given list by reference, which also sets the slot count.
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
	 * Every side gets all indices, 0 through 8 with the default nine slots.
	 */
	@Override
	public int[] m_7071_(Direction side) {
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	/**
	 * The direction plays no part; m_7013_ accepts any item in any slot.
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
	 * Per-side handlers are returned only while f_58859_ is false and a non-null side is asked for
	 * the item-handler capability; anything else goes to the superclass.
	 */
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		if (!this.f_58859_ && facing != null && capability == ForgeCapabilities.ITEM_HANDLER)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	/**
	 * Handlers are invalidated after the superclass call so LazyOptionals from getCapability stop
	 * resolving to this container.
	 */
	@Override
	public void m_7651_() {
		super.m_7651_();
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	/**
	 * Delegates to getUpdatePacket, which wraps this entity in a packet.
	 */
	@Override
	public Packet m_58483_() {
		return this.getUpdatePacket();
	}
}
