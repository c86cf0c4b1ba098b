/*
 * Records a right-clicked grimoire with GrimoireCollection, but only for a server-side player and
 * a non-null item stack.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class BlackGrimoireRightclickedProcedure {
    public static void execute(Entity entity, ItemStack itemstack) {
        if (entity instanceof ServerPlayer player && itemstack != null) {
            GrimoireCollection.discover(player, itemstack);
        }
    }
}
