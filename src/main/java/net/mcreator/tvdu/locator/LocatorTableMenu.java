/*
 * Backs the locator table's container menu: nine table slots (blood reagent, one compass, seven
 * storage) followed by the 27 main player inventory slots and the 9 hotbar slots, at menu indices
 * 0-8, 9-35 and 36-44. The block-entity constructor works on the live table, while the buffer
 * constructor gives the client an empty nine-slot container filled by slot sync. Screen buttons
 * reach clickMenuButton, which either stores a spell choice in a data slot or casts through
 * LocatorMagic using table slots 0 and 1.
 */
package net.mcreator.tvdu.locator;

import net.mcreator.tvdu.block.entity.LocatorTableBlockEntity;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public final class LocatorTableMenu extends AbstractContainerMenu {
    private final Container table;
    public final BlockPos pos;
    private final Level level;
    /**
     * Both values live in data slots so the server's choice and failure mark reach the client
     * screen; failed holds only 0 or 1.
     */
    private final DataSlot choice = DataSlot.m_39401_();
    private final DataSlot failed = DataSlot.m_39401_();
    /**
     * Client-side constructor: items arrive through slot sync, so an empty container of the same
     * size is enough, and the position comes from the buffer the opener wrote.
     */
    public LocatorTableMenu(int id, Inventory inv, FriendlyByteBuf buf) { this(id, inv, new SimpleContainer(9), buf.m_130135_()); }
    public LocatorTableMenu(int id, Inventory inv, LocatorTableBlockEntity table) { this(id, inv, table, table.m_58899_()); }
    private LocatorTableMenu(int id, Inventory inv, Container table, BlockPos pos) {
        // The container must hold at least nine stacks or construction fails.
        super(LocatorTableMenus.TYPE, id); this.table = table; this.pos = pos; this.level = inv.f_35978_.m_9236_(); m_38869_(table, 9); m_38895_(choice); m_38895_(failed);
        // Slot 0 accepts only items tagged forge:blood.
        m_38897_(new Slot(table, 0, LocatorTableLayout.BLOOD_X, LocatorTableLayout.REAGENT_Y) { public boolean m_5857_(ItemStack stack) { return stack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))); } });
        // Slot 1 accepts only the compass item and holds one at most.
        m_38897_(new Slot(table, 1, LocatorTableLayout.COMPASS_X, LocatorTableLayout.REAGENT_Y) { public boolean m_5857_(ItemStack stack) { return stack.m_150930_(Items.f_42522_); } public int m_6641_() { return 1; } });
        // Storage slots 2-8 sit in one row, 18 pixels apart.
        for (int i = 2; i < 9; i++) m_38897_(new Slot(table, i, LocatorTableLayout.STORAGE_X + (i - 2) * 18, LocatorTableLayout.STORAGE_Y));
        // Menu indices 9-35 map to inventory indices 9-35, and the hotbar loop then maps 0-8, so
        // menu index 36 is hotbar slot 0.
        for (int y = 0; y < 3; y++) for (int x = 0; x < 9; x++) m_38897_(new Slot(inv, x + y * 9 + 9, LocatorTableLayout.INVENTORY_X + x * 18, LocatorTableLayout.INVENTORY_Y + y * 18));
        for (int x = 0; x < 9; x++) m_38897_(new Slot(inv, x, LocatorTableLayout.INVENTORY_X + x * 18, LocatorTableLayout.HOTBAR_Y));
    }
    /**
     * Clamps the synced value to 0..3 before indexing, so a stray 7 picks index 3 and -1 picks
     * index 0.
     */
    public LocatorSpell selected() { return LocatorSpell.values()[Math.max(0, Math.min(3, choice.m_6501_()))]; }
    public boolean failed() { return failed.m_6501_() != 0; }
    /**
     * The menu stays open only while the player is alive, not spectating, in the same loaded level
     * as a block that is still the locator table, and within 5 blocks of its center (squared
     * distance 25).
     */
    @Override public boolean m_6875_(Player player) { return player.m_6084_() && !player.m_5833_() && player.m_9236_() == level && level.m_46805_(pos) && level.m_8055_(pos).m_60713_((Block) TvduModBlocks.LOCATOR_TABLE.get()) && player.m_20238_(Vec3.m_82512_(pos)) <= 25; }
    // Buttons 0-3 select a spell, button 4 casts the selected one.
    @Override public boolean m_6366_(Player player, int button) {
        // Only the server acts, and a player who has walked away or lost the table cannot cast.
        if (!(player instanceof ServerPlayer server) || !m_6875_(player)) return false;
        // Picking a spell clears an earlier failure mark.
        if (button >= 0 && button < 4) { choice.m_6422_(button); failed.m_6422_(0); return true; }
        if (button != 4) return false;
        boolean ok = LocatorMagic.castFromTable(server, selected().words, table.m_8020_(0), table.m_8020_(1));
        // After a successful compass cast the stack in slot 1 goes to the player; if the inventory
        // will not take it, the compass stays in the slot and a chat message says so.
        if (ok && selected() == LocatorSpell.COMPASS) { ItemStack result = table.m_8020_(1); if (server.m_150109_().m_36054_(result)) table.m_6836_(1, ItemStack.f_41583_); else server.m_5661_(Localization.component("Your inventory is full; the enchanted compass remains in the table."), false); }
        // Changes are saved and broadcast before the flag is set; success closes the menu, failure
        // leaves it open showing the mark.
        table.m_6596_(); m_38946_(); failed.m_6422_(ok ? 0 : 1); if (ok) server.m_6915_(); return true;
    }
    @Override public ItemStack m_7648_(Player player, int index) {
        // Out-of-range indices return empty, which ends the shift-click loop.
        if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index); if (!slot.m_6657_()) return ItemStack.f_41583_; ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
        // Table items move to the player area, filled from the hotbar end first.
        if (index < 9) { if (!m_38903_(stack, 9, 45, true)) return ItemStack.f_41583_; } else {
            // From the player side, blood tries slot 0 and a compass slot 1; other items, or a
            // reagent that could not move at all, go to storage 2-8, and returning empty when
            // nothing moves stops the repeat.
            boolean moved = false; if (stack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) moved = m_38903_(stack, 0, 1, false); else if (stack.m_150930_(Items.f_42522_)) moved = m_38903_(stack, 1, 2, false); if (!moved && !m_38903_(stack, 2, 9, false)) return ItemStack.f_41583_;
        } if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_(); slot.m_142406_(player, stack); return copy;
    }
}
