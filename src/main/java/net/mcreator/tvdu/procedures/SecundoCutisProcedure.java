/*
 * Casts a protective spell for a witch entity: it deducts 1000 magic and adds 50 to the magic
 * shield, then plays a sound and shows particles. Before any spell logic runs, casting may be
 * blocked or handed off to expression casting. The spell name is the key for both the cooldown
 * gate and the remaining-time message.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SecundoCutisProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// When intercept returns true, nothing more happens now, and the lambda it receives can
		// run this same method again later.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		// The same string is the cooldown key and the persistent-data key read for the
		// remaining-time message.
		String spell = "";
		spell = "secundo cutis";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// Every condition must hold, and any failure exits silently without starting a
			// cooldown. The casting entity needs the candle and bleeding effects, an open sky one
			// block above the position, and magic shield at 100 or less. The night check only
			// blocks casting when the world is a Level.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
					&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 3)
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 1000
					&& (entity instanceof LivingEntity livingEntity1 && livingEntity1.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get())
							&& entity instanceof LivingEntity livingEntity2 && livingEntity2.m_21023_((MobEffect) TvduModMobEffects.BLEEDING.get())
							&& world.m_46861_(BlockPos.m_274561_(x, y + 1, z)))
					&& !(world instanceof Level _lvl3 && _lvl3.m_46461_())
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicshield <= 100) {
				// The cooldown starts before the cost is paid, inside the same successful branch.
				SpellCooldowns.countdownStart(entity, spell, 1000);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// Example: 1500 magic and shield 100 become 500 magic and shield 150. Because
					// of the gate, one cast leaves the shield at 150 at most.
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 1000;
					capability.magicshield = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicshield + 50;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.format("Protection Added - %s...", new DecimalFormat("##").format((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicshield)), false);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The server sends the sound with no excluded player, so nearby players
						// hear it, while a client plays it locally only.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
								SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
								SoundSource.VOICE, 1, 1, false);
					}
				}
				// Particles are sent only from the server: 10 of them, spread 1, 0.5 and 1, at
				// speed 1.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 10, 1, 0.5, 1, 1);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)), false);
		}
	}
}
