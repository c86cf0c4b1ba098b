/*
 * Draws the container screen for the accessory menu. It shows a scaled page background, a framed
 * square behind each menu slot and a mouse-following preview of the menu's entity, then translated
 * labels for the neck, ring and inventory areas. The background method works in absolute screen
 * coordinates by adding the panel corner, while the label method uses small panel-relative
 * offsets. The menu-state hook does nothing, so no server message changes what is shown.
 */
package net.mcreator.tvdu.client.gui;

import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.world.inventory.AccessorySlotsMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class AccessorySlotsScreen extends AbstractContainerScreen<AccessorySlotsMenu> implements TvduModScreens.ScreenAccessor {
    private static final ResourceLocation PAGE =
            new ResourceLocation("tvdu:textures/screens/grimoires/bkg2.png");

    public AccessorySlotsScreen(AccessorySlotsMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 300 by 236; the background image below is sized from these numbers.
        this.f_97726_ = 300;
        this.f_97727_ = 236;
    }

    /**
     * Every update is ignored because this screen has no editable widgets to keep in step with the
     * menu.
     */
    @Override
    public void updateMenuState(int elementType, String name, Object element) {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The whole 1536 by 1024 page image is scaled into 324 by 246. With the -12 and -5 offset
        // it overhangs the 300 by 236 panel by 12 pixels on the left and right and 5 on the top
        // and bottom.
        guiGraphics.m_280411_(PAGE, this.f_97735_ - 12, this.f_97736_ - 5, 324, 246, 0, 0, 1536, 1024, 1536, 1024);

        // Slot positions are relative to the panel, so the corner is added. Each slot gets an 18
        // by 18 dark frame one pixel outside its 16 by 16 area, then a lighter fill inside it.
        // Both colours are fully opaque ARGB.
        for (Slot slot : this.f_97732_.f_38839_) {
            int slotX = this.f_97735_ + slot.f_40220_;
            int slotY = this.f_97736_ + slot.f_40221_;
            guiGraphics.m_280509_(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF795332);
            guiGraphics.m_280509_(slotX, slotY, slotX + 16, slotY + 16, 0xFFB89B6B);
        }

        // The preview is anchored 82 right and 143 down from the corner at scale 49. Its angles
        // are the atan of the mouse offset divided by 80, so a mouse 80 pixels left of the anchor
        // gives about 0.785 radians. Pitch is measured from a point 70 down rather than from the
        // anchor.
        InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics,
                this.f_97735_ + 82, this.f_97736_ + 143, 49,
                (float) Math.atan((this.f_97735_ + 82 - mouseX) / 80.0),
                (float) Math.atan((this.f_97736_ + 70 - mouseY) / 80.0),
                this.f_97732_.entity);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.accessories"), 31, 12, 0xFF3E2517, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.accessories.neck"), 178, 19, 0xFF3E2517, false);
        guiGraphics.m_280554_(this.f_96547_, Component.m_237115_("gui.tvdu.accessories.main_rings"), 172, 61, 112, 0xFF3E2517);
        guiGraphics.m_280554_(this.f_96547_, Component.m_237115_("gui.tvdu.accessories.off_rings"), 172, 99, 112, 0xFF3E2517);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("container.inventory"), 69, 145, 0xFF3E2517, false);
    }
}
