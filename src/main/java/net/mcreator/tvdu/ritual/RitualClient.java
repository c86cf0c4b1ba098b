/*
 * Client-only setup for the ritual content: it binds the ritual menu type to EarthScreen and tints
 * the black salt circle block and item a fixed grey. EarthScreen draws the earth bed panel and its
 * slots. Its one button sends a RitualNetwork packet with the open container's id and action 1 to
 * the server, which is how the revive request leaves the client.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class RitualClient {

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // Screen registration is queued with enqueueWork instead of running on the setup event's
        // thread.
        event.enqueueWork(() -> MenuScreens.m_96206_(RitualContent.menu(), EarthScreen::new));
    }

    @SubscribeEvent
    public static void blockColours(RegisterColorHandlersEvent.Block event) {
        // Returns 0x555555 for every tint index, so all tinted layers share one grey.
        event.register((state, level, pos, tint) -> 0x555555, RitualContent.block("black_salt_circle"));
    }

    @SubscribeEvent
    public static void itemColours(RegisterColorHandlersEvent.Item event) {
        event.register((stack, tint) -> 0x555555, RitualContent.item("black_salt_circle"));
    }

    public static final class EarthScreen extends AbstractContainerScreen<EarthBedMenu> {
        public EarthScreen(EarthBedMenu menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
            // The panel is 176x182 with the inventory label at y 88; the 192x198 background
            // texture is 8 px wider on each side.
            this.f_97726_ = 176;
            this.f_97727_ = 182;
            this.f_97731_ = 88;
        }

        @Override
        protected void m_7856_() {
            super.m_7856_();
            // The button is 104 wide at x offset 36, which centres it in the 176 px panel: 36 +
            // 104 + 36 = 176.
            m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.earth_bed.revive"),
                    button -> TvduMod.PACKET_HANDLER.sendToServer(new RitualNetwork(this.f_97732_.f_38840_, 1)))
                    .m_252987_(this.f_97735_ + 36, this.f_97736_ + 68, 104, 20).m_253136_());
        }

        @Override
        protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
            // The texture is drawn from 8 px above and left of the panel at its full 192x198 size,
            // so it frames the 176x182 area.
            graphics.m_280163_(new ResourceLocation("tvdu:textures/screens/grimoires/vintage.png"),
                    this.f_97735_ - 8, this.f_97736_ - 8, 0, 0, 192, 198, 192, 198);
            // A translucent brown fill (alpha 0x99) behind the slot grid, from y 96 to 178.
            graphics.m_280509_(this.f_97735_ + 4, this.f_97736_ + 96, this.f_97735_ + 172, this.f_97736_ + 178, 0x99412B23);
            // Each slot gets an 18x18 dark frame and a 16x16 light fill one pixel inside it.
            for (Slot slot : this.f_97732_.f_38839_) {
                graphics.m_280509_(this.f_97735_ + slot.f_40220_ - 1, this.f_97736_ + slot.f_40221_ - 1,
                        this.f_97735_ + slot.f_40220_ + 17, this.f_97736_ + slot.f_40221_ + 17, 0xFF5B4937);
                graphics.m_280509_(this.f_97735_ + slot.f_40220_, this.f_97736_ + slot.f_40221_,
                        this.f_97735_ + slot.f_40220_ + 16, this.f_97736_ + slot.f_40221_ + 16, 0xFFBBAA88);
            }
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The order matters: the background dim goes first, then the screen, then the normal
            // item tooltips.
            m_280273_(graphics);
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
            m_280072_(graphics, mouseX, mouseY);
            // Hint tooltips over the first four slots while they are empty
            for (int i = 0; i < 4; i++) {
                Slot slot = this.f_97732_.f_38839_.get(i);
                // The hit test covers the slot's 16x16 area relative to the panel, with exclusive
                // upper bounds.
                if (!slot.m_6657_() && mouseX >= this.f_97735_ + slot.f_40220_ && mouseX < this.f_97735_ + slot.f_40220_ + 16
                        && mouseY >= this.f_97736_ + slot.f_40221_ && mouseY < this.f_97736_ + slot.f_40221_ + 16) {
                    graphics.m_280557_(this.f_96547_, Component.m_237115_("gui.tvdu.earth_bed.slot_" + i), mouseX, mouseY);
                }
            }
        }
    }
}
