/*
 * Toggles an effect on key press for players with expression active. If the entity already has the
 * effect, it is removed with a "heavy" message; otherwise it is applied for 1000 ticks at
 * amplifier 4, not ambient and with particles hidden, with a "lighter" message. Each press runs
 * the eye-flag procedure first.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ExpressionLeviationOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (!ExpressionSystem.canUse(entity))
			return;
		if (entity == null)
			return;
		// Nothing happens unless ExpressionSystem.canUse allows it and the expression flag is set.
		// If the eye procedure is stopped by its own blocked or intercept checks, the toggle below
		// still runs.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression) {
			net.mcreator.tvdu.procedures.ExpressionEyeStuffProcedure.execute(world, entity);
			if (entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_(MobEffects.f_19620_)) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19620_);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Your body feels heavy..."), true);
			} else {
				// The effect is added only on the logical server, while the removal above has no
				// such side check.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 1000, 4, false, false));
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You feel lighter..."), true);
			}
		}
	}
}
