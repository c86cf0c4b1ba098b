/*
 * Registers the ritual spot block and the grimoire item, and lists the grimoire in the witch
 * creative tab; both static fields stay null until their registry callbacks run.
 */
package net.mcreator.tvdu.expression;

import net.mcreator.tvdu.init.TvduModTabs;
import net.mcreator.tvdu.ritual.ExpressionTorchBlock;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid="tvdu", bus=Mod.EventBusSubscriber.Bus.MOD)
public final class ExpressionContent {
    public static Block FOCUS; public static Item GRIMOIRE;

    @SubscribeEvent public static void register(RegisterEvent e) {
        // RegisterEvent fires once per registry, and each lambda runs only for its own key, so the
        // objects are created inside the callbacks.
        e.register(ForgeRegistries.Keys.BLOCKS, h -> {
            FOCUS = new ExpressionTorchBlock();
            h.register(new ResourceLocation("tvdu", "expression_ritual_spot"), FOCUS);
        });
        e.register(ForgeRegistries.Keys.ITEMS, h -> {
            GRIMOIRE = new ShanesGrimoireItem();
            h.register(new ResourceLocation("tvdu", "shanes_grimoire"), GRIMOIRE);
        });
    }

    @SubscribeEvent public static void tab(BuildCreativeModeTabContentsEvent e) {
        // Only the witch tab gets the grimoire; other tabs are left untouched.
        if (e.getTab() == TvduModTabs.WITCH_TAB.get()) e.m_246326_(GRIMOIRE);
    }
}
