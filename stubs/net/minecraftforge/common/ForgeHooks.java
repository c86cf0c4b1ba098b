// Stand-in for Forge's ForgeHooks (not the real one): the living-entity hooks that post their events on the game bus; the host's
// LivingEntity calls them (onLivingDeath is also a mixin injection point).
package net.minecraftforge.common;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.*;

public class ForgeHooks {
	public static boolean onLivingDeath(LivingEntity entity, DamageSource src) {
		return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src));
	}
}
