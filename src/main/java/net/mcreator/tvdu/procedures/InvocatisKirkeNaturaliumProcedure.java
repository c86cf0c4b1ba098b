/*
 * Casts the ancient spell "invocatis kirke naturalium" through AncientMagic when the entity is a
 * ServerPlayer; any other entity does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class InvocatisKirkeNaturaliumProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			AncientMagic.cast(player, "invocatis kirke naturalium");
		}
	}
}
