/*
 * Forwards the entity and item stack straight to GrimoireStudy.rightClick, with no null or type
 * checks of its own on either argument.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class SpiritGrimoireRightclickedProcedure {
    public static void execute(Entity entity, ItemStack itemstack) {
        GrimoireStudy.rightClick(entity, itemstack);
    }
}
