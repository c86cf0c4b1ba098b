/*
 * Casts a spell on the server that weakens nearby vampires. The cast is gated by casting blocks,
 * expression interception, spell commitment and a 1000-unit cooldown, then by open sky, at least
 * 10000 magic, witch levels and an offering in the main hand. Every qualifying target within 12.5
 * blocks is struck, but magic and the offering are paid only once. Players within 4.5 blocks are
 * then told the spell name.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.ritual.StakeCombat;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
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

public class HocCinisDebilitatProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!world.m_5776_()) {
			if (CastingEffects.blocked(entity))
				return;
			CastingEffects.animate(entity, false);
			// When ExpressionCasting takes over, it gets a callback that reruns this same method,
			// and the direct cast stops here.
			if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
				return;
			if (!SpellCommitment.requireProcedure(entity, "HocCinisDebilitatProcedure"))
				return;
			double newX = 0;
			double newY = 0;
			double newZ = 0;
			boolean found = false;
			String spell = "";
			spell = "hoccinisdebilitat";
			// The cooldown starts as soon as it is found ready, before the sky, magic, level and
			// offering checks, so a failed attempt still uses it up.
			if ((SpellCooldowns.countdownReady(entity, "hoccinisdebilitat"))) {
				SpellCooldowns.countdownStart(entity, "hoccinisdebilitat", 1000);
				// When this check fails, no message is sent; the cooldown has still been spent.
				// With expression casting enabled, both witch level checks are skipped, but the
				// 10000 magic is still required.
				if (world.m_46861_(BlockPos.m_274561_(x, y, z))
						&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 10000
						&& (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevel >= 8)
						&& (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveldark >= 10)) {
					// When StakeCombat.oakOffering accepts the main-hand item, the search and the
					// final announcement both run, even if no target qualifies.
					if (entity instanceof LivingEntity caster && StakeCombat.oakOffering(caster.m_21205_())) {
						{
							Vec3 _center = new Vec3(x, y, z);
							// The box reaches 12.5 blocks from the point on each axis, so it is a
							// cube, not a sphere. Targets are handled nearest first by squared
							// distance.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(12.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// The caster is never a target. Entities that share the caster's
								// group name are spared, but an empty group name matches no one.
								if (!(entityiterator == entity) && !(Groups.name(entity).equals("") ? false : Groups.name(entity).equals(Groups.name(entityiterator)))) {
									if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magicimmunity == 0) {
										// Only entities with a vampire value from 4 to 7 inclusive
										// are affected, and they must have magicimmunity equal to
										// 0.
										if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire >= 4) {
											if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire < 8) {
												// The found flag charges 10000 magic and one
												// offering item on the first target only, so three
												// targets cost the same as one.
												if (!found) {
													entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
														capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
																.orElse(new TvduModVariables.PlayerVariables()).magiccurrent
																- 10000);
														capability.markSyncDirty();
													});
													caster.m_21205_().m_41774_(1);
													found = true;
												}
												{
													Level _level = world instanceof Level ? (Level) world : null;
													if (_level != null) {
														if (!_level.m_5776_())
															_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																	(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
																	SoundSource.VOICE, 1, 1);
														else
															_level.m_7785_(x, y, z,
																	(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
																	SoundSource.VOICE, 1, 1, false);
													}
												}
												{
													// The three bolts land at the cast point, not at the
													// target, and they are spawned again for every
													// target hit.
													if (world instanceof ServerLevel _level) {
														LightningBolt entityToSpawn = (LightningBolt) (EntityType.f_20465_.m_20615_(_level));
														entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
														entityToSpawn.m_20874_(true);
														_level.m_7967_(entityToSpawn);
													}
												}
												{
													if (world instanceof ServerLevel _level) {
														LightningBolt entityToSpawn = (LightningBolt) (EntityType.f_20465_.m_20615_(_level));
														entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
														entityToSpawn.m_20874_(true);
														_level.m_7967_(entityToSpawn);
													}
												}
												{
													if (world instanceof ServerLevel _level) {
														LightningBolt entityToSpawn = (LightningBolt) (EntityType.f_20465_.m_20615_(_level));
														entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
														entityToSpawn.m_20874_(true);
														_level.m_7967_(entityToSpawn);
													}
												}
												{
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123790_, x, y, z, (int) 500, 0.5, 1.8, 0.5, 1);
												}
												{
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123783_, x, y, z, (int) 500, 3, 1.8, 3, 1);
												}
												{
													// These particles are centred on the target's
													// position, while the earlier ones mark the cast
													// point.
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123783_, entityiterator.m_20185_(), entityiterator.m_20192_(), entityiterator.m_20189_(),
																(int) 100, 0.1, 0.1, 0.1, 0);
												}
												{
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123790_, entityiterator.m_20185_(), entityiterator.m_20192_(), entityiterator.m_20189_(),
																(int) 100, 0.1, 0.1, 0.1, 0);
												}
												// Sets the target's weaknedoriginal flag, adds a
												// 60-tick effect at amplifier 255 and, for players,
												// sets the food level to 0.
												entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.weaknedoriginal = true;
													capability.markSyncDirty();
												});
												if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
													_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 255, false, false));
												if (entityiterator instanceof Player _player)
													_player.m_36324_().m_38705_(0);
											}
										}
									}
								}
							}
						}
						{
							// The announcement goes to every player within 4.5 blocks, the caster
							// included, after the target loop has finished.
							Vec3 _center = new Vec3(x, y, z);
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_("<" + entity.m_5446_().getString() + ">" + "Debilitat".toUpperCase()), false);
							}
						}
					} else {
						// This message is sent only when the offering check fails; the cooldown
						// has already been started.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You need the moon stone..."), false);
					}
				}
			} else {
				// The remaining time is read from persistent data under the spell name and divided
				// by 20. For example, 1000 gives 50, and the "##" pattern prints it as "50".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)),
							false);
			}
		}
	}
}
