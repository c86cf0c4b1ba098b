/*
 * Casts a MobEffects.f_19601_ buff on the caster after the shared casting gates, with no grimoire
 * commitment check. A ready "coagulum" countdown is restarted at 200 ticks. Then magiclock 0 and
 * at least 25 magic let the cast charge 25, play the cast sound, apply the effect by witch level
 * and chant to nearby players. During the countdown the call only reports the remaining wait.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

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

public class CoagulumProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercept returns true it keeps a callback that re-runs this cast, and this call
		// stops here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "coagulum";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The countdown restarts before the magic checks. So a cast refused for magiclock or
			// for having under 25 magic still waits 200 ticks, that is 10 seconds, with no other
			// effect.
			SpellCooldowns.countdownStart(entity, spell, 200);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 25) {
				// The new total is read back through the capability, so 40 magic leaves the caster
				// with 15.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 25;
					capability.markSyncDirty();
				});
				if (world instanceof Level _level) {
					if (!_level.m_5776_())
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
					else
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
				}
				// Effect strength and duration scale with the witch level.
				if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1) {
					// Level 1 gives 100 ticks at amplifier 0, level 2 gives 250 at 1, level 3
					// gives 500 at 2, level 4 gives 1000 at 3, and level 5 and above gives 2400 at
					// 4. A level below 1 matches no branch, so the magic is still spent and the
					// chant still sent, but no effect is applied.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 100, 0, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 250, 1, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 500, 2, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1000, 3, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) >= 5) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 2400, 4, false, false));
				}
				{
					// Any Player within 4.5 blocks each way of the cast point gets the chant,
					// headed by the caster's m_5446_ string. The sort only orders the sends.
					final Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(
									Localization.format("<%s>Coagula Ne Sanguis Meus Currat", entity.m_5446_().getString()),
									false);
					}
				}
			}
		} else {
			// The stored value under "coagulum" is divided by 20 and formatted with "##", which
			// rounds half-even. So 310 ticks, or 15.5 seconds, shows as 16.
			if ((entity instanceof Player)) {
				Player _player = (Player) entity;
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(
							Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)),
							false);
			}
		}
	}
}
