/*
 * Casts the ancient spell keyed "ubi naturam" via AncientMagic for a server-side player only;
 * others are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class UbiNaturamProcedure {

	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer p) AncientMagic.cast(p, "ubi naturam");
	}
}
