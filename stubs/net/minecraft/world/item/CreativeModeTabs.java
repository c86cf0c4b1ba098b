// Stand-in for Minecraft's CreativeModeTabs (not the real one): the keys of the vanilla tabs the mod fills.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> f_256788_ = m_257757_("building_blocks");
	public static final ResourceKey<CreativeModeTab> f_256776_ = m_257757_("natural_blocks");
	public static final ResourceKey<CreativeModeTab> f_256869_ = m_257757_("tools_and_utilities");
	public static final ResourceKey<CreativeModeTab> f_256731_ = m_257757_("spawn_eggs");

	private static ResourceKey<CreativeModeTab> m_257757_(String name) {
		return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
	}
}
