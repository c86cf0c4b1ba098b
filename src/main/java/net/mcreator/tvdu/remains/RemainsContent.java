/*
 * Registers the remains content under the tvdu namespace and looks it up again by id: two items,
 * player_body and bone_and_ash, and the player_remains entity type. Registration runs last and
 * adds each id only if the registry lacks it, so these act as fallbacks. The attributes handler
 * relies on a flag set during registration, and the creative handler puts both items in the witch
 * tab.
 */
package net.mcreator.tvdu.remains;

import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.init.TvduModTabs;
import net.mcreator.tvdu.item.BoneAndAshItem;
import net.mcreator.tvdu.item.PlayerBodyItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RemainsContent {
	/**
	 * True only when register created the entity type itself, so attributes are supplied only for
	 * that type and not for one registered elsewhere.
	 */
	private static boolean registeredFallbackEntity;

	private static ResourceLocation id(String name) {
		return new ResourceLocation("tvdu", name);
	}

	public static Item body() {
		return ForgeRegistries.ITEMS.getValue(id("player_body"));
	}

	public static Item ash() {
		return ForgeRegistries.ITEMS.getValue(id("bone_and_ash"));
	}

	@SuppressWarnings("unchecked")
	public static EntityType<PlayerRemainsEntity> entity() {
		return (EntityType<PlayerRemainsEntity>) ForgeRegistries.ENTITY_TYPES.getValue(id("player_remains"));
	}

	/**
	 * Lowest priority lets other listeners fill the registries first; the containsKey checks then
	 * skip any id already present, so nothing is registered twice.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void register(RegisterEvent event) {
		if (event.getRegistryKey().equals(ForgeRegistries.Keys.ITEMS)) {
			if (!ForgeRegistries.ITEMS.containsKey(id("player_body")))
				event.register(ForgeRegistries.Keys.ITEMS, id("player_body"), PlayerBodyItem::new);
			if (!ForgeRegistries.ITEMS.containsKey(id("bone_and_ash")))
				event.register(ForgeRegistries.Keys.ITEMS, id("bone_and_ash"), BoneAndAshItem::new);
		}
		if (event.getRegistryKey().equals(ForgeRegistries.Keys.ENTITY_TYPES)
				&& !ForgeRegistries.ENTITY_TYPES.containsKey(id("player_remains"))) {
			event.register(ForgeRegistries.Keys.ENTITY_TYPES, id("player_remains"),
					() -> EntityType.Builder.<PlayerRemainsEntity>m_20704_(PlayerRemainsEntity::new, MobCategory.MISC)
							.setCustomClientFactory(PlayerRemainsEntity::new).m_20699_(2.1F, 0.55F).m_20702_(10)
							.m_20717_(20).m_20712_("tvdu:player_remains"));
			registeredFallbackEntity = true;
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void attributes(EntityAttributeCreationEvent event) {
		if (registeredFallbackEntity) {
			event.put(entity(), PlayerRemainsEntity.createAttributes().m_22265_());
		}
	}
	@SubscribeEvent
	public static void creative(BuildCreativeModeTabContentsEvent event) {
		// Each item is added only when it is not already among the tab's entries, so it shows once
		// even if another listener added it.
		if (event.getTab() == TvduModTabs.WITCH_TAB.get()) {
			if (!event.getEntries().contains(body().m_7968_()))
				event.m_246326_(body());
			if (!event.getEntries().contains(ash().m_7968_()))
				event.m_246326_(ash());
		}
	}
}
