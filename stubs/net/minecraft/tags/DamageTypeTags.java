// Stand-in for Minecraft's DamageTypeTags (not the real one): the tag keys the mod names, each one object under both its names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
	public static final TagKey<DamageType> IS_FIRE = bind("is_fire");
	public static final TagKey<DamageType> f_268745_ = IS_FIRE;
	public static final TagKey<DamageType> BYPASSES_ARMOR = bind("bypasses_armor");
	public static final TagKey<DamageType> f_268630_ = BYPASSES_ARMOR;

	private DamageTypeTags() {
	}

	private static TagKey<DamageType> bind(String name) {
		return TagKey.create(Registries.DAMAGE_TYPE, new ResourceLocation(name));
	}
}
