package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.abilities.CombatPowers;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class KeybindSirenSpellOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		net.mcreator.tvdu.rework.BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
	}

	/**
	 * Body of the procedure, run by {@link #execute} inside
	 * {@link net.mcreator.tvdu.rework.BlueFire#run}.
	 */
	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity != null && net.mcreator.tvdu.otherside.OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		// Same gate as the other siren keybinds: no DISRUPTION, siren set, and food level at least
		// 1. Only players can pass.
		if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))
				|| !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siren && (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) >= 1))) {
			// The third siren song needs psychiclevel 3. Below that, nothing is spent.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel >= 3) {
				// Costs one food point on both sides, as the other songs do.
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 1);
				// The song lures the aimed target within 16 blocks toward the siren.
				if (entity instanceof ServerPlayer _player) {
					LivingEntity target = CombatPowers.aim(_player, 16);
					if (target != null) {
						target.m_147240_(2, target.m_20185_() - entity.m_20185_(), target.m_20189_() - entity.m_20189_());
						target.f_19864_ = true;
					}
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§8Psychic level 3 required..."), (false));
			}
		}
	}
}
