/*
 * Spends 200 magic to clear the caster's venom values and announces the incantation to players
 * within 4.5 blocks. Before the usual countdown and magic checks it asks SpellCommitment to allow
 * this procedure by name; a refusal there, at the countdown or at the magic check spends nothing.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Retexamus sanguinem maledictum: for 200 magic, the venom cursing the caster's blood is undone
 * (vemoninbody and its counter go back to 0). A second cast waits out the "retexamus sanguinem
 * maledictum" countdown of 600 ticks.
 */
public class PhasmatosRetexamusSanguinemMaledictumProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// The string is a literal, not taken from the class, so renaming the class leaves the
		// check unchanged.
		if (!SpellCommitment.requireProcedure(entity, "PhasmatosRetexamusSanguinemMaledictumProcedure"))
			return;
		if (entity == null)
			return;
		String spell = "";
		// The key has spaces in it; it is used as-is both for the countdown and to read the time
		// left below.
		spell = "retexamus sanguinem maledictum";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 200) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = capability.magiccurrent - 200;
					capability.markSyncDirty();
				});
				// 600 ticks is 30 seconds, three times the 200 used by the other countdown spells
				// here.
				SpellCooldowns.countdownStart(entity, spell, 600);
				if (world instanceof Level _level) {
					if (!_level.m_5776_())
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					else
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
				}
				// A separate capability pass after the sound; if the capability is absent, both
				// this and the spending do nothing.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vemoninbody = 0;
					capability.venominbodycounter = 0;
					capability.markSyncDirty();
				});
				Vec3 _center = new Vec3(x, y, z);
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true)) {
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("<%s>Phasmatos retexamus sanguinem maledictum", entity.m_5446_().getString()), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Not enough magic!"), false);
			}
		} else {
			// The time left is the value under the same spaced key, divided by 20 and rounded, so
			// 310 reads 15.5 and shows 16.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)), false);
		}
	}
}
