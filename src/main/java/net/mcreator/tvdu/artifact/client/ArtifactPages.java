/*
 * Draws a book-style backdrop for a container screen: a 200x184 page is cut from a 1536x1024
 * texture and placed 12 left and 9 above the origin, then each menu slot gets a dark one-pixel
 * frame around a lighter 16x16 square.
 */
package net.mcreator.tvdu.artifact.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public final class ArtifactPages {
    private static final ResourceLocation BOOK = new ResourceLocation("tvdu:textures/screens/grimoires/bkg2.png");

    public static void draw(GuiGraphics g, int left, int top, AbstractContainerMenu menu) {
        g.m_280411_(BOOK, left - 12, top - 9, 200, 184, 0.0F, 0.0F, 1536, 1024, 1536, 1024);

        for (Slot slot : menu.f_38839_) {
            int x = left + slot.f_40220_;
            int y = top + slot.f_40221_;
            g.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xff795332);
            g.m_280509_(x, y, x + 16, y + 16, 0xffb89b6b);
        }
    }
}
