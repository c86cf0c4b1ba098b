/*
 * Runs the Hollow form toggle, reached from a matching chat line or the hollowform command.
 * Entering needs HollowMagic.ready; it first saves the player's flight, flying, invisibility and
 * any current MobEffects.f_19609_ instance under KEY-prefixed persistent keys, then grants flight,
 * invisibility and that effect with no end. While the KEY flag is set, the player tick re-applies
 * these and spawns a particle ring, and it stops the form once active fails or the player is dead
 * in the Otherside. While the form is active, attack, hurt and damage events are cancelled at
 * highest priority, and death is cancelled too. stop restores the saved state, and login and
 * logout both call it, so a session never starts with the form on.
 */
package net.mcreator.tvdu.hollow;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Hollow form: invulnerable, invisible flight with a blue/purple aura, toggled by
 * saying "Hollow form" or running /hollowform. Stopping restores the flight,
 * invisibility and effect state saved when the form was entered.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class HollowForm {
    /**
     * Prefix for every persistent key the form uses; the bare key is the on/off flag, and the
     * suffixed keys hold the state saved on entry.
     */
    public static final String KEY = "tvdu_hollow_form";

    /**
     * The stored flag alone is not enough: the form also needs HollowMagic to report active and
     * the player to be alive. So the damage handlers stop protecting a player whose magic lapses,
     * even before the tick clears the flag.
     */
    public static boolean active(ServerPlayer player) {
        return player.getPersistentData().m_128471_(KEY) && HollowMagic.active(player)
                && player.m_6084_();
    }

    public static boolean known(String convertedSpell) {
        return convertedSpell != null
                && convertedSpell.strip().equalsIgnoreCase("hollow form");
    }

    /**
     * Returns true when the form was stopped or entered and false when entry was refused; the
     * command turns this into 1 or 0.
     */
    public static boolean toggle(ServerPlayer player) {
        if (player.getPersistentData().m_128471_(KEY)) {
            stop(player);
            HollowEyes.flash(player, "hollow form");
            return true;
        }
        if (!HollowMagic.ready(player)) {
            HollowMagic.tell(player, "You need the Hollow effect and usable magic to enter Hollow form.");
            return false;
        }
        HollowEyes.flash(player, "hollow form");
        // State is saved before anything is granted, so the stored values describe the player as
        // they were before the form.
        CompoundTag data = player.getPersistentData();
        data.m_128379_(KEY, true);
        data.m_128379_(KEY + "_flight", player.m_150110_().f_35936_);
        data.m_128379_(KEY + "_flying", player.m_150110_().f_35935_);
        data.m_128379_(KEY + "_invisible", player.m_20145_());
        MobEffectInstance previous = player.m_21124_(MobEffects.f_19609_);
        // Only an existing effect instance is saved; with none, no _effect key is written, and
        // stop re-adds nothing after removing the form's effect.
        if (previous != null) data.m_128365_(KEY + "_effect", previous.m_19555_(new CompoundTag()));

        player.m_150110_().f_35936_ = true;
        player.m_150110_().f_35935_ = true;
        player.m_6885_();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
        player.m_6842_(true);
        HollowMagic.tell(player, "Hollow form: invulnerable flight. Say hollow form again to return.");
        return true;
    }

    public static void stop(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_(KEY)) return;
        data.m_128473_(KEY);

        // Creative or spectator players keep flight allowed and keep their current flying state.
        // Others get back the saved flight permission, and saved flying is restored only if flight
        // is still allowed; a survival player saved as not allowed to fly ends with both fields
        // false.
        boolean free = player.m_7500_() || player.m_5833_();
        player.m_150110_().f_35936_ = free || data.m_128471_(KEY + "_flight");
        player.m_150110_().f_35935_ = free
                ? player.m_150110_().f_35935_
                : data.m_128471_(KEY + "_flying") && player.m_150110_().f_35936_;
        player.m_6885_();
        player.m_21195_(MobEffects.f_19609_);
        if (data.m_128441_(KEY + "_effect")) {
            MobEffectInstance previous = MobEffectInstance.m_19560_(data.m_128469_(KEY + "_effect"));
            if (previous != null) player.m_7292_(previous);
        }
        player.m_6842_(data.m_128471_(KEY + "_invisible"));
        player.f_19789_ = 0;
        // Removing the saved-state keys means a later entry starts from fresh values and never
        // restores a stale effect.
        for (String suffix : new String[]{"_flight", "_flying", "_invisible", "_effect"}) data.m_128473_(KEY + suffix);
    }

    @SubscribeEvent
    public static void chat(ServerChatEvent event) {
        // The raw text must pass SpokenSpellEligibility first. A match is cancelled so it is not
        // sent on as chat, and toggle is queued through f_8924_.execute rather than run inside the
        // chat handler.
        if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText())) return;
        if (known(event.getRawText())) {
            event.setCanceled(true);
            event.getPlayer().f_8924_.execute(() -> toggle(event.getPlayer()));
        }
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register((LiteralArgumentBuilder) Commands.m_82127_("hollowform")
                .executes(context -> toggle(((CommandSourceStack) context.getSource()).m_81375_()) ? 1 : 0));
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Only players with the stored flag are handled. The flag can outlive active, for example
        // once HollowMagic stops reporting active, and this is where the form is then stopped.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || !player.getPersistentData().m_128471_(KEY)) return;
        if (!active(player) || OthersideSystem.isDead(player)) {
            stop(player);
            return;
        }

        // Keep flight, invisibility and fire immunity in place while the form lasts.
        player.m_150110_().f_35936_ = true;
        player.f_19789_ = 0;
        player.m_20095_();
        player.m_6842_(true);
        if (!player.m_21023_(MobEffects.f_19609_)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
        }
        // Particles are emitted only on even tick counts, which halves their rate.
        if (player.f_19797_ % 2 != 0) return;

        ServerLevel level = player.m_284548_();
        // Ten particles sit 36 degrees apart and rotate as phase grows by 0.2 per tick. The radius
        // swings between 0.35 and 0.55 with sin(phase), and the height bobs by up to 0.4 around
        // 0.9 above the player's position.
        double phase = player.f_19797_ * 0.2;
        for (int index = 0; index < 10; index++) {
            double angle = phase + index * Math.PI * 2.0 / 10.0;
            double radius = 0.45 + 0.1 * Math.sin(phase);
            Vector3f dust = index % 2 == 0 ? new Vector3f(0.12F, 0.4F, 1.0F)
                    : new Vector3f(0.65F, 0.1F, 1.0F);
            level.m_8767_(ReworkVisuals.hollow(index + player.f_19797_),
                    player.m_20185_() + Math.cos(angle) * radius,
                    player.m_20186_() + 0.9 + Math.sin(angle * 2.0 + phase) * 0.4,
                    player.m_20189_() + Math.sin(angle) * radius,
                    1, 0.025, 0.025, 0.025, 0.0);
        }
    }

    /**
     * Highest priority lets the cancellation happen before listeners at lower priorities handle
     * the event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void attack(LivingAttackEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && active(player))
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void hurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && active(player))
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void damage(LivingDamageEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && active(player))
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void death(LivingDeathEvent event) {
        // Unlike the other handlers this does not use active, whose alive check would fail during
        // death. The cancelled death leaves the player with at least 1 health and keeps any higher
        // value.
        if (event.getEntity() instanceof ServerPlayer player
                && player.getPersistentData().m_128471_(KEY) && HollowMagic.active(player)) {
            event.setCanceled(true);
            player.m_21153_(Math.max(1.0F, player.m_21223_()));
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) stop(player);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) stop(player);
    }
}
