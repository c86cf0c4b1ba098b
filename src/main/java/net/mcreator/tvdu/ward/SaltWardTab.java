/*
 * Adds the salt dust item to the witch creative tab on the mod event bus when that tab is built.
 * It skips the item if a stack of it is already listed, so the item appears only once.
 */
package net.mcreator.tvdu.ward;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SaltWardTab {
    @SubscribeEvent
    public static void tab(BuildCreativeModeTabContentsEvent e) {
        if (e.getTab() == TvduModTabs.WITCH_TAB.get()
            && !e.getEntries().contains(TvduModItems.SALT_DUST.get().m_7968_()))
            e.m_246326_(TvduModItems.SALT_DUST.get());
    }
}
