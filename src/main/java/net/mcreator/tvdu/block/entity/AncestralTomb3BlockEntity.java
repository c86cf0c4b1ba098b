/*
 * Block entity holding a 27-slot item list that both AncestralTombGUIMenu and Forge item-handler
 * capabilities work on, tied to the ANCESTRAL_TOMB_3 entry and the "ancestral_tomb_3" key. The
 * list is the shared state: m_142466_ and m_183515_ exchange it with a CompoundTag through
 * ContainerHelper, m_7086_ and m_6520_ hand it to or replace it for the superclass, and the
 * SidedInvWrapper handlers reach it through this class's WorldlyContainer methods. Every slot is
 * open on every side and accepts any stack.
 */
package net.mcreator.tvdu.block.entity;

import io.netty.buffer.Unpooled;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.world.inventory.AncestralTombGUIMenu;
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

public class AncestralTomb3BlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

	/**
	 * Starts as 27 copies of ItemStack.f_41583_; m_142466_ and m_6520_ replace the whole
	 * reference, and m_6643_ reports the size of whichever list is current.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>m_122780_(27, ItemStack.f_41583_);
	/**
	 * Built from Direction.values(), so entry i belongs to the Direction whose ordinal is i, which
	 * getCapability relies on when indexing.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public AncestralTomb3BlockEntity(BlockPos position, BlockState state) {
		super(TvduModBlockEntities.ANCESTRAL_TOMB_3.get(), position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// The new list is sized by m_6643_ before the assignment, so it takes the old list's size
		// (27 by default); ContainerHelper runs afterwards whether or not this branch is taken.
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.<ItemStack>m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// Unlike loading, the ContainerHelper step is skipped entirely here when m_59634_ returns
		// true.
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

	@Override
	public boolean m_7983_() {
		// Returns false at the first stack whose m_41619_ is false; a zero-length list yields
		// true.
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

	@Override
	public Component m_6820_() {
		return Localization.component("ancestral_tomb_3");
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory player) {
		return new AncestralTombGUIMenu(id, player, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
	}

	@Override
	public Component m_5446_() {
		return Localization.component("Ancestral Tomb");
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
	public boolean m_7013_(int slot, ItemStack stack) {
		return true;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// Same array for every side: 0 through m_6643_()-1, e.g. 0..26 for the default 27 slots.
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		// Accepts whatever m_7013_ accepts, which is every stack, so the direction, even null, has
		// no effect.
		return this.m_7013_(index, stack);
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Only a non-null facing asking for the item handler while f_58859_ is false gets a
		// per-side wrapper; a null facing falls through to super.
		if (!this.f_58859_ && facing != null && capability == ForgeCapabilities.ITEM_HANDLER)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		// Runs after super so every side's LazyOptional handed out by getCapability is
		// invalidated.
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	@Override
	public Packet m_58483_() {
		return this.getUpdatePacket();
	}
}
