/*
 * Casts a spell around the point (x, y, z) after the casting helpers and an ExpressionCasting
 * intercept have passed. It checks and then starts a per-spell cooldown, needs 150 mana and a zero
 * magiclock, and needs either ExpressionCasting or witch level 3. Each other entity in a small box
 * around the point that is outside the caster's non-empty group and has magicimmunity 0 costs the
 * caster 150 mana and gets particles and three effects. After a SpellCleanup delay it then takes
 * 12 damage and a lightning bolt. The caster's PLAYER_VARIABLES capability is the state that is
 * read and written throughout.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PhasmatosGratasIgnisCaeliProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Nothing runs, not even the animation, when CastingEffects reports the caster as blocked.
		if (CastingEffects.blocked(entity)) return;
        CastingEffects.animate(entity, false);
        // When intercept returns true the cast stops here; the lambda it is given re-enters
        // execute with the same arguments, so any replay repeats every check below.
        if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
        if (entity == null)
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		String spell = "";
		spell = "gratas ignis caeli";
		// The spell string is both the cooldown key and the persistent-data key that the cooldown
		// message reads at the bottom.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The countdown starts before the mana, lock and level checks, so a cast that fails
			// any of them still leaves the spell on cooldown.
			SpellCooldowns.countdownStart(entity, spell, 500);
			// Entities without the capability get a fresh PlayerVariables here, so the test reads
			// that default instance. Failing the mana or lock test ends the cast with no message.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 150
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				// ExpressionCasting.enabled skips the witch-level requirement entirely.
				if (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity)
						|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 3)) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
					Vec3 _center = new Vec3(x, y, z);
					// The box is a single point grown by 8/2d = 4 on every side, an 8-wide cube.
					// Results are sorted by ascending m_20238_ against the centre, which decides
					// which targets are served first while mana lasts.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8 / 2d), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The caster is never a target. Another entity is spared only when both
						// its group name and the caster's are non-empty and equal.
						if ((entityiterator != entity
								&& ((net.mcreator.tvdu.social.Groups.name(entityiterator).isEmpty())
										|| (net.mcreator.tvdu.social.Groups.name(entity).isEmpty())
										|| !net.mcreator.tvdu.social.Groups.name(entityiterator).equals(net.mcreator.tvdu.social.Groups.name(entity))))) {
							// Mana is checked again for each target and 150 is taken per target
							// hit. A caster holding 400 hits two targets (400 → 250 → 100), and
							// the third fails this test.
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 150) {
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									// The new value is read again from the capability rather than
									// taken from the instance in hand, and then marked dirty.
									capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
											.orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 150;
									capability.markSyncDirty();
								});
								// Both particle bursts are sent once per target hit and always at
								// the cast point, so three targets give six bursts there.
								if (world instanceof ServerLevel _level) {
									_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 200, 4, 1, 4, 1);
								}
								if (world instanceof ServerLevel _level) {
									_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 4, 1, 4, 1);
								}
								// Effects are added only when the target's level reports m_5776_
								// false. Their durations are 100, 100 and 75 ticks, the last at
								// amplifier 10, with both boolean flags false.
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 75, 10, false, false));
                                // The lambda captures this target and the caster. Damage and
                                // lightning happen only when SpellCleanup runs it with the delay
                                // of 60, not during the cast.
                                SpellCleanup.schedule(entity, 60, () -> {
									// Deals 12 damage of the DamageTypes entry, with the caster as
									// the source entity.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268450_), entity), 12);
									if (world instanceof ServerLevel _level) {
										LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
										// The bolt goes to the m_82539_ position of the block that
										// contains the target when the delayed task runs, not
										// where it stood at cast time.
										entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())));
										_level.m_7967_(entityToSpawn);
									}
								});
							}
						}
					}
				} else {
					// Only a player caster gets the level message; other casters fail silently.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You need magic level 3 for this spell..."), false);
				}
			}
		} else {
			// The value stored under the spell key is divided by 20 and rounded to a whole number
			// by DecimalFormat("##"); for example, 310 becomes 15.5 and shows as 16.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))),
						false);
		}
	}
}
