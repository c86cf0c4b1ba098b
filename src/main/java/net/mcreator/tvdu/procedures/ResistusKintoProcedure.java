/*
 * Casts the Resistus spell for an entity at (x, y, z), passing through gates in order:
 * CastingEffects.blocked, ExpressionCasting.intercept, SpellCommitment.requireProcedure, the
 * spell's cooldown, then the magic pool. A successful cast deducts the cost, starts a countdown of
 * 1000 under "resistus", plays a sound, applies one MobEffects.f_19606_ instance whose duration
 * and amplifier depend on witch and dark level, sends the chant to nearby players and spawns
 * particles. If the cooldown is not ready, the caster gets a remaining-time message instead.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.DarkBuffCosts;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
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

public class ResistusKintoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		// The animation runs before every gate below, so it also plays for casts that are
		// intercepted, rejected or short of magic.
		CastingEffects.animate(entity, false);
		// When intercept returns true the cast stops here; the lambda gives ExpressionCasting a
		// way to run execute again with the same world, position and entity.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) {
			return;
		}
		if (SpellCommitment.requireProcedure(entity, "ResistusKintoProcedure")) {
		if (entity == null)
			return;
		// The cost is never below 100: if DarkBuffCosts.cost returns 60 the cast costs 100, and if
		// it returns 250 it costs 250.
		double spellCost = Math.max(100, DarkBuffCosts.cost(entity, false));
		if (spellCost <= 0) return;
		String thespell = "";
		thespell = "resistus";
		// Only this gate reports failure to the player; an entity that is ready but has too little
		// magic gets no message and no effect.
		if (SpellCooldowns.countdownReady(entity, thespell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= spellCost) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					// The new value is read from a fresh capability lookup rather than from the
					// lambda argument; with magiccurrent 300 and cost 100 it ends at 200.
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - spellCost;
					capability.markSyncDirty();
				});
				SpellCooldowns.countdownStart(entity, "resistus", 1000);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				// Branches are tested top-down, and ExpressionCasting.enabled replaces the
				// dark-level requirement. Levels 5 to 7 share the level-4 branch; any level whose
				// dark requirement is unmet falls to the last branch (500 ticks, amplifier 0).
				if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel)) == 1
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 1)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 0, (false), (false)));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel)) == 2
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2500, 1, (false), (false)));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel)) == 3
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3000, 2, (false), (false)));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel)) >= 4 && (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel)) < 8
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 5)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 4000, 3, (false), (false)));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel)) >= 8
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 7)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5000, 3, (false), (false)));
				} else {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 500, 0, (false), (false)));
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// Every entity in the box grown by 4.5 around the cast point is listed nearest
					// first, and that order decides which player receives the chant first.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_()) {
							_player.m_5661_(Localization.format("<%s>Resistus maledi.", entity.m_5446_().getString()), false);
						}
					}
				}
				// Two bursts of 100 particles at the cast point with spreads 0.8, 1.8 and 0.8;
				// both are skipped when the world is not a ServerLevel.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		} else {
			// The value stored under "resistus" is divided by 20 and formatted with the pattern
			// "##", which keeps no decimals and rounds half-even: 130 gives 6.5 and shows 6, while
			// 150 gives 7.5 and shows 8.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(thespell)) / 20)), false);
		}
		}
	}
}
