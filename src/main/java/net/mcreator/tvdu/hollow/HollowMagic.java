/*
 * Runs Hollow commands: form names are handed to HollowForm, and spell names go through readiness,
 * per-spell and global cooldowns, magic and stored-venom checks before being applied to one
 * looked-at target, to everyone nearby, or to a bat swarm. Magic is charged and cooldowns start
 * only after at least one target was affected. Venom taken from a creature is kept on the caster
 * as a kind, 1 or 2. It is written into other targets through synced variables for players and
 * through persistent-data keys with an expiry tick for other mobs.
 */
package net.mcreator.tvdu.hollow;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.tvdu.entity.WerewolfEntity;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.GroupData;
import net.mcreator.tvdu.social.Groups;
import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HollowMagic {

    /**
     * The stored kind only rises, because extract keeps the larger of the old and new values: once
     * beast venom (2) is held, a later wolf extraction leaves it at 2 until forget removes the
     * key.
     */
    final static String VENOM = "tvdu_hollow_venom";           // 1 wolf, 2 beast
    /**
     * inject pairs this key with MOB_VENOM + "_until", set to the current game time plus 600
     * ticks, and extract removes both keys together.
     */
    final static String MOB_VENOM = "tvdu_hollow_infection";    // living-entity infection kind

    /**
     * Damage type looked up from the level's registry in cull to build the finishing hit.
     */
    private static final ResourceKey<DamageType> CULL = ResourceKey.m_135785_(
        Registries.f_268580_, new ResourceLocation("tvdu", "hollow_cull"));

    /**
     * Uses the same two lookups as cast, so any name accepted here is dispatched there.
     */
    public static boolean known(String input) {
        return HollowForm.known(input) || HollowSpell.find(input) != null;
    }

    /** Possessed players count as active even when the effect has no finite duration. */
    public static boolean active(ServerPlayer player) {
        MobEffectInstance effect = player.m_21124_(TvduModMobEffects.THE_HOLLOW.get());
        return effect != null && (HollowRitual.possessed(player)
            || !effect.m_267577_() && effect.m_19557_() > 0);
    }

    /**
     * Every condition must hold, including a suppression time not later than the current game
     * time. cast checks this again before each target, so a batch stops as soon as the caster
     * stops qualifying.
     */
    public static boolean ready(ServerPlayer player) {
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        return player.getPersistentData().m_128454_("tvdu_hollow_suppressed_until")
                <= player.f_8924_.m_129783_().m_46467_()
            && active(player) && player.m_6084_() && !player.m_5833_() && !vars.knockedout
            && vars.magiclock == 0.0 && !OthersideSystem.magicBlocked(player)
            && !HarvestRitual.waiting(player)
            && !player.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get());
    }

    static void tell(ServerPlayer player, String message) {
        player.m_5661_(Localization.component(message), false);
    }

    /**
     * A target counts as an ally if it is the caster, shares a group, or is listed in the caster's
     * group. An owned creature, whether a tamed animal or a bat tagged with an owner, also counts
     * when its owner is the caster, shares a group with the caster, or is a member of the caster's
     * group.
     */
    public static boolean ally(ServerPlayer player, Entity target) {
        if (target == player || Groups.same(player, target)) return true;
        GroupData.Group group = Groups.of(player, true);
        if (group != null && group.members.containsKey(target.m_20148_())) return true;
        UUID owner = target instanceof TamableAnimal tame ? tame.m_21805_()
            : target.getPersistentData().m_128403_("tvdu_hollow_bat_owner")
                ? target.getPersistentData().m_128342_("tvdu_hollow_bat_owner") : null;
        return owner != null && (owner.equals(player.m_20148_())
            || Groups.same(player.f_8924_, player.m_20148_(), owner)
            || group != null && group.members.containsKey(owner));
    }

    /**
     * Rejects the caster, dead or removed entities, entities in another level, ghosts, entities
     * waiting on the harvest ritual, and owned bats. For hostile use, a player victim also needs
     * the server-wide check and the caster's own harm check on that victim to pass, and allies are
     * excluded.
     */
    static boolean valid(ServerPlayer player, LivingEntity target, boolean hostile) {
        if (target == player || !target.m_6084_() || target.m_213877_()
            || target.m_9236_() != player.m_9236_() || OthersideSystem.isGhost(target)
            || HarvestRitual.waiting(target)
            || target.getPersistentData().m_128403_("tvdu_hollow_bat_owner")) return false;
        if (target instanceof Player victim
            && (victim.m_5833_() || victim.m_7500_()
                || hostile && (!player.f_8924_.m_129799_() || !player.m_7099_(victim))))
            return false;
        return !hostile || !ally(player, target);
    }

    /**
     * The box is grown by 10 blocks on each side, and the squared-distance test of 100 then trims
     * it to a 10-block radius. A mob near a box corner, about 17 blocks away, is dropped, as is
     * any mob out of line of sight.
     */
    static List<LivingEntity> nearby(ServerPlayer player, boolean hostile) {
        return player.m_9236_().m_6443_(LivingEntity.class,
            player.m_20191_().m_82400_(10.0),
            candidate -> valid(player, candidate, hostile)
                && player.m_20280_(candidate) <= 100.0 && player.m_142582_(candidate));
    }

    /**
     * The ray runs 16 blocks along the view and stops at the first solid block. Candidates are
     * gathered with hostile false, so an ally in front still blocks the ray; the hostile check
     * runs only on the nearest hit, and it returns null rather than reaching past that ally.
     */
    static LivingEntity lookedAt(ServerPlayer player, boolean hostile) {
        Vec3 eye = player.m_146892_();
        Vec3 horizon = eye.m_82549_(player.m_20154_().m_82490_(16.0));
        horizon = player.m_9236_().m_45547_(new ClipContext(eye, horizon,
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_();
        LivingEntity nearest = null;
        // Starting from the squared distance to the block hit means an entity behind a wall can
        // never win.
        double best = eye.m_82557_(horizon);
        for (LivingEntity candidate : player.m_9236_().m_6443_(LivingEntity.class,
            new AABB(eye, horizon).m_82400_(1.0), entity -> valid(player, entity, false))) {
            AABB box = candidate.m_20191_().m_82400_(0.15);
            Optional<Vec3> entityHit = box.m_82371_(eye, horizon);
            // A candidate whose padded box already contains the eye scores 0 and beats any ray
            // hit.
            double d = box.m_82390_(eye) ? 0.0 : entityHit.map(eye::m_82557_)
                .orElse(Double.POSITIVE_INFINITY);
            if (d < best) {
                best = d;
                nearest = candidate;
            }
        }
        return nearest != null && valid(player, nearest, hostile) ? nearest : null;
    }

    public static boolean cast(ServerPlayer player, String input) {
        // Off the server thread, the call is queued and returns false at once, even though the
        // queued cast may succeed.
        if (!player.f_8924_.m_18695_()) {
            player.f_8924_.execute(() -> cast(player, input));
            return false;
        }
        // Form toggles skip the readiness, cooldown and magic checks below.
        if (HollowForm.known(input)) return HollowForm.toggle(player);

        HollowSpell spell = HollowSpell.find(input);
        if (spell == null) return false;
        if (!ready(player)) {
            tell(player, "You need the temporary Hollow effect and usable magic.");
            return false;
        }

        long now = player.f_8924_.m_129783_().m_46467_();
        CompoundTag nbt = player.getPersistentData();
        String cooldownKey = "tvdu_hollow_cast_" + spell.name();
        // Both the spell's own cooldown and the shared Hollow cooldown must have expired; the
        // shared one is restarted at 10 ticks after each successful spell.
        if (!SpellCooldowns.ready(player, cooldownKey, now)
            || !SpellCooldowns.ready(player, "tvdu_hollow_global", now)) {
            tell(player, "That Hollow spell is still recovering.");
            return false;
        }

        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        // NaN or infinite magic is refused before the cost comparison.
        if (!Double.isFinite(vars.magiccurrent) || vars.magiccurrent < spell.cost) {
            tell(player, "This spell needs " + spell.cost + " magic.");
            return false;
        }

        // Read once before the loop, so every injected target gets this kind; injecting does not
        // consume it.
        int stored = nbt.m_128451_(VENOM);
        if ((spell == HollowSpell.INJECT || spell == HollowSpell.INJECT_ALL) && stored < 1) {
            tell(player, "Extract venom before trying to inject it.");
            return false;
        }

        // BATS needs no target list. EXTRACT takes the looked-at entity, checked non-hostile, and
        // INJECT takes it checked hostile. EXTRACT_ALL takes everyone nearby, allies included, and
        // every other spell takes hostile nearby targets.
        List<LivingEntity> targets = spell == HollowSpell.BATS ? List.of()
            : spell == HollowSpell.EXTRACT || spell == HollowSpell.INJECT
                ? Optional.ofNullable(lookedAt(player, spell == HollowSpell.INJECT)).map(List::of).orElse(List.of())
            : nearby(player, spell != HollowSpell.EXTRACT_ALL);
        int affected = 0;
        for (LivingEntity target : targets) {
            if (!ready(player)) break;
            boolean done = switch (spell) {
                case EXTRACT, EXTRACT_ALL -> extract(player, target);
                case INJECT, INJECT_ALL -> inject(target, stored);
                case KILL -> cull(player, target);
                case HEARTS -> VampireRipping.spellHeartRip(player, target);
                case SLEEP -> knockout(player, target);
                default -> false;
            };
            if (done) affected++;
        }
        // A successful swarm counts as one affected target so the cost and cooldowns still apply.
        if (spell == HollowSpell.BATS && HollowSwarm.cast(player)) affected = 1;
        if (affected == 0) {
            tell(player, "No valid target was affected.");
            return false;
        }

        SpellPresentation.cast(player, spell.words);
        // Clamped so the cost cannot push magic below zero.
        vars.magiccurrent = Math.max(0.0, vars.magiccurrent - spell.cost);
        vars.markSyncDirty();
        SpellCooldowns.start(player, cooldownKey, now, spell.cooldown);
        SpellCooldowns.start(player, "tvdu_hollow_global", now, 10L);
        // Venom is re-read here so the message shows the kind after this cast's extractions.
        tell(player, spell.title + " cast. " + spell.cost + " magic used."
            + (spell == HollowSpell.EXTRACT || spell == HollowSpell.EXTRACT_ALL
                ? " Stored venom: " + (nbt.m_128451_(VENOM) == 2 ? "Beast." : "wolf.") : ""));
        return true;
    }

    /**
     * Player infection comes from a synced variable cast to int; other mobs use the MOB_VENOM key.
     */
    static int infection(LivingEntity entity) {
        return entity instanceof Player ? (int) OthersideSystem.vars(entity).vemoninbody
            : entity.getPersistentData().m_128451_(MOB_VENOM);
    }

    /**
     * Vampire level 8 or more gives beast venom (2); werewolf level 2 to 4 inclusive gives wolf
     * venom (1); WerewolfEntity mobs give 1.
     */
    static int naturalVenom(LivingEntity entity) {
        if (entity instanceof Player) {
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(entity);
            return vars.vampire >= 8.0 ? 2
                : vars.werewolf >= 2.0 && vars.werewolf <= 4.0 ? 1 : 0;
        }
        return entity instanceof WerewolfEntity ? 1 : 0;
    }

    static boolean extract(ServerPlayer player, LivingEntity source) {
        // Takes the stronger of infection and natural venom, capped at 2; for example, infection 3
        // with natural 1 stores 2. Only the infection is cleared, so a naturally venomous source
        // can be drained again.
        int sourceKind = Math.max(infection(source), naturalVenom(source));
        if (sourceKind < 1) return false;
        sourceKind = Math.min(2, sourceKind);
        if (source instanceof Player) {
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(source);
            vars.vemoninbody = 0.0;
            vars.venominbodycounter = 0.0;
            vars.markSyncDirty();
        } else {
            source.getPersistentData().m_128473_(MOB_VENOM);
            source.getPersistentData().m_128473_(MOB_VENOM + "_until");
        }
        player.getPersistentData().m_128405_(VENOM, Math.max(sourceKind,
            player.getPersistentData().m_128451_(VENOM)));
        CastingEffects.extraction(player, source, true);
        return true;
    }

    static boolean inject(LivingEntity target, int kind) {
        // Kinds outside 1 to 2 are refused, which covers an empty store of 0.
        if (kind < 1 || kind > 2) return false;
        if (target instanceof Player) {
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(target);
            // A player refuses when their natural venom already matches, or when their infection
            // is already at least this kind. For example, an infection of 1 accepts kind 2 but
            // rejects another kind 1.
            if (vars.vampire >= 8.0 || kind == 1 && vars.werewolf >= 2.0 && vars.werewolf <= 4.0
                || vars.vemoninbody >= kind) return false;
            vars.vemoninbody = kind;
            vars.venominbodycounter = 0.0;
            vars.markSyncDirty();
        } else {
            // A mob is refused if it fails either check; the second asks whether it would accept a
            // one-tick effect instance.
            if (target.m_21222_() || !target.m_7301_(new MobEffectInstance(
                MobEffects.f_19614_, 1))) return false;
            if (infection(target) >= kind) return false;
            target.getPersistentData().m_128405_(MOB_VENOM, kind);
            target.getPersistentData().m_128356_(MOB_VENOM + "_until",
                target.m_9236_().m_46467_() + 600L);
        }
        return true;
    }

    /**
     * Players get the knocked-out flag with its timer reset, mobs already in stasis are skipped,
     * other mobs get 200 ticks of stasis, and any other living entity fails. On success, motion is
     * zeroed and the entity's motion flag is set.
     */
    static boolean knockout(ServerPlayer player, LivingEntity target) {
        if (target instanceof Player) {
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(target);
            if (vars.knockedout) return false;
            vars.knockedout = true;
            vars.knockedouttimer = 0.0;
            vars.markSyncDirty();
        } else if (target instanceof Mob mob) {
            if (target.getPersistentData().m_128451_("tvdu_stasis_ticks") > 0) return false;
            TemporaryMobStasis.apply(mob, player, 200);
        } else return false;
        target.m_20256_(Vec3.f_82478_);
        target.f_19864_ = true;
        return true;
    }

    static boolean cull(ServerPlayer player, LivingEntity target) {
        // Works only below half of maximum health: 9 of 20 qualifies, while 10 of 20 does not.
        if (target.m_21223_() >= target.m_21233_() * 0.5F) return false;
        DamageSource source = new DamageSource(target.m_9236_().m_9598_()
            .m_175515_(Registries.f_268580_).m_246971_(CULL), player);
        // Heart ripping is disarmed for the duration of the hit and restored afterwards.
        boolean vampireMoment = OthersideSystem.vars(player).heartrip;
        OthersideSystem.vars(player).heartrip = false;
        try {
            // An entity that ignores this source counts as not affected; the finally block
            // restores the heart-rip flag on every exit path.
            if (target.m_6673_(source)) return false;
            target.m_6469_(source, Float.MAX_VALUE);
            return true;
        } finally {
            OthersideSystem.vars(player).heartrip = vampireMoment;
        }
    }

    /**
     * Drops the stored venom and the bat swarm together.
     */
    public static void forget(ServerPlayer player) {
        player.getPersistentData().m_128473_(VENOM);
        HollowSwarm.clear(player);
    }
}
