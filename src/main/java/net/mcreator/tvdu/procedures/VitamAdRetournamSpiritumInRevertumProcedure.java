/*
 * Casts the named spirit phrase through AncientSpirits.cast for a server-side player; any other
 * entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientSpirits;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class VitamAdRetournamSpiritumInRevertumProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer p) {
			AncientSpirits.cast(p, "vitam ad retournam spiritum in revertum");
		}
	}
}
