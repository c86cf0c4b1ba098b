/*
 * Connects Forge game events to OthersideSystem so that players marked dead act as ghosts who
 * cannot affect the living world. Server and player tick ends, login and respawn are forwarded to
 * the system. When one player starts tracking another, the target's player variables are sent to
 * the viewer. Combat, targeting, visibility, interaction, block, pickup, experience, item use and
 * toss events are cancelled for ghosts, mostly at HIGHEST priority so the cancel lands before
 * other handlers. Death and respawn run at LOWEST so they follow the other handlers. It also
 * registers operator-only otherside commands that drive the system by hand.
 */
package net.mcreator.tvdu.otherside;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.sireline.OriginalStrains;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class OthersideEvents {

    /**
     * The event fires in both phases, so forwarding only END runs the system once per server tick.
     */
    @SubscribeEvent public static void tick(TickEvent.ServerTickEvent e) {if (e.phase == TickEvent.Phase.END) OthersideSystem.serverTick(e.getServer());}

    /**
     * The ServerPlayer check drops client-side ticks, so only server players reach the system.
     */
    @SubscribeEvent public static void playerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p) OthersideSystem.playerTick(p);
    }

    /**
     * A joining player is sent the current veil and collapse state, so their client fields start
     * from the server's values.
     */
    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) OthersideNetwork.send(p);
    }

    /**
     * Only player-to-player tracking is synced, and only to the one viewer. If the target has no
     * player variables capability, nothing is sent.
     */
    @SubscribeEvent public static void tracking(PlayerEvent.StartTracking e) {
        if (e.getEntity() instanceof ServerPlayer viewer && e.getTarget() instanceof ServerPlayer target)
            target.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(vars ->
                    TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> viewer),
                            new TvduModVariables.PlayerVariablesSyncMessage(vars, target.m_19879_())));
    }

    @SubscribeEvent(priority = EventPriority.LOWEST) public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) OthersideSystem.respawn(p);
    }

    /**
     * Cancelled deaths and deaths the system forced itself are ignored. The anchor hook runs for
     * every other player death, but marking the player dead waits while a sireline transition or
     * strain upgrade is pending.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST) public static void death(LivingDeathEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p) || e.isCanceled() || OthersideSystem.forcedDeath(p)) return;
        OthersideSystem.anchorDied(p);
        if (SirelineSystem.hasPending(p) || OriginalStrains.upgrading(p)) return;
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        // A player is marked only if not already in the saved ghosts map, only while the Otherside
        // is active, and only if a vampire or with no vampire blood in their system. Example:
        // vampire 0 with blood 0.5 is not marked, while vampire 0 with blood 0 is.
        if (!OthersideData.get(p.f_8924_).ghosts.containsKey(p.m_20148_()) && (v.vampire > 0 || v.vampirebloodinsystem == 0)
                && OthersideSystem.active(p.f_8924_)) OthersideSystem.markDeath(p);
    }

    /**
     * Forced deaths skip the check so the system can still kill a ghost. The event is cancelled
     * when the entity behind the damage is a ghost, or when the victim is a ghost and that entity
     * is absent or has psychic 0 or less. So a psychic player can hurt a ghost, but sourceless
     * damage cannot.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void attack(LivingAttackEvent e) {
        if (OthersideSystem.forcedDeath(e.getEntity())) return;
        Entity source = e.getSource().m_7639_();
        if ((source != null && OthersideSystem.isGhost(source))
                || (OthersideSystem.isGhost(e.getEntity()) && (source == null || OthersideSystem.vars(source).psychic <= 0)))
            e.setCanceled(true);
    }

    /**
     * This repeats the attack rule on the hurt event as a second gate at the damage stage.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void damage(LivingHurtEvent e) {
        if (OthersideSystem.forcedDeath(e.getEntity())) return;
        Entity source = e.getSource().m_7639_();
        if ((source != null && OthersideSystem.isGhost(source))
                || (OthersideSystem.isGhost(e.getEntity()) && (source == null || OthersideSystem.vars(source).psychic <= 0)))
            e.setCanceled(true);
    }

    /**
     * Swings made by a ghost are always stopped. Swings at a ghost are stopped only for a player
     * whose psychic is 0 or less.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void attackEntity(AttackEntityEvent e) {
        if (OthersideSystem.isGhost(e.getEntity()) || (OthersideSystem.isGhost(e.getTarget()) && OthersideSystem.vars(e.getEntity()).psychic <= 0)) e.setCanceled(true);
    }

    /**
     * A mob that picks a ghost as its new target ends up with no target.
     */
    @SubscribeEvent public static void target(LivingChangeTargetEvent e) {
        if (e.getNewTarget() != null && OthersideSystem.isGhost(e.getNewTarget())) e.setNewTarget(null);
    }

    /**
     * Multiplying visibility by 0 leaves a ghost undetectable to any visibility-based check.
     */
    @SubscribeEvent public static void visibility(LivingEvent.LivingVisibilityEvent e) {
        if (OthersideSystem.isGhost(e.getEntity())) e.modifyVisibility(0);
    }

    /**
     * Dead players, not only ghosts, may travel only to the one dimension compared here, unless
     * PsychicRealms currently authorizes the move.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void dimension(EntityTravelToDimensionEvent e) {
        if (OthersideSystem.isDead(e.getEntity()) && e.getDimension() != Level.f_46428_ && !PsychicRealms.authorized()) e.setCanceled(true);
    }

    /**
     * Non-cancellable subtypes are skipped, because setCanceled on them would throw. Living
     * players also have entity interactions cancelled when canSee says the target is hidden from
     * them.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void interact(PlayerInteractEvent e) {
        if (!e.isCancelable()) return;
        if (OthersideSystem.isGhost(e.getEntity())) {
            // The self revival contract and the Anfangs are the only items a ghost may right-click.
            if (e instanceof PlayerInteractEvent.RightClickItem && (e.getItemStack().m_150930_(TvduModItems.SELF_REVIVAL_CONTRACT.get())
                    || e.getItemStack().m_150930_(TvduModItems.ANFANGS.get()))) return;
            // A ghost touching an entity is still reported to the system before the interaction
            // itself is cancelled.
            if (e instanceof PlayerInteractEvent.EntityInteract hit) OthersideSystem.touch(e.getEntity(), hit.getTarget());
            e.setCanceled(true);
        } else if (e instanceof PlayerInteractEvent.EntityInteract hit && !OthersideSystem.canSee(e.getEntity(), hit.getTarget())) e.setCanceled(true);
        else if (e instanceof PlayerInteractEvent.EntityInteractSpecific hit && !OthersideSystem.canSee(e.getEntity(), hit.getTarget())) e.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void breakBlock(BlockEvent.BreakEvent e) {
        // Ghosts cannot break blocks.
        if (OthersideSystem.isGhost(e.getPlayer())) e.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void place(BlockEvent.EntityPlaceEvent e) {
        // A placement can have no entity, hence the null check before the ghost test.
        if (e.getEntity() != null && OthersideSystem.isGhost(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void pickup(EntityItemPickupEvent e) {
        // Ghosts cannot pick up items.
        if (OthersideSystem.isGhost(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void xp(PlayerXpEvent.PickupXp e) {
        // Ghosts cannot collect experience.
        if (OthersideSystem.isGhost(e.getEntity())) e.setCanceled(true);
    }

    /**
     * This is stricter than right-click: only the self revival contract may start being used. The
     * Anfangs are not exempt here.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void use(LivingEntityUseItemEvent.Start e) {
        if (OthersideSystem.isGhost(e.getEntity()) && !e.getItem().m_150930_(TvduModItems.SELF_REVIVAL_CONTRACT.get()))
            e.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void toss(ItemTossEvent e) {
        // After the toss is cancelled, the tossed item's stack is passed back to the player, so
        // the item is not lost.
        if (OthersideSystem.isGhost(e.getPlayer())) {e.setCanceled(true); e.getPlayer().m_150109_().m_150079_(e.getEntity().m_32055_());}
    }

    @SubscribeEvent public static void commands(RegisterCommandsEvent e) {
        // Permission level 2 is checked at both the root node and the otherside node. The
        // subcommands return 1 on success and 0 on failure, where the system reports one.
        e.getDispatcher().register(Commands.m_82127_("tvdu").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("otherside").requires(s -> s.m_6761_(2))
                        .then(Commands.m_82127_("anchor").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c -> {
                            // One boolean drives both the feedback text and the command result.
                            boolean ok = OthersideSystem.bindAnchor(EntityArgument.m_91474_(c, "player"));
                            c.getSource().m_288197_(() -> Localization.component(ok ? "Anchor bound." : "Cannot replace an active anchor or bind a ghost."), false);
                            return ok ? 1 : 0;
                        })))
                        .then(Commands.m_82127_("raise").executes(c -> {
                            // A false result from raise means there is no living anchor, or an
                            // Otherside or collapse is already under way.
                            boolean ok = OthersideSystem.raise(c.getSource().m_81377_());
                            c.getSource().m_288197_(() -> Component.m_237113_(ok ? "Otherside raised." : "Needs a living anchor and no active Otherside/collapse."), false);
                            return ok ? 1 : 0;
                        }))
                        .then(Commands.m_82127_("collapse").executes(c -> { OthersideSystem.collapse(c.getSource().m_81377_()); return 1; }))
                        .then(Commands.m_82127_("removeanchor").executes(c -> { OthersideSystem.removeAnchor(c.getSource().m_81377_()); return 1; }))
                        .then(Commands.m_82127_("veil").executes(c -> OthersideSystem.thinVeil(c.getSource().m_81377_()) ? 1 : 0))
                        .then(Commands.m_82127_("revive").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c -> {
                            OthersideSystem.revive(EntityArgument.m_91474_(c, "player")); return 1;
                        })))
                        .then(Commands.m_82127_("enter").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c ->
                                OthersideSystem.enter(EntityArgument.m_91474_(c, "player")) ? 1 : 0)))
                        .then(Commands.m_82127_("status").executes(c -> {
                            // Collapsing is shown as true whenever collapseAt is above zero.
                            OthersideData d = OthersideData.get(c.getSource().m_81377_());
                            c.getSource().m_288197_(() -> Localization.format("Active: %s | Anchor: %s | Ghosts: %s | Collapsing: %s",
                                    d.active, d.anchor, d.ghosts.size(), d.collapseAt > 0), false);
                            return 1;
                        }))));
    }
}
