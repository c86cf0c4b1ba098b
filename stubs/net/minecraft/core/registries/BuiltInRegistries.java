// Stand-in for Minecraft's BuiltInRegistries (not the real one): the built-in registries as insertion-ordered maps, filled by the stand-in's vanilla objects and by registration.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class BuiltInRegistries {
	/**
	 * Only these fifteen registries exist here; the real class has many more and keeps them in its
	 * own registry of registries, not in a private map.
	 */
	private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
	public static final Registry<Block> BLOCK = make(Registries.f_256747_);
	public static final Registry<Item> ITEM = make(Registries.f_256913_);
	public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.f_256939_);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE);
	public static final Registry<MenuType<?>> MENU = make(Registries.f_256798_);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.f_279569_);
	public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = make(Registries.PARTICLE_TYPE);
	public static final Registry<MobEffect> MOB_EFFECT = make(Registries.MOB_EFFECT);
	public static final Registry<Potion> POTION = make(Registries.POTION);
	public static final Registry<Enchantment> ENCHANTMENT = make(Registries.ENCHANTMENT);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = make(Registries.RECIPE_SERIALIZER);
	public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = make(Registries.POINT_OF_INTEREST_TYPE);
	public static final Registry<VillagerProfession> VILLAGER_PROFESSION = make(Registries.VILLAGER_PROFESSION);
	public static final Registry<TreeDecoratorType<?>> TREE_DECORATOR_TYPE = make(Registries.TREE_DECORATOR_TYPE);

	private static <T> Registry<T> make(ResourceKey<? extends Registry<T>> key) {
		Registry<T> r = new MappedRegistry<>(key);
		ALL.put(key, r);
		return r;
	}

	public static Registry<?> registryFor(ResourceKey<?> key) {
		return ALL.get(key);
	}
}
