/*
 * Casts the named ancient magic phrase through AncientMagic.cast for a server-side player; any
 * other entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class VittoBroscheTaremCarManifestoFenProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer p) {
			AncientMagic.cast(p, "vitto brosche tarem car manifesto fen");
		}
	}
}
