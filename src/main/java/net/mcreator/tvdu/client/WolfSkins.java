/*
 * Maps a numeric skin choice to one of the wolf texture locations held in a fixed array, falling
 * back to the first texture when the choice is out of range.
 */
package net.mcreator.tvdu.client;

import net.minecraft.resources.ResourceLocation;

public final class WolfSkins {

    private static final ResourceLocation[] SKINS = new ResourceLocation[]{
        new ResourceLocation("tvdu", "textures/entities/wolf_black.png"),
        new ResourceLocation("tvdu", "textures/entities/wolf_brown.png"),
        new ResourceLocation("tvdu", "textures/entities/wolf_blackbrown.png"),
        new ResourceLocation("tvdu", "textures/entities/wolf_blackgrey.png"),
        new ResourceLocation("tvdu", "textures/entities/wolf_blackbrownwhite.png"),
        new ResourceLocation("tvdu", "textures/entities/wolf_dirty.png"),
        new ResourceLocation("tvdu", "textures/entities/wolf_snowy.png"),
        new ResourceLocation("tvdu", "textures/entities/wolf_dirty.png")
    };

    private WolfSkins() {
    }

    public static ResourceLocation texture(double choice) {
        int index = (int) choice;
        // Choices are one-based and truncated: 3.7 becomes 3 and selects index 2, while 0,
        // negatives, NaN (cast to 0) and anything above the array length all select the first
        // entry.
        return SKINS[index < 1 || index > SKINS.length ? 0 : index - 1];
    }
}
