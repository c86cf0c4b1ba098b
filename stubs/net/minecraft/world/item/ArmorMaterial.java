// Stand-in for Minecraft's ArmorMaterial (not the real one): what an armour material gives a piece of armour.
package net.minecraft.world.item;

public interface ArmorMaterial {
	int m_266425_(ArmorItem.Type type);
}
