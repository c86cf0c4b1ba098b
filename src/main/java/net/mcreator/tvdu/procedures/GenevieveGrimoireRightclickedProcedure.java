package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

// Right-clicking this grimoire hands it to the GrimoireCollection for discovery.
public class GenevieveGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		// Callers that are not server players, and null stacks, do nothing.
		if (entity instanceof ServerPlayer _ep && itemstack != null)
			GrimoireCollection.discover(_ep, itemstack);
	}
}
