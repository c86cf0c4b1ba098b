/*
 * On right-click, finds every undead living entity within 5 blocks along each axis of the position
 * and, for each, sends enchant particles at that entity, spends one point of the item's
 * durability, removes the entity and plays the tvdu:spell_casted sound at the user's position.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.utility.VanillaPort;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SealOfSamediRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, ItemStack itemstack) {
		Vec3 _center = new Vec3(x, y, z);
		// Entities are sorted nearest first, so the closest undead are handled first while the
		// stack still has durability.
		List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
				.toList();
		for (Entity entityiterator : _entfound) {
			// Only undead living entities are affected; other entities in the box are passed over.
			if (entityiterator instanceof LivingEntity _livingEntity4 && _livingEntity4.getMobType() == MobType.UNDEAD) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.ENCHANT, (entityiterator.getX()), (entityiterator.getY()), (entityiterator.getZ()), 100, 0.3, 1.7, 0.3, 1);
				// Durability is spent once per undead entity, so three undead in range cost three
				// points. When damageItem returns true, the stack shrinks by one and its damage
				// resets to 0.
				if (VanillaPort.damageItem(itemstack, 1)) {
					itemstack.shrink(1);
					itemstack.setDamageValue(0);
				}
				// discard removes the entity without killing it, on the server only.
				if (!entityiterator.level().isClientSide())
					entityiterator.discard();
				if (world instanceof Level _level) {
					// The sound plays once per removed entity, always at the centre, not at the
					// entity; the server broadcasts it with no excluded player and a client plays
					// it locally.
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
		}
	}
}
