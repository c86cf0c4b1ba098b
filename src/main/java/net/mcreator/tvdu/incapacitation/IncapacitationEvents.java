/*
 * Server-side enforcement of incapacitation through Forge events at HIGHEST priority, ahead of
 * normal handlers. Frozen players cannot attack, dig or interact with entities. Item use is
 * limited by canUse, and right-clicking a block is handled per state. Chat and commands are
 * filtered. A LOWEST-priority tick handler stores the state under STATE in persistent data (0
 * none, 1 desiccated, 2 knocked out) and runs entry and exit steps only when it changes. It also
 * pins motion on every incapacitated tick, and login clears the stored state so it is recomputed.
 */
package net.mcreator.tvdu.incapacitation;

import java.util.Set;

import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.magic.QuickCastBook;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class IncapacitationEvents {
    private static final String STATE = "tvdu_incapacitation_state";

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void attack(AttackEntityEvent event) {
        if (Incapacitation.frozen(event.getEntity())) event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void dig(PlayerInteractEvent.LeftClickBlock event) {
        if (Incapacitation.frozen(event.getEntity())) event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void interact(PlayerInteractEvent.EntityInteract event) {
        if (Incapacitation.frozen(event.getEntity())) deny(event);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void specific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (Incapacitation.frozen(event.getEntity())) deny(event);
    }

    /**
     * Shared by the interact handlers; cancelling alone leaves the result to other code, so FAIL
     * is set explicitly.
     */
    private static void deny(PlayerInteractEvent event) {
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void use(PlayerInteractEvent.RightClickItem event) {
        if (!Incapacitation.canUse(event.getEntity(), event.getItemStack())) deny(event);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void block(PlayerInteractEvent.RightClickBlock event) {
        if (Incapacitation.knockedOut(event.getEntity())) {
            deny(event);
        } else if (Incapacitation.desiccated(event.getEntity())) {
            // A desiccated player can never use the block itself; the held item is allowed only if
            // it is food, otherwise the whole click is denied.
            event.setUseBlock(Event.Result.DENY);
            if (!Incapacitation.food(event.getItemStack())) deny(event);
            else event.setUseItem(Event.Result.ALLOW);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void item(LivingEntityUseItemEvent.Start event) {
        if (!Incapacitation.canUse(event.getEntity(), event.getItem())) event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void chat(ServerChatEvent event) {
        // Precedence makes this knockedOut || (desiccated && spell text): knocked-out players lose
        // all chat, while desiccated players lose only text QuickCastBook recognises as a spell.
        if (Incapacitation.knockedOut(event.getPlayer()) || Incapacitation.desiccated(event.getPlayer()) && QuickCastBook.isKnownSpell(event.getRawText()))
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void command(CommandEvent event) {
        if (!(event.getParseResults().getContext().getSource().m_81373_() instanceof Player player) || !Incapacitation.frozen(player)) return;
        String raw = event.getParseResults().getReader().getString().stripLeading();
        // Takes the first word and drops one leading slash, e.g. "  /tell x hi" gives "tell".
        String command = raw.split(" ", 2)[0].replaceFirst("^/", "");
        // A desiccated player keeps the six listed messaging commands; a knocked-out player has
        // every command cancelled.
        if (!Incapacitation.knockedOut(player) && Set.of("msg", "tell", "w", "me", "teammsg", "tm").contains(command)) return;
        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        // Knocked out takes precedence when both states hold.
        int state = Incapacitation.knockedOut(player) ? 2 : Incapacitation.desiccated(player) ? 1 : 0;
        int old = player.getPersistentData().m_128451_(STATE);
        if (state != old) {
            // Entry steps run on any change into state 1 or 2, including a change from 1 to 2.
            if (state != 0) {
                SpellCleanup.stop(player, false);
                // m_5810_ is skipped only for a desiccated player whose m_21211_ stack is food,
                // matching the food exemption in canUse.
                if (state == 2 || !Incapacitation.food(player.m_21211_())) player.m_5810_();
            }
            player.getPersistentData().m_128405_(STATE, state);
            if (state == 0) {
                MobEffectInstance slow = player.m_21124_(MobEffects.f_19597_);
                // On recovery, only effects at exactly these amplifiers (254, 127, 254) are
                // removed; the same effect types at any other amplifier stay.
                if (slow != null && slow.m_19564_() == 254) player.m_21195_(MobEffects.f_19597_);
                MobEffectInstance jump = player.m_21124_(MobEffects.f_19603_);
                if (jump != null && jump.m_19564_() == 127) player.m_21195_(MobEffects.f_19603_);
                MobEffectInstance fall = player.m_21124_(MobEffects.f_19591_);
                if (fall != null && fall.m_19564_() == 254) player.m_21195_(MobEffects.f_19591_);
            }
        }
        if (state == 0) return;
        player.m_6858_(false);
        // Zeroes horizontal motion and keeps only a non-positive vertical part, e.g. y of 0.4
        // becomes 0 and y of -0.3 is kept.
        player.m_20256_(new Vec3(0, Math.min(0, player.m_20184_().f_82480_), 0));
        if (player.m_20159_()) player.m_8127_();
        // Knocked-out players get m_5810_ every tick as well as having any menu other than
        // f_36095_ closed; desiccated players only have such a menu closed.
        if (state == 2) {
            player.m_5810_();
            if (player.f_36096_ != player.f_36095_) player.m_6915_();
        } else if (player.f_36096_ != player.f_36095_) {
            player.m_6915_();
        }
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        // With the key removed, the first tick after login finds the state changed for a
        // still-incapacitated player and reruns the entry steps.
        event.getEntity().getPersistentData().m_128473_(STATE);
    }
}
