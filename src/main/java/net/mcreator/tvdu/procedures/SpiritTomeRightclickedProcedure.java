/*
 * Passes the right-clicked item stack to GrimoireCollection.discover only for a ServerPlayer with
 * a non-null stack, the same call the siren grimoire procedure makes.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class SpiritTomeRightclickedProcedure {
    public static void execute(Entity entity, ItemStack itemstack) {
        if (!(entity instanceof ServerPlayer player) || itemstack == null) {
            return;
        }
        GrimoireCollection.discover(player, itemstack);
    }
}
