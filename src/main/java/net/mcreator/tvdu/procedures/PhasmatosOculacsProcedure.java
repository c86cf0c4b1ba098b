/*
 * Spends 100 magic to give the caster the spirit sight effect for 1200 ticks and tells players
 * within 4.5 blocks the incantation. It runs only on the server and refuses a cast while the
 * game-time deadline under "tvdu_spirit_sight" lies ahead, checking that deadline before magic so
 * a refusal spends nothing.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.ancient.SpiritSight;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Phasmatos oculacs: for 100 magic, the caster's eyes are opened to spirits (the mod's spirit
 * sight effect, which shows ghosts, for 60 seconds). It keeps the spirit sight deadline
 * "tvdu_spirit_sight", so a second cast within 400 ticks is refused.
 */
public class PhasmatosOculacsProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		if (world instanceof Level _level && !_level.m_5776_()) {
			// The overworld clock is used so deadlines set from any dimension compare alike.
			long gameTime = _level.m_7654_().m_129783_().m_46467_();
			if (!SpellCooldowns.ready(entity, "tvdu_spirit_sight", gameTime)) {
				if (entity instanceof Player _player)
					_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128454_("tvdu_spirit_sight") - gameTime) / 20.0)), false);
				return;
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < 100) {
				if (entity instanceof Player _player)
					_player.m_5661_(Localization.component("Not enough magic!"), false);
				return;
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiccurrent = capability.magiccurrent - 100;
				capability.markSyncDirty();
			});
			// The 400-tick wait starts only after the magic check passed and the magic was taken.
			SpellCooldowns.start(entity, "tvdu_spirit_sight", gameTime, 400L);
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(SpiritSight.effect(), 1200, 0, false, true, true));
			Vec3 _center = new Vec3(x, y, z);
			// Players are found directly in a 9-block cube around the cast point; no other entity
			// type is scanned.
			for (Player player : _level.m_45976_(Player.class, new AABB(_center, _center).m_82400_(4.5)))
				player.m_5661_(Localization.format("<%s>Phasmatos oculacs", entity.m_5446_().getString()), false);
		}
	}
}
