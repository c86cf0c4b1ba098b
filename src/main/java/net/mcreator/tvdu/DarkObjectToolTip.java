/*
 * Adds dark-object details to item tooltips on the client. For an eligible stack it walks the
 * "passive" list, then the "hostile" list, and resolves each entry's "effect" id through the Forge
 * effect registry. It appends one localized line per entry whose id resolves, and silently skips
 * entries whose id cannot be parsed or is not registered. A magic-over-capacity line follows, and
 * a purple heading is inserted at the top last.
 */
package net.mcreator.tvdu;

import java.util.List;

import net.mcreator.tvdu.artifact.ArtifactEnchantments;
import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class DarkObjectToolTip {
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!DarkObjects.eligible(stack)) return;
        for (String kind : List.of("passive", "hostile")) {
            for (Tag value : DarkObjects.read(stack).m_128437_(kind, 10)) {
                // The list is requested with element type 10, the NBT compound type, so every
                // element is a CompoundTag and the cast holds.
                CompoundTag tag = (CompoundTag) value;
                ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("effect"));
                MobEffect effect = id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
                if (effect == null) continue;
                // The stored amplifier is clamped to 0..2 and shown plus one, so 5 displays 3 and
                // -1 displays 1. Upkeep is computed only for passive entries; hostile ones show 0.
                event.getToolTip().add(Component.m_237110_(
                        "tooltip.tvdu.artifact.property", effect.m_19482_(),
                        Math.min(2, Math.max(0, tag.m_128451_("amplifier"))) + 1,
                        Component.m_237115_(tag.m_128471_("active") ? "gui.tvdu.kemiya.active"
                                : "gui.tvdu.kemiya.inactive"),
                        kind.equals("passive") ? ArtifactEnchantments.upkeep(tag) : 0));
            }
        }
        // Both stored values are truncated to whole numbers for display.
        event.getToolTip().add(Component.m_237110_("tooltip.tvdu.artifact.magic", (int) DarkObjects.magic(stack), (int) DarkObjects.capacity(stack)));
        // Added last but at index 0, so the heading ends up above every line appended above.
        event.getToolTip().add(0, Localization.component("Dark Object").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
