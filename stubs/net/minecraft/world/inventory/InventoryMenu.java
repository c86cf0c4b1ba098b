// Stand-in for Minecraft's InventoryMenu (not the real one): the player's own menu (2x2 crafting grid, result, armour, inventory, offhand) with its quick move; no recipes are matched.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
	private static final EquipmentSlot[] SLOT_IDS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
	private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
	private final SimpleContainer resultSlots = new SimpleContainer(1);
	public final boolean f_39697_;

	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		super(null, 0);
		this.f_39697_ = active;
		m_38897_(new Slot(resultSlots, 0, 154, 28) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		});
		for (int row = 0; row < 2; row++)
			for (int col = 0; col < 2; col++)
				m_38897_(new Slot(craftSlots, col + row * 2, 98 + col * 18, 18 + row * 18));
		for (int i = 0; i < 4; i++) {
			EquipmentSlot equipment = SLOT_IDS[i];
			// The game also stops non-creative players from taking armour with the binding curse
			// out of these slots. No mayPickup override does that here.
			m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
				@Override
				public int m_6641_() {
					return 1;
				}

				@Override
				public boolean m_5857_(ItemStack stack) {
					return slotFor(stack) == equipment;
				}
			});
		}
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
		m_38897_(new Slot(inventory, 40, 77, 62));
	}

	private static EquipmentSlot slotFor(ItemStack stack) {
		// The game's slot lookup also maps shields to OFFHAND and elytra and carved pumpkins to
		// their slots. Here anything but ArmorItem gives MAINHAND.
		return stack.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
	}

	public CraftingContainer m_39730_() {
		return craftSlots;
	}

	public CraftingContainer getCraftSlots() {
		return m_39730_();
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		// The game also clears the result slot on close, which this stub does not.
		if (!player.m_9236_().m_5776_())
			m_150411_(player, craftSlots);
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack result = ItemStack.f_41583_;
		Slot slot = f_38839_.get(index);
		if (slot.m_6657_()) {
			ItemStack stack = slot.m_7993_();
			result = stack.m_41777_();
			EquipmentSlot equipment = slotFor(result);
			boolean moved;
			if (index == 0)
				moved = m_38903_(stack, 9, 45, true);
			else if (index >= 1 && index < 5 || index >= 5 && index < 9)
				moved = m_38903_(stack, 9, 45, false);
			else if (equipment.m_20743_() == EquipmentSlot.Type.ARMOR && !f_38839_.get(8 - equipment.m_20749_()).m_6657_())
				moved = m_38903_(stack, 8 - equipment.m_20749_(), 9 - equipment.m_20749_(), false);
			else if (equipment == EquipmentSlot.OFFHAND && !f_38839_.get(45).m_6657_())
				moved = m_38903_(stack, 45, 46, false);
			else if (index >= 9 && index < 36)
				moved = m_38903_(stack, 36, 45, false);
			else if (index >= 36 && index < 45)
				moved = m_38903_(stack, 9, 36, false);
			else
				moved = m_38903_(stack, 9, 45, false);
			if (!moved)
				return ItemStack.f_41583_;
			if (stack.m_41619_())
				slot.m_269060_(ItemStack.f_41583_);
			else
				slot.m_6654_();
			if (stack.m_41613_() == result.m_41613_())
				return ItemStack.f_41583_;
			slot.m_142406_(player, stack);
		}
		return result;
	}
}
