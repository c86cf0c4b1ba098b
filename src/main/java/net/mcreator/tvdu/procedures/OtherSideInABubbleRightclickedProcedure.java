/*
 * On right-click by a server player whose magic is not blocked, it toggles the Otherside for that
 * player's server: active collapses, inactive raises. A failed raise asks the player to bind a
 * living anchor.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class OtherSideInABubbleRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity instanceof ServerPlayer p && !OthersideSystem.magicBlocked(p)) {
			if (OthersideSystem.active(p.f_8924_))
				OthersideSystem.collapse(p.f_8924_);
			else if (!OthersideSystem.raise(p.f_8924_))
				p.m_213846_(Localization.component("A living anchor must be bound before raising the Otherside."));
		}
	}
}
