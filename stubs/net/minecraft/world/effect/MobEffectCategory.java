// Stand-in for Minecraft's MobEffectCategory (not the real one): the three categories.
package net.minecraft.world.effect;

public enum MobEffectCategory {
	BENEFICIAL, HARMFUL, NEUTRAL;
}
