/*
 * Casts the wolf magic incantation "hashi minit" for server players and ignores any other entity.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.rework.WolfMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class HashiNvgidgiaNvasdiMinitProcedure {

	public static void execute(Entity entity) {
		if (!(entity instanceof ServerPlayer p)) return;
		WolfMagic.cast(p, "hashi minit");
	}

}
