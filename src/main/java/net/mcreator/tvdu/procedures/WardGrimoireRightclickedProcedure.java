/*
 * Lets a server-side player who right-clicks with a grimoire record it in GrimoireCollection;
 * client-side calls and null stacks do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class WardGrimoireRightclickedProcedure {
    public static void execute(Entity entity, ItemStack itemstack) {
        if (!(entity instanceof ServerPlayer player) || itemstack == null) return;
        GrimoireCollection.discover(player, itemstack);
    }
}
