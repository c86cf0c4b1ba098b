/*
 * Passes the right-clicked item stack to GrimoireCollection.discover, but only for a server-side
 * player with a non-null stack. Other entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class BookOfShadowsRightclickedProcedure {

    public static void execute(Entity entity, ItemStack itemstack) {
        if (entity instanceof ServerPlayer player && itemstack != null) {
            GrimoireCollection.discover(player, itemstack);
        }
    }
}
