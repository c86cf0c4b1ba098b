/*
 * Client-side input for self-siphoning: a sneaking right-click with an empty main hand, while the
 * player's siphoningself flag is set, sends species ability request 4 to the server. Requests are
 * throttled to one per 5 world ticks through a static cooldown that is reset on logout.
 */
package net.mcreator.tvdu.magic.client;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.abilities.SpeciesAbilityNetwork;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class SelfSiphonInput {
    /**
     * World time from which the next request may be sent; static, so shared by the whole client
     * session.
     */
    private static long nextCycleTick;

    @SubscribeEvent
    public static void empty(final PlayerInteractEvent.RightClickEmpty event) {
        final Player player = event.getEntity();
        // Off-hand events are dropped so one click cannot send two requests.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        final long tick = player.m_9236_().m_46467_();
        if (player.m_6144_() && OthersideSystem.vars(player).siphoningself
                && tick >= nextCycleTick) {
            // At tick 100 the next request is allowed from tick 105.
            nextCycleTick = tick + 5L;
            TvduMod.PACKET_HANDLER.sendToServer(
                    new SpeciesAbilityNetwork.Use(4));
        }
    }

    @SubscribeEvent
    public static void logout(final ClientPlayerNetworkEvent.LoggingOut event) {
        // Zeroed because a world joined later may have a lower time than the stored value, which
        // would otherwise block requests.
        nextCycleTick = 0L;
    }
}
