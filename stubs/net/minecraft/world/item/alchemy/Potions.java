// Stand-in for Minecraft's Potions (not the real one): the effect-less base potions, registered under their game ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only five base potions are registered here; Minecraft's Potions also registers every effect
 * potion, such as swiftness or healing.
 */
public class Potions {
	public static final Potion f_43598_ = m_43625_("empty", new Potion());
	public static final Potion EMPTY = f_43598_;
	public static final Potion f_43599_ = m_43625_("water", new Potion());
	public static final Potion WATER = f_43599_;
	public static final Potion f_43600_ = m_43625_("mundane", new Potion());
	public static final Potion f_43601_ = m_43625_("thick", new Potion());
	public static final Potion f_43602_ = m_43625_("awkward", new Potion());
	public static final Potion AWKWARD = f_43602_;

	private static Potion m_43625_(String name, Potion potion) {
		ForgeRegistries.POTIONS.register(new ResourceLocation(name), potion);
		return potion;
	}
}
