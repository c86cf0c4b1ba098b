// Stand-in for Minecraft's RangedAttackMob (not the real one): the ranged attack callback.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
	void m_6504_(LivingEntity target, float power);
}
