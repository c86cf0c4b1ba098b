package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ExpressionOthersideJumpingSpellOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (!ExpressionSystem.canUse(entity))
			return;
		ExpressionEyeStuffProcedure.execute(world, entity);
		// The caster crosses over as a waiting ghost at the anchor. Once a ghost, its magic is
		// blocked, so a second press does nothing.
		if (entity instanceof ServerPlayer _player && !OthersideSystem.enter(_player))
			_player.m_5661_(Localization.component("There is no Otherside to jump into..."), true);
	}
}
