// Stand-in for Minecraft's ExplosionDamageCalculator (not the real one): decides explosion effects (defaults only).
package net.minecraft.world.level;

public class ExplosionDamageCalculator {
}
