/*
 * Right-clicking the spoon applies disruption to every other living entity in the search box, puts
 * the item on cooldown, plays the tuning-fork sound and sends enchant particles. The sound depends
 * on the side: the server broadcasts it and the client plays it locally.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ConnorsSpoonRightclickedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		{
			final Vec3 _center = new Vec3(x, y, z);
			// The box reaches 3.5 blocks along each axis from the click position, so the search
			// area is a cube, not a sphere.
			List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(3.5), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.distanceToSqr(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// The search also finds the user, and this check stops them from disrupting
				// themselves. The effect lasts 60 ticks at amplifier 1.
				if (entity != entityiterator) {
					if (entityiterator instanceof LivingEntity _livEnt0 && !_livEnt0.level().isClientSide())
						_livEnt0.addEffect(new MobEffectInstance(TvduModMobEffects.DISRUPTION.get(), 60, 1, false, false));
				}
				// The 100-tick cooldown is set again for each entity found, so if the search finds
				// no entities, no cooldown is set.
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack.getItem(), 100);
			}
		}
		// playSound with a null player sends the sound to all nearby players, while playLocalSound
		// plays it only on this client.
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				_level.playSound(null, BlockPos.containing(x, y, z), (SoundEvent) BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("tvdu:tuning_fork")), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.playLocalSound(x, y, z, (SoundEvent) BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("tvdu:tuning_fork")), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
		// Sends 50 particles with a spread of 1, 1.8 and 1 at speed 1, from the server only.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.ENCHANT, x, y, z, 50, 1, 1.8, 1, 1);
	}

}
