/*
 * Casts a delayed fire spell around (x, y, z), with the checks in executeOwned run through
 * BlueFire.run. It uses a per-spell cooldown and needs 150 mana with a zero magiclock. Two level
 * gates follow, spirit level 6 and then witch level 3, and ExpressionCasting can bypass both.
 * Entities in a 4-block-grown box outside the caster's group each cost 150 mana and get effects at
 * once; after a delay of 75 they burn and take damage. A second, slightly larger box drives a
 * three-line chant with sounds and particles, spaced out by two nested delays of 20.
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
import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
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

public class PhasmatosGratasProcedure {

	/**
	 * The blocked check and the animation happen here, once, before the spell body is handed to
	 * BlueFire.run.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
        CastingEffects.animate(entity, false);
        // executeOwned is invoked only through this lambda, so BlueFire.run controls whether and
        // when it runs.
        BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
    }

	/**
	 * The body expects execute to have already done the blocked check and the animation.
	 */
	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The retry lambda calls execute, not executeOwned, so a replayed cast repeats the blocked
		// check, the animation and BlueFire.run.
		if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		String spell = "";
		spell = "gratas";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The cooldown starts before any mana or level check, so a cast that fails still sets
			// it.
			SpellCooldowns.countdownStart(entity, spell, 500);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 150
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				// The two gates are nested and each is bypassed by ExpressionCasting.enabled.
				// Spirit level 6 is checked first, so a caster lacking both levels sees only the
				// spirit message.
				if (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity)
						|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelspirit >= 6)) {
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
						// Targets come from a box grown by 4 around the cast point, nearest first
						// by ascending m_20238_.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8 / 2d), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// The caster never hits itself, and members of the caster's non-empty
							// group are spared.
							if ((entityiterator != entity
									&& ((net.mcreator.tvdu.social.Groups.name(entityiterator).isEmpty())
											|| (net.mcreator.tvdu.social.Groups.name(entity).isEmpty())
											|| !net.mcreator.tvdu.social.Groups.name(entityiterator).equals(net.mcreator.tvdu.social.Groups.name(entity))))) {
								// Each target hit costs 150 mana and the check repeats per target.
								// With 320 mana only the two nearest eligible targets are hit (320
								// → 170 → 20).
								if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 150) {
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
												.orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 150;
										capability.markSyncDirty();
									});
									if (world instanceof ServerLevel _level) {
										_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 200, 4, 1, 4, 1);
									}
									if (world instanceof ServerLevel _level) {
										_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 4, 1, 4, 1);
									}
									// Three effects are added right away, each lasting 100 ticks,
									// the last at amplifier 10. They apply only when the target's
									// level reports m_5776_ false.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 100, 10, false, false));
                                    // Fire and damage wait until SpellCleanup runs this lambda
                                    // with the delay of 75. The target captured now is the one
                                    // acted on then, wherever it has moved.
                                    SpellCleanup.schedule(entity, 75, () -> {
										// m_20254_(15) is applied before the hit, so it is already
										// in place when the 12 damage lands.
										entityiterator.m_20254_(15);
										// The damage type is looked up in the damage-type registry
										// by the key tvdu:potent_magic, with the caster as the
										// source entity.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:potent_magic"))), entity), 12);
									});
								}
							}
						}
						Vec3 _center2 = new Vec3(x, y, z);
						// The chant uses its own box, grown by 9/2d = 4.5. Unlike the target loop
						// it has no group, immunity or self filter, so the caster, if a player,
						// also receives the chant lines.
						List<Entity> _entfound2 = world.m_6443_(Entity.class, new AABB(_center2, _center2).m_82400_(9 / 2d), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center2))).toList();
						for (Entity entityiterator : _entfound2) {
							// Only players receive chant lines, and each line carries the caster's
							// m_5446_ name as a string.
							if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.format("<%s>Phasmatos Infero Eseri Gratas,...", entity.m_5446_().getString()), false);
							// Particles, and later the sounds, are emitted once per entity in the
							// box, non-players included, so ten nearby entities give ten copies of
							// each.
							if (world instanceof ServerLevel _level) {
								_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 200, 4, 1, 4, 1);
							}
							if (world instanceof ServerLevel _level) {
								_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 4, 1, 4, 1);
							}
                            // The second line is scheduled with 20 during this loop pass. The
                            // third is scheduled from inside it, so it follows 20 after the second
                            // has run, not 20 after the cast.
                            SpellCleanup.schedule(entity, 20, () -> {
                                if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
                                    _player.m_5661_(Localization.format("<%s>Disasustos Vom,...", entity.m_5446_().getString()), false);
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if (world instanceof ServerLevel _level) {
									_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 200, 4, 1, 4, 1);
								}
								if (world instanceof ServerLevel _level) {
									_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 4, 1, 4, 1);
								}
                                // This nesting means the third chant line is scheduled only once
                                // the second line's task has run.
                                SpellCleanup.schedule(entity, 20, () -> {
                                    if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
                                        _player.m_5661_(Localization.format("<%s>Mas Pro Je Ta Sue Te....", entity.m_5446_().getString()), false);
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
										}
									}
									if (world instanceof ServerLevel _level) {
										_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 200, 4, 1, 4, 1);
									}
									if (world instanceof ServerLevel _level) {
										_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 4, 1, 4, 1);
									}
								});
							});
						}
					} else {
						// This message is reached only after the spirit-level gate has passed.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You need magic level 3 for this spell..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You need spirit magic level 6 for this spell..."), false);
				}
			}
		} else {
			// The same cooldown text as the other spells; a stored 200 shows as 200 / 20 = 10
			// seconds.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))),
						false);
		}
	}
}
