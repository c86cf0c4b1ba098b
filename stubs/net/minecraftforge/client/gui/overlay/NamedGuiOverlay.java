// Stand-in for Forge's NamedGuiOverlay (not the real one): a HUD overlay by its id; drawing is not rebuilt.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
