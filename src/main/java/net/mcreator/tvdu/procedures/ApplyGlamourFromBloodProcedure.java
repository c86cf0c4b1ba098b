/*
 * Lets a server-side player take on a glamour from blood. The held blood item is found in the main
 * hand, or else the off hand, and its owner UUID is read from the item's NBT. That UUID goes to
 * GlamourManager.apply. Each failure stops the call and sends an action-bar message: no blood
 * held, no tag on the stack, or an owner that cannot be read as a UUID.
 */
package net.mcreator.tvdu.procedures;

import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.glamour.GlamourManager;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ApplyGlamourFromBloodProcedure {
    /**
     * This is the tvdu:blood item tag, which is a different tag from the forge:blood tag that the
     * ritual spells check.
     */
    private static final TagKey<Item> BLOOD_ITEMS = TagKey.m_203882_(
            Registries.f_256913_,
            new ResourceLocation("tvdu", "blood")
    );

    private ApplyGlamourFromBloodProcedure() {
    }

    public static void execute(Entity entity) {
        // Interception happens before the ServerPlayer check, so the repeated call goes through
        // the same gate.
        if (ExpressionCasting.intercept(entity, () -> execute(entity))) return;
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        ItemStack bloodStack = findHeldBloodItem(player);
        if (bloodStack.m_41619_()) {
            player.m_5661_(
                    Localization.component("You must hold blood carrying the tvdu:blood item tag."),
                    true
            );
            return;
        }

        CompoundTag itemData = bloodStack.m_41783_();
        if (itemData == null) {
            player.m_5661_(
                    Localization.component("This blood has no owner data."),
                    true
            );
            return;
        }

        UUID ownerUuid = readOwnerUuid(itemData);
        if (ownerUuid == null) {
            player.m_5661_(
                    Localization.component("The blood's owner tag is missing or is not a valid UUID."),
                    true
            );
            return;
        }

        GlamourManager.apply(player, ownerUuid);
    }

    /**
     * The main hand wins when both hands hold blood. The empty stack is returned as a sentinel,
     * and the caller tests it with m_41619_.
     */
    private static ItemStack findHeldBloodItem(ServerPlayer player) {
        ItemStack mainHand = player.m_21205_();
        if (mainHand.m_204117_(BLOOD_ITEMS)) {
            return mainHand;
        }

        ItemStack offHand = player.m_21206_();
        if (offHand.m_204117_(BLOOD_ITEMS)) {
            return offHand;
        }

        return ItemStack.f_41583_;
    }

    /**
     * Two stored forms are accepted. The first is the native UUID form that m_128403_ detects, and
     * it is read directly.
     */
    private static UUID readOwnerUuid(CompoundTag itemData) {
        if (itemData.m_128403_("owner")) {
            return itemData.m_128342_("owner");
        }

        // 8 is the NBT string tag type
        if (itemData.m_128425_("owner", 8)) {
            // A string owner is trimmed before parsing, so padded text still parses, and malformed
            // text gives null rather than an exception.
            String ownerText = itemData.m_128461_("owner").trim();
            try {
                return UUID.fromString(ownerText);
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }

        return null;
    }
}
