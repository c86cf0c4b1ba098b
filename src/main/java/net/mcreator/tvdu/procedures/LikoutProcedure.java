/*
 * Lets one named caster with no magic lock and at least 1000 current magic strike nearby vampires.
 * It scans entities around the given point, nearest first, and skips the caster and anyone sharing
 * the caster's group. Each qualifying target with no magic immunity causes a cast sound, three
 * lightning bolts and two particle bursts at the cast point. It then marks the target weakened,
 * applies a 60-tick effect at amplifier 255 and, for players, sets a stat to zero.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class LikoutProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		// The caster's display name must equal the fixed string exactly; any other name makes the
		// whole procedure a no-op.
		if (entity.m_5446_().getString().equals("Quillbrook") && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000) {
			final Vec3 _center = new Vec3(x, y, z);
			// The search box extends 15 blocks in each direction from the point, and the list is
			// sorted by squared distance, nearest first.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(15), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// A caster with an empty group name treats everyone else as a target. Otherwise,
				// for example, a caster in group A skips targets in A but not targets in B or with
				// no group.
				if (entityiterator != entity
						&& (Groups.name(entity).equals("") || !Groups.name(entity).equals(Groups.name(entityiterator)))) {
					// Entities without the capability are read through a freshly built default
					// PlayerVariables, so they pass or fail on its default values.
					if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
						// The sound, lightning and particles all use the cast point, not the
						// target's position, and repeat once for each qualifying target.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
							}
						}
						// Lightning can only be spawned on a server level, so a client world
						// produces no bolts.
						if (world instanceof ServerLevel _level) {
							LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
							entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
							entityToSpawn.m_20874_(true);
							_level.m_7967_(entityToSpawn);
						}
						if (world instanceof ServerLevel _level) {
							LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
							entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
							entityToSpawn.m_20874_(true);
							_level.m_7967_(entityToSpawn);
						}
						if (world instanceof ServerLevel _level) {
							LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
							entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
							entityToSpawn.m_20874_(true);
							_level.m_7967_(entityToSpawn);
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 1000, 3, 3, 3, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 1000, 3, 3, 3, 1);
						// The weakened flag is written only if the target actually has the
						// capability.
						entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.weaknedoriginal = true;
							capability.markSyncDirty();
						});
						// The effect runs for 60 ticks, which is three seconds at 20 ticks a
						// second. The false arguments turn off its ambient and particle flags.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 255, false, false));
						// Only players have this extra value reset to 0.
						if (entityiterator instanceof Player _player)
							_player.m_36324_().m_38705_(0);
					}
				}
			}
		}
	}
}
