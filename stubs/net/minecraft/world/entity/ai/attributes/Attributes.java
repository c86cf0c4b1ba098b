// Stand-in for Minecraft's Attributes (not the real one): the vanilla attributes under both names, with their vanilla keys.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Attributes {
	/**
	 * Only ten vanilla attributes are listed here, so flying speed, horse jump strength and zombie
	 * reinforcements are missing. Lookups use this table rather than the game registry, so any
	 * other attribute gives null.
	 */
	private static final Map<ResourceLocation, Attribute> BY_KEY = new LinkedHashMap<>();
	public static final Attribute f_22276_ = register("generic.max_health", new RangedAttribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D).m_22084_(true));
	public static final Attribute f_22277_ = register("generic.follow_range", new RangedAttribute("attribute.name.generic.follow_range", 32.0D, 0.0D, 2048.0D));
	public static final Attribute f_22278_ = register("generic.knockback_resistance", new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D));
	public static final Attribute f_22279_ = register("generic.movement_speed", new RangedAttribute("attribute.name.generic.movement_speed", 0.7D, 0.0D, 1024.0D).m_22084_(true));
	public static final Attribute f_22281_ = register("generic.attack_damage", new RangedAttribute("attribute.name.generic.attack_damage", 2.0D, 0.0D, 2048.0D));
	public static final Attribute f_22282_ = register("generic.attack_knockback", new RangedAttribute("attribute.name.generic.attack_knockback", 0.0D, 0.0D, 5.0D));
	public static final Attribute f_22283_ = register("generic.attack_speed", new RangedAttribute("attribute.name.generic.attack_speed", 4.0D, 0.0D, 1024.0D).m_22084_(true));
	public static final Attribute f_22284_ = register("generic.armor", new RangedAttribute("attribute.name.generic.armor", 0.0D, 0.0D, 30.0D).m_22084_(true));
	public static final Attribute f_22285_ = register("generic.armor_toughness", new RangedAttribute("attribute.name.generic.armor_toughness", 0.0D, 0.0D, 20.0D).m_22084_(true));
	public static final Attribute f_22286_ = register("generic.luck", new RangedAttribute("attribute.name.generic.luck", 0.0D, -1024.0D, 1024.0D).m_22084_(true));
	public static final Attribute KNOCKBACK_RESISTANCE = f_22278_;

	private static Attribute register(String name, Attribute attribute) {
		BY_KEY.put(new ResourceLocation("minecraft", name), attribute);
		return attribute;
	}

	public static ResourceLocation key(Attribute attribute) {
		for (Map.Entry<ResourceLocation, Attribute> e : BY_KEY.entrySet())
			if (e.getValue() == attribute)
				return e.getKey();
		return null;
	}

	public static Attribute byKey(ResourceLocation key) {
		return BY_KEY.get(key);
	}
}
