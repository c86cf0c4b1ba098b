/*
 * Puts a mob into timed stasis for a caster by forcing its m_21557_ flag to true. The countdown,
 * the flag's earlier value and the caster's UUID are kept in the mob's persistent data, so stasis
 * persists through a save and reload. apply() starts it, each living tick counts it down, and
 * restore() puts the flag back at zero. ACTIVE holds weak references to loaded mobs in stasis so
 * stopOwned() can release everything one caster started.
 */
package net.mcreator.tvdu.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class TemporaryMobStasis {
    private static final String TIME = "tvdu_stasis_ticks";
    private static final String ORIGINAL = "tvdu_stasis_original_no_ai";
    private static final String OWNER = "tvdu_stasis_owner";
    private static final Map<UUID, WeakReference<Mob>> ACTIVE = new HashMap<>();

    private TemporaryMobStasis() {
    }

    /**
     * The duration is capped at 1200 ticks and never shortened: with 900 left, apply(300) keeps
     * 900 and apply(5000) sets 1200. The earlier flag is recorded only on the first application,
     * so reapplying does not capture the forced true. The owner is overwritten by the latest
     * caster.
     */
    public static void apply(Mob mob, Entity caster, int ticks) {
        if (mob.m_9236_().m_5776_() || caster == null || ticks <= 0)
            return;
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128441_(TIME)) {
            data.m_128379_(ORIGINAL, mob.m_21525_());
        }
        data.m_128405_(TIME, Math.max(data.m_128451_(TIME), Math.min(ticks, 20 * 60)));
        data.m_128362_(OWNER, caster.m_20148_());
        mob.m_21557_(true);
        ACTIVE.put(mob.m_20148_(), new WeakReference<>(mob));
    }

    public static void wake(Mob mob) {
        restore(mob);
    }

    private static void restore(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128441_(TIME))
            return;
        // The flag stays true if it was true before, if the mob is daggered, or if it has
        // MINDLESS, so ending stasis does not release those states.
        mob.m_21557_(data.m_128471_(ORIGINAL) || OthersideSystem.vars(mob).daggered
                || mob.m_21023_(TvduModMobEffects.MINDLESS.get()));
        // Removing TIME is what ends stasis, since tick and join both check for it.
        data.m_128473_(TIME);
        data.m_128473_(ORIGINAL);
        data.m_128473_(OWNER);
        ACTIVE.remove(mob.m_20148_());
    }

    /**
     * Walks a copy of the values because restore() removes entries; dead references are skipped.
     */
    public static void stopOwned(UUID owner) {
        for (WeakReference<Mob> ref : new ArrayList<>(ACTIVE.values())) {
            Mob mob = ref.get();
            if (mob != null && mob.getPersistentData().m_128403_(OWNER)
                    && owner.equals(mob.getPersistentData().m_128342_(OWNER)))
                restore(mob);
        }
    }

    @SubscribeEvent
    public static void tick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_())
            return;
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128441_(TIME))
            return;
        // A stored 1 drops to 0 and restores on that tick, so apply(mob, caster, N) lasts N living
        // ticks.
        int remaining = data.m_128451_(TIME) - 1;
        if (remaining <= 0)
            restore(mob);
        else
            data.m_128405_(TIME, remaining);
    }

    @SubscribeEvent
    public static void join(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Mob mob))
            return;
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128441_(TIME))
            return;
        // Stasis only survives a reload while its caster is still online
        if (!data.m_128403_(OWNER) || mob.m_20194_().m_6846_().m_11259_(data.m_128342_(OWNER)) == null)
            restore(mob);
        else
            ACTIVE.put(mob.m_20148_(), new WeakReference<>(mob));
    }

    /**
     * Leaving only stops tracking; the persistent data stays, so join decides whether stasis
     * resumes.
     */
    @SubscribeEvent
    public static void leave(EntityLeaveLevelEvent event) {
        if (!event.getLevel().m_5776_())
            ACTIVE.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void shutdown(ServerStoppedEvent event) {
        // Clears weak references that would otherwise carry over into the next server in the same
        // JVM.
        ACTIVE.clear();
    }
}
