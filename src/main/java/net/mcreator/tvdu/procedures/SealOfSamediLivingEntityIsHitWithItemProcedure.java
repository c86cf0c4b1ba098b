/*
 * When the item hits an undead living entity, spends one point of the item's durability, removes
 * the target, plays the tvdu:spell_casted sound at the position and, on the hit made at damage 9,
 * sends an enchant particle burst.
 */
package net.mcreator.tvdu.procedures;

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

public class SealOfSamediLivingEntityIsHitWithItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livingEntity1 && _livingEntity1.getMobType() == MobType.UNDEAD) {
			// The check reads the damage before this hit adds 1, so the burst marks the hit that
			// takes damage from 9 to 10.
			if (itemstack.getDamageValue() == 9) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.ENCHANT, (x), (y), (z), 100, 0.3, 1.7, 0.3, 1);
			}
			// When VanillaPort.damageItem returns true, one item is taken from the stack and the
			// damage is reset to 0 for whatever remains.
			if (VanillaPort.damageItem(itemstack, 1)) {
				itemstack.shrink(1);
				itemstack.setDamageValue(0);
			}
			if (!entity.level().isClientSide())
				entity.discard();
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					// A null player in playSound sends the sound to all nearby players; a client
					// level plays it locally instead.
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
		}
	}
}
