/*
 * Registers the astral projection menu type and the earth bed block entity type, and exposes
 * getters that look them up again by the same ids. The ids in the getters and in register must
 * stay identical, or the getters will not find what register added.
 */
package net.mcreator.tvdu.rework;

import net.mcreator.tvdu.ritual.RitualContent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class JourneyContent {
	@SuppressWarnings("unchecked") public static MenuType<AstralMenu> astralMenu() { return (MenuType<AstralMenu>) ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("tvdu:astral_projection")); }
	@SuppressWarnings("unchecked") public static BlockEntityType<EarthBedInventory> earthType() { return (BlockEntityType<EarthBedInventory>) ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("tvdu:earth_bed")); }
	@SubscribeEvent public static void register(RegisterEvent e) {
		// IForgeMenuType.create lets AstralMenu be built on the client from the extra data sent
		// when the menu is opened.
		e.register(ForgeRegistries.Keys.MENU_TYPES, h -> h.register(new ResourceLocation("tvdu:astral_projection"), IForgeMenuType.create(AstralMenu::new)));
		// The type is valid only for the block that RitualContent.block("earth_bed") returns, so
		// that block must already exist when this registration runs.
		e.register(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, h -> h.register(new ResourceLocation("tvdu:earth_bed"), BlockEntityType.Builder.m_155273_(EarthBedInventory::new, new Block[]{RitualContent.block("earth_bed")}).m_58966_(null)));
	}
}
