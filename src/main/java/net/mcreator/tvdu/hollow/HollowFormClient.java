/*
 * Cancels client-side rendering of the local player's hands, and of any player model, when that
 * player is invisible and either has THE_HOLLOW effect or has expression casting enabled. Both
 * handlers apply the same test: one to the local player taken from Minecraft's instance, the other
 * to the entity being rendered.
 */
package net.mcreator.tvdu.hollow;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only hiding of the first-person hands and the player model while an
 * invisible player has the Hollow effect or expression casting enabled.
 */
@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class HollowFormClient {
    @SubscribeEvent
    public static void hands(RenderHandEvent event) {
        // The local player can be null when no world is loaded, and the null check skips hand
        // hiding then.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.m_20145_()
                && (player.m_21023_(TvduModMobEffects.THE_HOLLOW.get())
                || ExpressionCasting.enabled(player)))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void hide(RenderPlayerEvent.Pre event) {
        // Applies to every rendered player, other players included, using that entity's own
        // invisibility and effect state as this client knows it.
        if (event.getEntity().m_20145_() && (event.getEntity()
                .m_21023_(TvduModMobEffects.THE_HOLLOW.get())
                || ExpressionCasting.enabled(event.getEntity())))
            event.setCanceled(true);
    }
}
