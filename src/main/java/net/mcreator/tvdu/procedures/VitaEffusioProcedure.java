/*
 * Drains life from everything within 5 blocks of the cast point. The cast must pass four gates:
 * the lock, witch level, traditional level and 500 magic. It then plays a cast sound and walks
 * nearby entities nearest first, hurting each with weak magic damage, feeding the caster one
 * hunger point per victim and spraying blood particles. Player victims are struck only if they
 * have food to spare, and they lose two food points. Failed gates after the lock check answer the
 * caster with a dark red chat message, while a non-zero magiclock returns silently.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class VitaEffusioProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Runs before the null check, so CastingEffects.blocked and animate receive the entity as
		// passed, null included.
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The callback repeats this exact call with the same arguments; when intercept returns
		// true the cast stops here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
			// An enabled ExpressionCasting skips both level requirements below, but not the lock
			// or magic checks.
			if (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 2)) {
				if (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveltraditional >= 5)) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 500) {
						// The server broadcasts the sound to nearby players (null source player),
						// while a client call plays it only locally.
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
							} else {
								_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1,
										(float) 1, false);
							}
						}
						Vec3 center = new Vec3((x), (y), (z));
						// The box is a cube 10 blocks wide centred on (x, y, z), and sorting by
						// squared distance makes the nearest entity take damage first. The caster
						// is included when inside the box and is filtered out below.
						for (Entity entityiterator : world
								.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate((5)), e -> true).stream().sorted(Comparator
										.comparingDouble(_entcnd -> _entcnd.distanceToSqr(center)))
								.toList()) {
							if (!(entity == entityiterator)) {
								if (entityiterator instanceof Player) {
									// A player target with food 7 drops to 5 and the caster gains
									// 1. A target below 2 is neither hurt nor drained, but still
									// gets the particles further down.
									if ((entityiterator instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) >= 2) {
										if (entityiterator instanceof Player _player) {
											_player.getFoodData().setFoodLevel((entityiterator instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) - 2);
										}
										if (entity instanceof Player _player) {
											_player.getFoodData().setFoodLevel((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) + 1);
										}
										entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
												.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("tvdu:weak_magic")))), 2);
									}
								} else {
									// Non-player entities take 5 damage with no food condition and
									// always feed the caster 1 point, unlike players, who take 2.
									entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
											.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("tvdu:weak_magic")))), 5);
									if (entity instanceof Player _player) {
										_player.getFoodData().setFoodLevel((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) + 1);
									}
								}
								// Both bursts are sent only on the server; the client path shows
								// no particles.
								if (world instanceof ServerLevel _level)
									_level.sendParticles(TvduModParticleTypes.BLOOD_PARTICLE.get(), (entityiterator.getX()), (entityiterator.getY()), (entityiterator.getZ()), 100, 0.3, 1.8, 0.3,
											1);
								if (world instanceof ServerLevel _level)
									_level.sendParticles(TvduModParticleTypes.BLOOD_SLASH.get(), (entityiterator.getX()), (entityiterator.getY()), (entityiterator.getZ()), 100, 0.3, 1.8, 0.3,
											1);
							}
							// Sits outside the caster check, so the caster receives this message
							// once for every entity in the box, itself included.
							if (entity instanceof Player _player && !_player.level().isClientSide())
								_player.displayClientMessage(Localization.component("§4生命吸収-vita effusio"), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Localization.component("§4You need 500 magic to perform this spell....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Localization.component("§4Your traditional level is simply too low......"), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Localization.component("§4This spell is too complex for you......"), false);
			}
		}
	}
}
