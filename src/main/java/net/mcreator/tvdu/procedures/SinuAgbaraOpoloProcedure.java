/*
 * Casts a self-buff only after three gates in order: CastingEffects may block the cast, the cast
 * animation plays, and ExpressionCasting may take the cast over. The caster then needs a ready
 * "sinu" countdown and at least 75 magic from the PLAYER_VARIABLES capability. A failed check
 * sends the player a message and changes nothing.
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
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sinu agbara opolo: for 75 magic, the Muse's mind is quickened (haste for 30 seconds). Its
 * callers pass only the caster, so the cast point is the caster's own position. A second cast
 * waits out the "sinu" countdown of 400 ticks.
 */
public class SinuAgbaraOpoloProcedure {
	public static void execute(Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The intercept gets a callback that re-enters execute from the top, so a deferred cast
		// runs the blocked check and the animation again.
		if (ExpressionCasting.intercept(entity, () -> execute(entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "sinu";
		// The countdown is checked before the magic, so a caster on cooldown gets only the
		// cooldown message.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// Without the capability a new default PlayerVariables is read and the ifPresent below
			// does nothing; with 80 magic the caster keeps 5.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 75) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = capability.magiccurrent - 75;
					capability.markSyncDirty();
				});
				// 400 ticks is 20 seconds at 20 ticks per second.
				SpellCooldowns.countdownStart(entity, spell, 400);
				if (!entity.m_9236_().m_5776_())
					entity.m_9236_().m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 600, 1, false, false));
				// The box grows 4.5 blocks on every side and contains the caster, so a player
				// caster also sees the announcement.
				for (Entity entityiterator : entity.m_9236_().m_6443_(Entity.class, entity.m_20191_().m_82400_(4.5), e -> true)) {
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("<%s>Sinu agbara opolo", entity.m_5446_().getString()), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Not enough magic!"), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)), false);
		}
	}
}
