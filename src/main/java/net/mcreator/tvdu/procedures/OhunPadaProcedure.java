/*
 * Spends 100 magic to give nausea to living entities near the cast point, then announces the
 * incantation to nearby players, behind the same block, intercept, countdown and magic gate as the
 * other countdown spells.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.StakeCinders;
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
 * Ohun pada: for 100 magic, every living entity within 4.5 blocks of the cast point, other than
 * the caster, its allies and the magic-immune, is struck with nausea for 10 seconds. A second
 * cast waits out the "ohunpada" countdown of 200 ticks.
 */
public class OhunPadaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// If the expression layer claims the cast, it is handed a callback that calls this method
		// again, and the current run stops before anything is spent.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "ohunpada";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 100) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = capability.magiccurrent - 100;
					capability.markSyncDirty();
				});
				// 200 ticks is 10 seconds; the countdown starts before any effect is applied.
				SpellCooldowns.countdownStart(entity, spell, 200);
				if (world instanceof Level _level) {
					// A server run plays the sound to all nearby players with none excluded; a
					// client run plays it only locally.
					if (!_level.m_5776_())
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					else
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
				}
				Vec3 _center = new Vec3(x, y, z);
				// The query box spans 4.5 blocks each way, a 9-block cube rather than a sphere,
				// and drops every entity that StakeCinders counts as allied with the caster before
				// the loop sees it.
				for (LivingEntity entityiterator : world.m_6443_(LivingEntity.class, new AABB(_center, _center).m_82400_(4.5), e -> !StakeCinders.allied(entity, e))) {
					// Only entities with magicimmunity exactly 0 are affected, and only on the
					// server; amplifier 1 is nausea II, 200 ticks is 10 seconds, with particles
					// hidden.
					if (OthersideSystem.vars(entityiterator).magicimmunity == 0 && !entityiterator.m_9236_().m_5776_())
						entityiterator.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1, false, false));
				}
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true)) {
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("<%s>Ohun pada", entity.m_5446_().getString()), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Not enough magic!"), false);
			}
		} else {
			// The remaining countdown read from persistent data is divided by 20 and rounded by
			// the two-digit pattern, so 50 ticks shows as 2, since 2.5 rounds to even.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)), false);
		}
	}
}
