package net.mcreator.tvdu.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.tvdu.init.TvduModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * 9 slots over the items of the Original's coffin, then the player's inventory and hotbar. Without
 * a block entity the slots use a temporary handler whose items go back to the player on close.
 */
public class OriginalCoffinGUIMenu extends AbstractContainerMenu implements TvduModMenus.MenuAccessor {
	public final Map<String, Object> menuState = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private IItemHandler internal;
	private boolean bound;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
	private Block boundBlock = null;

	public OriginalCoffinGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(TvduModMenus.ORIGINAL_COFFIN_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		this.internal = new ItemStackHandler(9);
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			access = ContainerLevelAccess.m_39289_(world, pos);
			// Bound to the block entity's item handler when there is one.
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity != null)
				blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					this.internal = capability;
					this.boundBlock = blockEntity.m_58900_().m_60734_();
					this.bound = true;
				});
		}
		for (int i = 0; i < 9; i++)
			this.customSlots.put(i, this.m_38897_(new SlotItemHandler(internal, i, 8 + i % 9 * 18, 18 + i / 9 * 18)));
		for (int row = 0; row < 3; ++row)
			for (int column = 0; column < 9; ++column)
				this.m_38897_(new Slot(inv, column + (row + 1) * 9, 8 + column * 18, 49 + row * 18));
		for (int column = 0; column < 9; ++column)
			this.m_38897_(new Slot(inv, column, 8 + column * 18, 107));
	}

	@Override
	public boolean m_6875_(Player player) {
		// A bound menu stays open while its block is still there and the player within 8 blocks.
		return boundBlock == null || AbstractContainerMenu.m_38889_(access, player, boundBlock);
	}

	// Slots 0-8 are the menu's own, the rest the player's
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = this.f_38839_.get(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack source = slot.m_7993_();
		ItemStack copy = source.m_41777_();
		// Menu items go to the player's slots, hotbar first; player items go to the menu.
		if (index < 9 ? !this.m_38903_(source, 9, this.f_38839_.size(), true) : !this.m_38903_(source, 0, 9, false))
			return ItemStack.f_41583_;
		if (source.m_41619_())
			slot.m_269060_(ItemStack.f_41583_);
		else
			slot.m_6654_();
		slot.m_142406_(player, source);
		return copy;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		// Only the temporary handler's items are handed back; a bound handler keeps its own.
		if (!bound && !player.m_9236_().m_5776_())
			for (int i = 0; i < internal.getSlots(); ++i) {
				ItemStack stack = internal.extractItem(i, internal.getStackInSlot(i).m_41613_(), false);
				if (!player.m_6084_() || player instanceof ServerPlayer serverPlayer && serverPlayer.m_9232_())
					player.m_36176_(stack, false);
				else
					player.m_150109_().m_150079_(stack);
			}
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
}
