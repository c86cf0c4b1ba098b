package net.mcreator.tvdu.hollow;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class HollowEvents {

    // Run first and cancel the message, so a known spell is cast instead of
    // being shown in chat.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void chat(ServerChatEvent e) {
        // Only text this check allows is considered. Unknown text still reaches chat.
        if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText())) return;
        if (HollowMagic.known(e.getRawText())) {
            e.setCanceled(true);
            // The cast runs later as a server task, not inside the chat handler.
            e.getPlayer().f_8924_.execute(() -> HollowMagic.cast(e.getPlayer(), e.getRawText()));
        }
    }

    // An endless Hollow effect given to a player who is not possessed is
    // replaced by a five-minute one.
    @SubscribeEvent
    public static void effectAdded(MobEffectEvent.Added e) {
        if (e.getEntity() instanceof ServerPlayer p
                && e.getEffectInstance().m_19544_() == TvduModMobEffects.THE_HOLLOW.get()
                && e.getEffectInstance().m_267577_() && !HollowRitual.possessed(p))
            p.f_8924_.execute(() -> {
                // The effect may have changed before this task runs, so it is checked again.
                var hollow = p.m_21124_(TvduModMobEffects.THE_HOLLOW.get());
                if (hollow == null || !hollow.m_267577_()) return;
                p.m_21195_(TvduModMobEffects.THE_HOLLOW.get());
                p.m_7292_(new MobEffectInstance(TvduModMobEffects.THE_HOLLOW.get(),
                        20 * 60 * 5, 0, false, false));
            });
    }

    @SubscribeEvent
    public static void tick(LivingEvent.LivingTickEvent e) {
        var entity = e.getEntity();
        // Server side only.
        if (entity.m_9236_().m_5776_()) return;
        if (entity instanceof Bat bat) HollowSwarm.tick(bat);
        if (entity instanceof ServerPlayer p) {
            // Offer books are checked once a second.
            if (p.f_19797_ % 20 == 0) HollowBookCycle.purge(p);
            // A living possessed player always carries an endless Hollow effect.
            if (HollowRitual.possessed(p) && p.m_6084_() && !OthersideSystem.isDead(p)
                    && !p.m_21023_(TvduModMobEffects.THE_HOLLOW.get()))
                p.m_7292_(new MobEffectInstance(TvduModMobEffects.THE_HOLLOW.get(),
                        -1, 0, false, false));
            // Without active Hollow magic, an endless effect is cut to five minutes.
            if (!HollowMagic.active(p) && p.m_21023_(TvduModMobEffects.THE_HOLLOW.get())
                    && p.m_21124_(TvduModMobEffects.THE_HOLLOW.get()).m_267577_()) {
                p.m_21195_(TvduModMobEffects.THE_HOLLOW.get());
                p.m_7292_(new MobEffectInstance(TvduModMobEffects.THE_HOLLOW.get(),
                        20 * 60 * 5, 0, false, false));
            }
            // Stored Hollow magic state is dropped once the magic is inactive or the player is not
            // alive.
            if ((!HollowMagic.active(p) || !p.m_6084_() || OthersideSystem.isDead(p))
                    && (p.getPersistentData().m_128441_("tvdu_hollow_venom")
                    || p.getPersistentData().m_128441_("tvdu_hollow_veil_until")))
                HollowMagic.forget(p);
            return;
        }
        // Entities that are not players only handle the venom infection from here on.
        int venom = HollowMagic.infection(entity);
        if (venom < 1) return;
        long until = entity.getPersistentData().m_128454_("tvdu_hollow_infection_until");
        // When the infection expires, both keys are removed together.
        if (entity.m_9236_().m_46467_() >= until) {
            entity.getPersistentData().m_128473_("tvdu_hollow_infection");
            entity.getPersistentData().m_128473_("tvdu_hollow_infection_until");
            return;
        }
        if (entity.f_19797_ % 20 != 0) return;
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, venom == 2 ? 1 : 0, false, false));
        // Capped at health minus 1, so venom never kills: at 1.5 health, venom 2 deals 0.5; at 1
        // or less it deals nothing.
        float damage = Math.min(venom == 2 ? 2.0F : 1.0F, entity.m_21223_() - 1.0F);
        if (damage > 0.0F)
            entity.m_6469_(entity.m_269291_().m_269425_(), damage);
    }

    // Entity ticks do not run on the tick an entity is first added, so swarm
    // bats are ticked here once; a bat removed by that tick is kept out of the
    // level.
    @SubscribeEvent
    public static void join(EntityJoinLevelEvent e) {
        if (!e.getLevel().m_5776_() && e.getEntity() instanceof Bat b
                && b.getPersistentData().m_128403_("tvdu_hollow_bat_owner")) {
            HollowSwarm.tick(b);
            if (b.m_213877_()) e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
        // Hollow magic state is not kept across a logout.
        if (e.getEntity() instanceof ServerPlayer p) HollowMagic.forget(p);
    }

    // Lowest priority, so deaths cancelled by other handlers are skipped.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void death(LivingDeathEvent e) {
        if (!e.isCanceled() && e.getEntity() instanceof ServerPlayer p) HollowRitual.remove(p);
    }
}
