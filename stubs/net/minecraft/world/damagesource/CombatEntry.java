// Stand-in for Minecraft's CombatEntry (not the real one): one recorded hit (source, damage, fall distance).
package net.minecraft.world.damagesource;

public record CombatEntry(DamageSource f_19250_, float f_19251_, float f_19252_) {
	public DamageSource source() { return f_19250_; }
	public float damage() { return f_19251_; }
}
