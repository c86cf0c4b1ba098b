/*
 * Gates ancient spells: an entity may use them if it has the ancient bloodline variable or
 * expression casting is enabled for it.
 */
package net.mcreator.tvdu.ancient;

import java.util.Set;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class AncientAccess {
	public static final Set<String> SPELLS = Set.of("superno anima auceps",
			"dele laqueatorem animarum supernaturalem et libera", "anima aeternitatem dimittat", "immortalis nax");

	public static boolean allowed(Entity e) {
		return e != null && (OthersideSystem.vars(e).ancientbloodline || ExpressionCasting.enabled(e));
	}

	/**
	 * Gives the same answer as allowed, but also tells a refused server player why; non-players
	 * are refused silently.
	 */
	public static boolean require(Entity e) {
		if (allowed(e))
			return true;
		if (e instanceof ServerPlayer p)
			p.m_5661_(Component.m_237113_("This spell requires the Ancient Bloodline trait."), true);
		return false;
	}
}
