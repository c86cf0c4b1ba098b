// Stand-in for Minecraft's RandomizableContainerBlockEntity (not the real one): a container block entity over a stack list with an optional loot table kept and saved (LootTable, LootTableSeed); unpacking rolls nothing (no loot data) and clears the table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
	protected ResourceLocation f_59605_;
	protected long f_59606_;

	protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	protected boolean m_59631_(CompoundTag tag) {
		if (tag.m_128425_("LootTable", 8)) {
			this.f_59605_ = new ResourceLocation(tag.m_128461_("LootTable"));
			this.f_59606_ = tag.m_128454_("LootTableSeed");
			return true;
		}
		return false;
	}

	protected boolean m_59634_(CompoundTag tag) {
		if (this.f_59605_ == null)
			return false;
		tag.m_128359_("LootTable", this.f_59605_.toString());
		if (this.f_59606_ != 0L)
			tag.m_128356_("LootTableSeed", this.f_59606_);
		return true;
	}

	public void m_59640_(Player player) {
		unpackLootTable(player);
	}

	public void unpackLootTable(Player player) {
		// A null level is passed over here, while Minecraft reads the level's server without
		// checking the level first.
		if (this.f_59605_ != null && this.f_58857_ != null && this.f_58857_.m_7654_() != null) {
			this.f_59605_ = null;
			this.m_6596_();
		}
	}

	protected abstract NonNullList<ItemStack> m_7086_();

	protected abstract void m_6520_(NonNullList<ItemStack> items);

	@Override
	public boolean m_7983_() {
		m_59640_(null);
		for (ItemStack s : m_7086_())
			if (!s.m_41619_())
				return false;
		return true;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		m_59640_(null);
		return m_7086_().get(slot);
	}

	@Override
	public ItemStack m_7407_(int slot, int amount) {
		m_59640_(null);
		ItemStack s = ContainerHelper.m_18969_(m_7086_(), slot, amount);
		if (!s.m_41619_())
			m_6596_();
		return s;
	}

	@Override
	public ItemStack m_8016_(int slot) {
		m_59640_(null);
		return ContainerHelper.m_18966_(m_7086_(), slot);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		m_59640_(null);
		m_7086_().set(slot, stack);
		if (stack.m_41613_() > m_6893_())
			stack.m_41764_(m_6893_());
		m_6596_();
	}

	@Override
	public boolean m_6542_(Player player) {
		return net.minecraft.world.Container.m_272074_(this, player);
	}

	@Override
	public void m_6211_() {
		m_7086_().clear();
	}

	@Override
	public boolean m_7525_(Player player) {
		return super.m_7525_(player) && (this.f_59605_ == null || !player.m_5833_());
	}

	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		if (m_7525_(player)) {
			m_59640_(inventory.f_35978_);
			return m_6555_(id, inventory);
		}
		return null;
	}
}
