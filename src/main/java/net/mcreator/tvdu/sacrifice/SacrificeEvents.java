/*
 * Routes Forge events into SacrificeSystem and SacrificeSpells. Highest-priority handlers cancel
 * attacks, interactions, item use, block clicks and eligible chat from held players, and turn
 * blade hits and main-hand clicks between players into embed, mark or extract calls. The player
 * tick rechecks ownership and keeps held players knocked out, and the server tick runs the system
 * tick on every twentieth tick. Login, respawn, logout and server stop hand players to the
 * system's login and logout, while lowest-priority living handlers block healing during decay and
 * cut damage and deny vervain while empowered.
 */
package net.mcreator.tvdu.sacrifice;

import java.util.UUID;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SacrificeEvents {
    @SubscribeEvent
    public static void itemRemoved(EntityLeaveLevelEvent e) {
        if (e.getLevel().m_5776_() || !(e.getEntity() instanceof ItemEntity item)) return;
        Entity.RemovalReason reason = item.m_146911_();
        if (reason == null || !reason.m_146965_()) return;
        UUID id = SacrificeSystem.id(item.m_32055_(), false);
        if (id == null || item.m_20194_() == null) return;
        SacrificeData data = SacrificeData.get(item.m_20194_());
        if (data.networks.containsKey(id)) data.lossChecks.add(id);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void attack(AttackEntityEvent e) {
        // The ownership check runs before the held check, so it applies even to attacks that are
        // then cancelled.
        if (e.getEntity() instanceof ServerPlayer attacker) SacrificeSystem.checkOwner(attacker);
        if (SacrificeSystem.held(e.getEntity())) {
            e.setCanceled(true);
            return;
        }
        // A player striking another player with the blade embeds it instead of dealing the hit;
        // the attack event is cancelled first.
        if (e.getEntity() instanceof ServerPlayer attacker && e.getTarget() instanceof ServerPlayer target
                && attacker.m_21205_().m_150930_((Item) TvduModItems.PAPA_TUNDE_BLADE.get())) {
            e.setCanceled(true);
            SacrificeSystem.embed(attacker, target, attacker.m_21205_());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void interact(PlayerInteractEvent.EntityInteract e) {
        if (SacrificeSystem.held(e.getEntity())) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            return;
        }
        // Only main-hand clicks on players continue; the off-hand event for the same click is
        // ignored so the action runs once.
        if (e.getHand() != InteractionHand.MAIN_HAND || !(e.getTarget() instanceof Player)) return;
        // Cancellation happens on both sides so the click is consumed, but only server players
        // reach extract or mark: a target already tundedaggered is extracted from, otherwise a
        // blade in hand marks the target.
        if (SacrificeSystem.vars(e.getTarget()).tundedaggered
                || e.getItemStack().m_150930_((Item) TvduModItems.PAPA_TUNDE_BLADE.get())) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.SUCCESS);
            if (e.getEntity() instanceof ServerPlayer attacker && e.getTarget() instanceof ServerPlayer target) {
                if (SacrificeSystem.vars(target).tundedaggered) SacrificeSystem.extract(attacker, target);
                else SacrificeSystem.mark(attacker, target, e.getItemStack());
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void specific(PlayerInteractEvent.EntityInteractSpecific e) {
        if (SacrificeSystem.held(e.getEntity())) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void use(PlayerInteractEvent.RightClickItem e) {
        if (SacrificeSystem.held(e.getEntity())) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void block(PlayerInteractEvent.RightClickBlock e) {
        if (SacrificeSystem.held(e.getEntity())) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void left(PlayerInteractEvent.LeftClickBlock e) {
        if (SacrificeSystem.held(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void chat(ServerChatEvent e) {
        // Messages that SpokenSpellEligibility rejects pass through untouched, even from held
        // players.
        if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText())) return;
        // Held players' eligible messages are swallowed so they cannot cast.
        if (SacrificeSystem.held(e.getPlayer())) { e.setCanceled(true); return; }
        if (!SacrificeSpells.known(e.getRawText())) return;
        e.setCanceled(true);
        SacrificeSpells.cast(e.getPlayer(), e.getRawText());
    }

    /**
     * Runs at lowest priority at the end of the tick, after other handlers have changed the player
     * that tick.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void playerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer player)) return;
        SacrificeSystem.checkOwner(player);
        // A held player who no longer passes SacrificeSystem.valid is released before the knockout
        // flags are applied below.
        if (!SacrificeSystem.valid(player) && SacrificeSystem.held(player)) SacrificeSystem.escape(player);
        if (SacrificeSystem.held(player)) {
            TvduModVariables.PlayerVariables vars = SacrificeSystem.vars(player);
            // The knockout flags are reset every tick while held, so the knockout timer never
            // advances for a held player.
            vars.knockedout = true;
            vars.knockedouttimer = 0.0;
            player.m_6858_(false);
            player.m_5810_();
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Runs SacrificeSystem.tick only when the level time is a multiple of 20, so at the
        // standard 20 ticks per second the system ticks once a second.
        if (server != null && server.m_129783_().m_46467_() % 20L == 0L) SacrificeSystem.tick(server);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer player) SacrificeSystem.login(player);
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
        if (e.getEntity() instanceof ServerPlayer player) SacrificeSystem.logout(player);
    }

    @SubscribeEvent
    public static void stop(ServerStoppingEvent e) {
        // Every online player goes through the same logout handling as a normal disconnect before
        // the server shuts down.
        for (ServerPlayer player : e.getServer().m_6846_().m_11314_()) SacrificeSystem.logout(player);
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        // Respawn reuses the login path so a respawned player's state is set up again.
        if (e.getEntity() instanceof ServerPlayer player) SacrificeSystem.login(player);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void healing(LivingHealEvent e) {
        if (e.getEntity() instanceof ServerPlayer player && SacrificeSystem.decaying(player)) e.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void resistance(LivingHurtEvent e) {
        // Damage taken while empowered is multiplied by 0.8, e.g. 10 becomes 8, unless the source
        // is in the checked damage type tag or the player has the checked effect.
        if (e.getEntity() instanceof ServerPlayer player && SacrificeSystem.empowered(player)
                && !e.getSource().m_269533_(DamageTypeTags.f_268630_) && !player.m_21023_(MobEffects.f_19606_))
            e.setAmount(e.getAmount() * 0.8f);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void effect(MobEffectEvent.Applicable e) {
        // Empowered players cannot receive the vervain effect; the result is denied rather than
        // the event cancelled.
        if (e.getEntity() instanceof ServerPlayer player && SacrificeSystem.empowered(player)
                && e.getEffectInstance().m_19544_() == TvduModMobEffects.VERVAIN_POTION_EFFECT.get())
            e.setResult(Event.Result.DENY);
    }
}
