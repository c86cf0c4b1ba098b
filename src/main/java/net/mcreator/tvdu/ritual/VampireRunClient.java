/*
 * Makes a moving speed-enabled vampire flicker on each client by cancelling its render on two of
 * every six f_19797_ ticks, while the f_267362_ value at the frame's partial tick exceeds 0.10 and
 * the player is not knocked out or dead.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class VampireRunClient {
    @SubscribeEvent
    public static void flicker(RenderPlayerEvent.Pre e) {
        Player p = e.getEntity();
        var v = OthersideSystem.vars(p);
        if (v.vampire >= 1 && v.vampirespeed && p.m_6084_() && !v.knockedout && !v.dead
                && p.f_267362_.m_267711_(e.getPartialTick()) > 0.10f && p.f_19797_ % 6 < 2)
            e.setCanceled(true);
    }
}
