// Stand-in for Forge's GameData (not the real one): postRegisterEvents posts a RegisterEvent on the mod bus for every registry,
// in vanilla's order (sounds, fluids, effects, blocks, enchantments, entity types, items, ...), the rest by name. The launcher calls it.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.util.*;

public class GameData {
	private static final List<String> ORDER = List.of("sound_event", "fluid", "mob_effect", "block", "enchantment", "entity_type", "item", "potion", "particle_type",
			"block_entity_type", "menu", "recipe_type", "recipe_serializer", "attribute", "villager_profession", "point_of_interest_type", "worldgen/tree_decorator_type",
			"creative_mode_tab");

	public static void postRegisterEvents() {
		Objects.requireNonNull(ForgeRegistries.ITEMS);
		List<ForgeRegistry<?>> registries = ForgeRegistry.all();
		registries.sort(Comparator.comparingInt((ForgeRegistry<?> r) -> rank(r.getRegistryName())).thenComparing(r -> r.getRegistryName().toString()));
		for (ForgeRegistry<?> registry : registries)
			FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
	}

	private static int rank(ResourceLocation name) {
		int i = name.m_135827_().equals("minecraft") ? ORDER.indexOf(name.m_135815_()) : -1;
		return i < 0 ? ORDER.size() : i;
	}
}
