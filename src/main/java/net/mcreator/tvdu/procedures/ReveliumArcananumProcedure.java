/*
 * When the entity is a ServerPlayer, casts the ancient spell "revelium arcananum" through
 * AncientMagic; any other entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ReveliumArcananumProcedure
{
	public static void execute(Entity entity)
	{
		if (entity instanceof ServerPlayer player)
			AncientMagic.cast(player, "revelium arcananum");
	}
}
