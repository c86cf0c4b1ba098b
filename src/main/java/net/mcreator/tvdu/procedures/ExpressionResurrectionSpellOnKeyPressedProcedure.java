package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.remains.ResuscitationSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ExpressionResurrectionSpellOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (!ExpressionSystem.canUse(entity))
			return;
		// The mod's resuscitation, with its own target, cost, cooldown and messages. It takes the
		// expression hand-over itself, so the eyes are not run first (their hand-over would hold
		// the shared expression cooldown and refuse it).
		if (entity instanceof ServerPlayer _player)
			ResuscitationSystem.cast(_player);
	}
}
