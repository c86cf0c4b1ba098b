/*
 * Casts the muse spell chanted as "nri nri". After a cooldown check and a muse check, it affects
 * each non-immune entity near the cast point, charging 75 magic for every entity hit, and then
 * sends the chant to nearby players. SpellCooldowns keys the cooldown by the spell's name, which
 * also names the persistent-data entry read for the remaining-time message. Capability values are
 * read again on each use rather than cached, so the magic deducted for one target is seen by the
 * check for the next.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class NriNriProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String scriptPath = "";
		scriptPath = "nri nri";
		// The cooldown is restarted only inside the target loop, so a cast that finds no eligible
		// target leaves the spell ready.
		if (SpellCooldowns.countdownReady(entity, scriptPath)) {
			// Only muses continue; anyone else gets the muse message below and spends no magic.
			if (ExpressionCasting.trait(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).muse)) {
				// Below 75 magic nothing happens and no message is sent, not even the chant.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 75)) {
					Vec3 _center = new Vec3(x, y, z);
					// The search box is the cast point grown by 3.5 on every side, a cube 7 blocks
					// wide. The list is sorted ascending by m_20238_ against that centre, so the
					// order of targets decides who is paid for first. The predicate accepts every
					// entity, and the caster is skipped by the check below.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
						if (!(entityiterator == entity)) {
							// Everything in this block runs once per qualifying entity, so the 75
							// cost, the cooldown restart, the caster effects and the sound repeat
							// for each one. The magic check is repeated for each one before the
							// cost is taken.
							if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0)
									&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 75)) {
								SpellCooldowns.countdownStart(entity, scriptPath, 1000.0);
								// The caster gains two effects for 100 ticks at amplifier 1. The
								// target gets one effect for 100 ticks at amplifier 4 and one for
								// 60 ticks at amplifier 1.
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, (int) 100, (int) 1, (false), (false)));
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, (int) 100, (int) 4, (false), (false)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, (int) 100, (int) 1, (false), (false)));
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, (int) 60, (int) 1, (false), (false)));
								{
									// Worked example: a caster with 200 magic and three eligible
									// targets pays for the first two (200 to 125 to 50), and the
									// third target fails the 75 check, so it gets no effects.
									final double _varNewValue = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent) - 75;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
										capability.magiccurrent = _varNewValue;
										capability.markSyncDirty();
									});
								}
								// Three bursts of 25 particles appear at the cast point, and one
								// appears at the target's m_20185_, m_20186_ and m_20189_
								// position.
								if (world instanceof ServerLevel _serverLevel)
									_serverLevel.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 25, 1, 0.1, 1, 0);
								if (world instanceof ServerLevel _serverLevel)
									_serverLevel.m_8767_(ParticleTypes.f_175829_, x, y, z, (int) 25, 1, 1.7, 1, 0);
								if (world instanceof ServerLevel _serverLevel)
									_serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, (int) 25, 1, 0.1, 1, 0);
								if (world instanceof ServerLevel _serverLevel)
									_serverLevel.m_8767_(ParticleTypes.f_175828_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), (int) 25, 1, 1.7, 1, 0);
								if (world instanceof Level levelLevel) {
									if (!levelLevel.m_5776_()) {
										levelLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
												SoundSource.VOICE, (float) 1, (float) 1);
									} else {
										levelLevel.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1,
												(float) 1, false);
									}
								}
							}
						}
					}
					// A smaller 2.5 box is searched for the chant message. This loop runs whenever
					// the caster had 75 magic at the start, even if no target was affected, and it
					// includes the caster if they are a player.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>nri nri", entity.m_5446_().getString()), false);
					}
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You need to be a muse to perform this spell..."), false);
			}
		} else {
			// The remaining time is the persistent-data value read with m_128459_ under the spell
			// name, divided by 20 and formatted with the pattern ##. A value of 1000 reads as 50,
			// and fractions are rounded to a whole number.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(((entity.getPersistentData().m_128459_(scriptPath)) / 20))),
						false);
		}
	}
}
