// Stand-in for Minecraft's Potion (not the real one): a registered list of effects, named from its registry id.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
	private final String name;
	private final List<MobEffectInstance> effects;

	public Potion(MobEffectInstance... effects) {
		this(null, effects);
	}

	public Potion(String name, MobEffectInstance... effects) {
		this.name = name;
		this.effects = List.of(effects);
	}

	public static Potion m_43489_(String name) {
		Potion potion = ForgeRegistries.POTIONS.getValue(ResourceLocation.m_135820_(name));
		return potion == null ? Potions.f_43598_ : potion;
	}

	public static Potion byName(String name) {
		return m_43489_(name);
	}

	public String m_43492_(String prefix) {
		if (name != null)
			return prefix + name;
		ResourceLocation key = ForgeRegistries.POTIONS.getKey(this);
		return prefix + (key == null ? "empty" : key.m_135815_());
	}

	public List<MobEffectInstance> m_43488_() {
		return effects;
	}
}
