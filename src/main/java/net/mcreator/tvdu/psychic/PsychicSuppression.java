/*
 * Strips a ruler-of-hell player's psychic abilities while the player is blocked, either by the
 * DISRUPTION effect or by AncientMagic.psychicBound. Two event hooks lead into interrupt: one
 * fires when DISRUPTION is applied, the other at the end of every player tick while the player is
 * blocked. interrupt clears the sight, invisibility and pain-infliction state and removes the
 * vanilla invisibility effect. It flags the variables for client sync only when one of them
 * actually changed.
 */
package net.mcreator.tvdu.psychic;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class PsychicSuppression {
    private PsychicSuppression() {}

    public static boolean blocked(Entity entity) {
        return entity instanceof LivingEntity living && (living.m_21023_(TvduModMobEffects.DISRUPTION.get()) || AncientMagic.psychicBound(entity));
    }

    public static void interrupt(Entity entity) {
        // Non-living entities and client-side levels are skipped, so the shared player variables
        // are only changed on the server.
        if (!(entity instanceof LivingEntity living) || entity.m_9236_().m_5776_())
            return;
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
        if (!v.rulerofhell)
            return;
        // This is computed before the fields are reset, so that the tick hook, which runs every
        // tick while the player is blocked, does not mark the variables dirty again once
        // everything is already clear.
        boolean changed = v.psychicsight || v.invisiblity || v.paychicpaininfliction || v.psychicpaininflictiontimer != 0;
        // The invisibility effect is removed only if the flag says this ability applied it, and
        // the check has to run before the flag is cleared below.
        if (v.invisiblity)
            living.m_21195_(MobEffects.f_19609_);
        v.psychicsight = false;
        v.invisiblity = false;
        v.paychicpaininfliction = false;
        v.psychicpaininflictiontimer = 0;
        if (changed)
            v.markSyncDirty();
    }

    @SubscribeEvent
    public static void added(MobEffectEvent.Added event) {
        if (event.getEffectInstance().m_19544_() == TvduModMobEffects.DISRUPTION.get())
            interrupt(event.getEntity());
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && blocked(event.player))
            interrupt(event.player);
    }
}
