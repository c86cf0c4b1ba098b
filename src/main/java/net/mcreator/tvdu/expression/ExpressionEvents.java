/*
 * Hooks the expression ritual into the server. The end phase of each server tick drives
 * ExpressionSystem.tick, typing the exact ritual spell finishes the speaker's ritual, and the
 * expression command reports status or resets the caller's ritual.
 */
package net.mcreator.tvdu.expression;

import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="tvdu")
public final class ExpressionEvents {
    /**
     * Checking for END only means the system ticks once per server tick rather than once per
     * phase.
     */
    @SubscribeEvent public static void tick(TickEvent.ServerTickEvent e) { if (e.phase == TickEvent.Phase.END) ExpressionSystem.tick(e.getServer()); }

    @SubscribeEvent(priority=EventPriority.HIGHEST)
    public static void chat(ServerChatEvent e) {
        if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText())) return;
        // Matches after trimming and ignoring case, so " Tenebris Infinitis Me Aperio " counts;
        // cancelling the event keeps the phrase out of chat.
        if (e.getRawText().strip().equalsIgnoreCase(ExpressionRules.SPELL)) { e.setCanceled(true); ExpressionSystem.finish(e.getPlayer()); }
    }

    @SubscribeEvent public static void commands(RegisterCommandsEvent e) {
        // Bare expression and expression status both show status; reset abandons the caller's
        // ritual with the given message. Each acts on the command source's player and returns 1.
        e.getDispatcher().register(Commands.m_82127_("expression")
            .executes(c -> { ExpressionSystem.status(((CommandSourceStack) c.getSource()).m_81375_()); return 1; })
            .then(Commands.m_82127_("status").executes(c -> { ExpressionSystem.status(((CommandSourceStack) c.getSource()).m_81375_()); return 1; }))
            .then(Commands.m_82127_("reset").executes(c -> { ServerPlayer p = ((CommandSourceStack) c.getSource()).m_81375_(); ExpressionSystem.reset(p.f_8924_, p.m_20148_(), "You abandoned the triangle. This moon's spent sacrifices cannot be reused."); return 1; })));
    }
}
