/*
 * Spends 75 magic to make the caster invisible for 600 ticks and tells players within 4.5 blocks
 * the incantation. All of the work happens on the server, and the cooldown is a game-time deadline
 * under "tvdu_invisique_next" rather than a countdown; the check order is deadline, then magic,
 * then spending.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Phasmatos invisique: for 75 magic, the caster turns invisible for 30 seconds. No countdown key
 * is counted for this spell, so, as Fecundare does, it keeps a game-time deadline: a second cast
 * within 400 ticks is refused.
 */
public class PhasmatosInvisiqueProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		// A client-side call does nothing here, so the sound and messages are sent once, from the
		// server.
		if (world instanceof Level _level && !_level.m_5776_()) {
			// Game time is read from the overworld, so the deadline is compared against one clock
			// whatever dimension the caster is in.
			long gameTime = _level.m_7654_().m_129783_().m_46467_();
			if (!SpellCooldowns.ready(entity, "tvdu_invisique_next", gameTime)) {
				if (entity instanceof Player _player)
					_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128454_("tvdu_invisique_next") - gameTime) / 20.0)), false);
				return;
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < 75) {
				if (entity instanceof Player _player)
					_player.m_5661_(Localization.component("Not enough magic!"), false);
				return;
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiccurrent = capability.magiccurrent - 75;
				capability.markSyncDirty();
			});
			// Set after spending, so a refusal for low magic does not start the 400-tick wait.
			SpellCooldowns.start(entity, "tvdu_invisique_next", gameTime, 400L);
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 600, 0, false, false));
			Vec3 _center = new Vec3(x, y, z);
			for (Player player : _level.m_45976_(Player.class, new AABB(_center, _center).m_82400_(4.5)))
				player.m_5661_(Localization.format("<%s>Phasmatos invisique", entity.m_5446_().getString()), false);
		}
	}
}
