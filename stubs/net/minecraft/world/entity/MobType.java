// Stand-in for Minecraft's MobType (not the real one): the mob types the mod names, under their SRG names.
package net.minecraft.world.entity;

public class MobType {
	public static final MobType f_21640_ = new MobType();
	public static final MobType f_21641_ = new MobType();
	public static final MobType f_21643_ = new MobType();
	public static final MobType f_21644_ = new MobType();
	public static final MobType UNDEAD = f_21641_, WATER = f_21644_;
}
