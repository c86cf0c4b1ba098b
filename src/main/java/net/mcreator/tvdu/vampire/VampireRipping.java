/*
 * Implements vampire heart-rips and head-rips. Players arm one mode with toggle; rip, or
 * spellHeartRip (which needs no arming), then runs attempt. mobRip lets strong vampire mobs rip
 * with no trophy or cooldown. Arming state is split between the synced heartrip variable and a
 * head flag in persistent data, and attempt clears both once the checks pass. Each rip flags the
 * victim only while a maximal hit with a custom damage type runs, then incapacitates any victim
 * that survives it.
 */
package net.mcreator.tvdu.vampire;

import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hollow.HollowMagic;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.mob.SupernaturalMobs;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public final class VampireRipping {
    /**
     * Persistent-data keys: HEAD arms head-rip, ACTIVE is set on the victim only during the rip's
     * damage call, and COOLDOWN holds the game time before which an armed rip is refused.
     */
    private static final String HEAD = "tvdu_headrip";
    private static final String ACTIVE = "tvdu_rip_in_progress";
    private static final String COOLDOWN = "tvdu_rip_cooldown";
    /**
     * Both keys are looked up in the level's damage-type registry with the throwing getter, so
     * they must exist there when a rip runs.
     */
    private static final ResourceKey<DamageType> HEART_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:heart_rip"));
    private static final ResourceKey<DamageType> HEAD_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:head_rip"));

    private VampireRipping() {
    }

    /**
     * Null-safe, and a missing flag reads as false.
     */
    public static boolean inProgress(Entity entity) {
        return entity != null && entity.getPersistentData().m_128471_(ACTIVE);
    }

    /**
     * Armed means either mode is set: heart-rip in the synced variables or head-rip in persistent
     * data.
     */
    public static boolean armed(Entity entity) {
        return entity != null && (OthersideSystem.vars(entity).heartrip
                || entity.getPersistentData().m_128471_(HEAD));
    }

    public static void toggle(Entity entity, boolean head) {
        if (!(entity instanceof ServerPlayer player))
            return;
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        // This runs before the incapacity checks, so a vampire below level 4 gets the message even
        // while knocked out or dead.
        if (head && vars.vampire < 4) {
            tell(player, "Head-rip requires an Original or stronger vampire.");
            return;
        }
        // Players who are not alive, spectating, not vampires, knocked out, ghosts or waiting on
        // the harvest toggle nothing and get no message.
        if (!player.m_6084_() || player.m_5833_() || vars.vampire < 1 || vars.knockedout
                || OthersideSystem.isGhost(player) || HarvestRitual.waiting(player)) {
            return;
        }
        // The two modes exclude each other: next flips the chosen mode and the other is always
        // cleared. Example: heart on, toggle(head) gives next = true, heartrip = false, HEAD =
        // true.
        boolean next = head ? !player.getPersistentData().m_128471_(HEAD) : !vars.heartrip;
        vars.heartrip = !head && next;
        player.getPersistentData().m_128379_(HEAD, head && next);
        vars.markSyncDirty();
        tell(player, (head ? "Head-rip " : "Heart-rip ") + (next ? "on" : "off"));
    }

    public static void rip(Entity source, Entity target) {
        attempt(source, target, false);
    }

    /**
     * Mob path: the attacker needs vampire level 4 and must be within 3 blocks (squared distance
     * 9) with line of sight, and neither side may be in stasis. It has no arming, cooldown, trophy
     * or messages, and returns true only when the hurt call succeeds.
     */
    public static boolean mobRip(Mob source, LivingEntity victim, boolean head) {
        if (source.m_9236_().m_5776_() || source.m_21525_() || !SupernaturalMobs.canFight(source, victim)
                || source.m_20280_(victim) > 9.0 || !source.m_142582_(victim)
                || source.getPersistentData().m_128451_("tvdu_stasis_ticks") > 0
                || victim.getPersistentData().m_128451_("tvdu_stasis_ticks") > 0)
            return false;
        TvduModVariables.PlayerVariables attacker = OthersideSystem.vars(source);
        TvduModVariables.PlayerVariables defender = OthersideSystem.vars(victim);
        if (attacker.vampire < 4 || !RipRules.canRip(attacker.vampire, victim.m_21223_(),
                victim.m_21233_(), defender.witch, defender.witchlevel, defender.magiccurrent))
            return false;
        DamageSource damage = new DamageSource(victim.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_).m_246971_(head ? HEAD_DAMAGE : HEART_DAMAGE), source);
        // The finally block clears the flag even if the hurt call throws.
        victim.getPersistentData().m_128379_(ACTIVE, true);
        boolean killed;
        try {
            killed = victim.m_6469_(damage, Float.MAX_VALUE);
        } finally {
            victim.getPersistentData().m_128473_(ACTIVE);
        }
        if (!killed)
            return false;
        // A victim still alive after a successful hit survived through some other protection, so
        // players are knocked out and mobs held in stasis for 100 ticks instead.
        if (victim.m_6084_() && !OthersideSystem.isDead(victim) && !HarvestRitual.waiting(victim)) {
            if (victim instanceof Player)
                knock(defender);
            else if (victim instanceof Mob mob)
                TemporaryMobStasis.apply(mob, source, 100);
        }
        return true;
    }

    /**
     * With spell = true, attempt skips arming, the vampire-level and cooldown checks, uses
     * strength 4 for RipRules and allows 10 blocks instead of 6.
     */
    public static boolean spellHeartRip(ServerPlayer source, LivingEntity target) {
        return HollowMagic.ready(source) && attempt(source, target, true);
    }

    private static boolean attempt(Entity source, Entity target, boolean spell) {
        if (!(source instanceof ServerPlayer player) || !(target instanceof LivingEntity victim)
                || source == target || !spell && !armed(player))
            return false;
        TvduModVariables.PlayerVariables attacker = OthersideSystem.vars(player);
        TvduModVariables.PlayerVariables defender = OthersideSystem.vars(victim);
        // Every failure from here until the RipRules check goes through fail and its message
        // throttle.
        if (!player.m_6084_() || player.m_5833_() || !spell && attacker.vampire < 1 || attacker.knockedout
                || OthersideSystem.isGhost(player) || HarvestRitual.waiting(player))
            return fail(player, "You cannot rip while incapacitated or in spirit form.");
        // Distances are squared: 36 is 6 blocks for an armed rip and 100 is 10 blocks for the
        // spell.
        if (!victim.m_6084_() || victim.m_213877_() || victim.m_9236_() != player.m_9236_()
                || player.m_20280_(victim) > (spell ? 100 : 36) || !player.m_142582_(victim)
                || OthersideSystem.isGhost(victim) || HarvestRitual.waiting(victim))
            return fail(player, "Move closer to a living, visible target to rip.");
        if (victim instanceof Player other) {
            if (other.m_7500_() || other.m_5833_())
                return fail(player, "That player's game mode protects them from ripping.");
            if (!player.f_8924_.m_129799_())
                return fail(player, "Ripping players is blocked because server PvP is disabled.");
            if (!player.m_7099_(other))
                return fail(player, "Your team's friendly-fire settings protect that player.");
        }
        if (defender.knockedout || victim.getPersistentData().m_128451_("tvdu_stasis_ticks") > 0)
            return fail(player, "That target is already incapacitated.");
        // Game time comes from the overworld, so the cooldown and the feedback throttle share one
        // clock across dimensions.
        long now = player.f_8924_.m_129783_().m_46467_();
        if (!spell && player.getPersistentData().m_128454_(COOLDOWN) > now)
            return fail(player, "Your rip is still on cooldown.");
        // This failure uses tell rather than fail, so its message is not throttled; witchResists
        // only picks the wording.
        if (!RipRules.canRip(spell ? 4.0 : attacker.vampire, victim.m_21223_(), victim.m_21233_(),
                defender.witch, defender.witchlevel, defender.magiccurrent)) {
            tell(player, RipRules.witchResists(defender.witch, defender.witchlevel,
                    defender.magiccurrent)
                    ? "Their magic prevents the rip." : "Weaken them to 20% health first.");
            return false;
        }

        // Spell rips are always heart rips.
        boolean head = !spell && player.getPersistentData().m_128471_(HEAD);
        // A head flag without level 4 is dropped silently and the rip is refused.
        if (head && attacker.vampire < 4) {
            player.getPersistentData().m_128473_(HEAD);
            return false;
        }
        // Arming is consumed and a 20-tick cooldown set before the hit, so a rip that is later
        // blocked still costs the arming.
        if (!spell) {
            attacker.heartrip = false;
            player.getPersistentData().m_128473_(HEAD);
            attacker.markSyncDirty();
            player.getPersistentData().m_128356_(COOLDOWN, now + 20);
        }
        // The trophy is built from the victim as it stands before the hit.
        ItemStack trophy = head ? RipTrophies.head(victim) : RipTrophies.heart(victim);
        // The player is the causing entity; the override builds the death message from a
        // translation key with the victim's name first and the ripper's second.
        DamageSource damage = new DamageSource(victim.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_).m_246971_(head ? HEAD_DAMAGE : HEART_DAMAGE), player) {
            @Override
            public Component m_6157_(LivingEntity killed) {
                return Component.m_237110_(head
                        ? "death.attack.tvdu.head_rip.player" : "death.attack.tvdu.heart_rip.player",
                        killed.m_5446_(), player.m_5446_());
            }
        };
        // An immune victim is never hurt. A magic shield of at least 1 also lets the rip go on
        // without a kill.
        boolean immune = victim.m_6673_(damage);
        boolean shield = defender.magicshield >= 1.0;
        // Flag the victim while the rip damage is applied so other handlers can recognise it
        victim.getPersistentData().m_128379_(ACTIVE, true);
        boolean killed;
        try {
            killed = !immune && victim.m_6469_(damage, Float.MAX_VALUE);
        } finally {
            victim.getPersistentData().m_128473_(ACTIVE);
        }
        // Only a plain failed hit aborts. Example: immune victim gives killed = false and immune =
        // true, so it continues to incapacitation and the trophy.
        if (!killed && !immune && !shield) {
            tell(player, "The rip was blocked.");
            return false;
        }
        if (victim.m_6084_() && !OthersideSystem.isDead(victim)
                && !HarvestRitual.waiting(victim)) {
            if (victim instanceof Player)
                knock(defender);
            else if (victim instanceof Mob mob)
                TemporaryMobStasis.apply(mob, player, 100);
            // Motion is zeroed, and hurtMarked has the new velocity sent to clients.
            victim.m_20334_(0.0, 0.0, 0.0);
            victim.f_19864_ = true;
        }
        // A heart trophy whose tag has "cure" set clears the victim's active cure.
        if (!head && trophy.m_41782_() && trophy.m_41783_().m_128471_("cure")) {
            defender.activecure = false;
            defender.markSyncDirty();
        }
        ItemHandlerHelper.giveItemToPlayer(player, trophy);
        if (spell && !head)
            CastingEffects.extraction(player, victim, false);
        // Liveness is read after the hit, so a living victim is reported as saved by a protection.
        tell(player, (head ? "Head rip: " : "Heart rip: ") + victim.m_7755_().getString()
                + (victim.m_6084_() ? " survived through a protection and was incapacitated."
                : " was killed."));
        return true;
    }

    /**
     * The knockout timer restarts at zero.
     */
    private static void knock(TvduModVariables.PlayerVariables defender) {
        defender.knockedout = true;
        defender.knockedouttimer = 0.0;
        defender.markSyncDirty();
    }

    /**
     * Shows the message only once the previous one is at least 10 ticks old. It always returns
     * false so callers can return it directly. A missing key reads as 0, so the first failure
     * always shows.
     */
    private static boolean fail(ServerPlayer player, String text) {
        long now = player.f_8924_.m_129783_().m_46467_();
        CompoundTag data = player.getPersistentData();
        if (now >= data.m_128454_("tvdu_rip_feedback_until")) {
            tell(player, text);
            data.m_128356_("tvdu_rip_feedback_until", now + 10);
        }
        return false;
    }

    private static void tell(ServerPlayer player, String text) {
        // Text passes through Localization; false sends it to chat rather than the action bar.
        player.m_5661_(Localization.component(text), false);
    }
}
