/*
 * Tracks each player's vampire lineage in saved SirelineData: a sire, a root Original, and a
 * temporary line carried by blood that has not yet turned the player. It mirrors that state into
 * synced player variables, and it carries an Original's death down to the members of that line.
 * Blood from a player or from a stamped item records the temporary line through receive, and
 * afterTransformation promotes it to the real root and sire when the player first turns. A death
 * runs through deathCandidate, then confirmDeath (called directly or by tick once the player is
 * dead), which queues a pending outcome and, for an Original, collapses the line. Tick later
 * forces each pending member to die, and finishRespawn applies the outcome. Sync reconciles stored
 * and visible state every 20 ticks, but it leaves alone members that are candidates or have
 * something pending, so their death snapshot survives.
 */
package net.mcreator.tvdu.sireline;

import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SelfStaking;
import net.mcreator.tvdu.magic.WerewitchSystem;
import net.mcreator.tvdu.mob.OriginalWeaknesses;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.StakeCombat;
import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

public final class SirelineSystem {
    /**
     * Set on a player only while tick or forceLinkedOriginal kills them, so other handlers can use
     * forced to see that the death came from the sireline; it is always removed in a finally
     * block.
     */
    private static final String FORCE = "tvdu_sireline_death";
    /**
     * Set on the target only for the duration of the maximum-damage hit in fatalAttack, and read
     * back through fatalVampireAttack.
     */
    private static final String FATAL = "tvdu_fatal_vampire_attack";
    private SirelineSystem() {}

    public static boolean forced(Entity e) {
        return e != null && e.getPersistentData().m_128471_(FORCE);
    }
    public static boolean fatalVampireAttack(Entity e) {
        return e != null && e.getPersistentData().m_128471_(FATAL);
    }
    /**
     * Only server players can have an outcome pending, and a player with no member record counts
     * as having none.
     */
    public static boolean hasPending(Entity e) {
        if (!(e instanceof ServerPlayer p)) return false;
        SirelineData.Member m= SirelineData.get(p.f_8924_).members.get(p.m_20148_());
        return m != null && m.pending != 0;
    }

    /**
     * Keys copied from the serialized player variables into the member snapshot; finishRespawn
     * writes them back for outcome 1, so a dead vampire keeps these values.
     */
    private static final String[] VAMPIRE_FIELDS = {"vampire", "vampirelevel", "sire", "immortalage", "magicaddup"};

    /**
     * Creates and stores an empty member on first access, so callers always get a live record;
     * callers mark the data dirty themselves.
     */
    private static SirelineData.Member member(ServerPlayer p) {
        SirelineData d = SirelineData.get(p.f_8924_);
        return d.members.computeIfAbsent(p.m_20148_(), id -> new SirelineData.Member());
    }

    /**
     * Any unparsable string gives null instead of an exception, which lets resolve fall back to
     * looking up names.
     */
    private static UUID parse(String value) {
        try {
            return UUID.fromString(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * A UUID string wins first, then the name of an online player, then a stored root name, both
     * compared case-insensitively; the first match found is returned. For example, "steve" matches
     * an online player named "Steve", and an empty or unknown name gives null.
     */
    private static UUID resolve(MinecraftServer server, String name) {
        String clean = SirelineRules.clean(name);
        if (clean.isEmpty()) {
            return null;
        }
        UUID parsed = SirelineSystem.parse(clean);
        if (parsed != null) {
            return parsed;
        }
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (!p.m_36316_().getName().equalsIgnoreCase(clean)) continue;
            return p.m_20148_();
        }
        SirelineData d = SirelineData.get(server);
        for (Map.Entry<UUID, SirelineData.Root> e : d.roots.entrySet()) {
            if (!e.getValue().name.equalsIgnoreCase(clean)) continue;
            return e.getKey();
        }
        return null;
    }

    /**
     * Copies only the keys that are present, each as a tag copy, so later changes to the variables
     * do not alter the snapshot; it also caches the vampire level, which confirmDeath reads after
     * death.
     */
    private static void snapshot(ServerPlayer p, SirelineData.Member m) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        CompoundTag all = v.serializeNBT();
        CompoundTag t = new CompoundTag();
        for (String key : VAMPIRE_FIELDS) {
            if (!all.m_128441_(key)) continue;
            t.m_128365_(key, all.m_128423_(key).m_6426_());
        }
        m.vampireData = t;
        m.vampire = v.vampire;
    }

    /**
     * Brings the stored member and the player's variables into line in both directions, registers
     * or refreshes the player's root when they are an Original, takes a fresh snapshot and finally
     * queues a death if the member's root is already dead.
     */
    public static void sync(ServerPlayer p) {
        SirelineData d = SirelineData.get(p.f_8924_);
        SirelineData.Member m = SirelineSystem.member(p);
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        // Frozen while a death is being processed; otherwise the respawned player's state would
        // overwrite the snapshot and the root link that the outcome depends on.
        if (m.pending != 0 || m.candidate) {
            return;
        }
        m.name = p.m_36316_().getName();
        m.broken = v.brokensireline;
        // The stored sire name is filled from the variable only when empty, and a sire who is
        // online by UUID replaces it with their current name; the variable is then rewritten to
        // match.
        if (v.vampire >= 1.0) {
            if (m.sireName.isEmpty()) {
                m.sireName = SirelineRules.clean(v.sire);
            }
            ServerPlayer direct = m.sire == null ? null : p.f_8924_.m_6846_().m_11259_(m.sire);
            if (direct != null) {
                m.sireName = direct.m_36316_().getName();
            }
            if (!v.sire.equals(m.sireName)) {
                v.sire = m.sireName;
                v.markSyncDirty();
            }
        }
        String visible = SirelineRules.clean(v.sireline);
        // A root is adopted from the visible text only when none is stored; resolving may fail,
        // which leaves root null while rootName still holds the text.
        if (m.root == null && !visible.isEmpty()) {
            m.root = SirelineSystem.resolve(p.f_8924_, visible);
            m.rootName = visible;
        }
        // A player can never be their own root, for example when resolve matched the player's own
        // name.
        if (p.m_20148_().equals(m.root)) {
            m.root = null;
            m.rootName = "";
        }
        // For a registered Original, the root's stored name is authoritative and is pushed into
        // the visible variable.
        if (m.root != null && d.roots.containsKey(m.root)) {
            m.rootName = d.roots.get(m.root).name;
            if (!v.sireline.equals(m.rootName)) {
                v.sireline = m.rootName;
                v.markSyncDirty();
            }
        }
        // The temporary line is resolved from its text only once, in the same way as the root.
        if (m.temp == null && !SirelineRules.clean(v.sirelinetemp).isEmpty()) {
            m.tempName = SirelineRules.clean(v.sirelinetemp);
            m.temp = SirelineSystem.resolve(p.f_8924_, m.tempName);
        }
        // An Original here means vampire level 4 or more, not dead and alive.
        boolean original = v.vampire >= 4.0 && !v.dead && p.m_6084_();
        if (original) {
            boolean known = d.roots.containsKey(p.m_20148_());
            SirelineData.Root root = d.roots.computeIfAbsent(p.m_20148_(), id -> new SirelineData.Root());
            root.name = m.name;
            // m.original still holds the previous sync's value, so a known root whose owner was
            // not an Original on the last pass (for example back from death) has its dead and
            // broken flags reset; otherwise the root's broken flag follows the player's variable.
            if (!m.original && known) {
                root.dead = false;
                root.broken = false;
                v.brokensireline = false;
                v.deadsireline = false;
                v.markSyncDirty();
            } else {
                root.broken = v.brokensireline;
            }
            // An Original without a root of their own shows their own name as the sireline.
            if (m.root == null && !v.sireline.equals(m.name)) {
                v.sireline = m.name;
                v.markSyncDirty();
            }
        }
        m.original = original;
        // A full human loses root and seenDeath at once, but loses the temporary line and
        // temporary sire only once no vampire blood remains, so afterTransformation can still use
        // them.
        if (v.vampire == 0.0 && v.vampireintransition == 0.0) {
            m.root = null;
            m.rootName = "";
            m.seenDeath = 0L;
            if (v.vampirebloodinsystem == 0.0) {
                m.tempSire = null;
                m.tempSireName = "";
                m.temp = null;
                m.tempName = "";
                if (!SirelineRules.clean(v.sirelinetemp).isEmpty()) {
                    v.sirelinetemp = "";
                    v.markSyncDirty();
                }
            }
        }
        SirelineSystem.snapshot(p, m);
        d.m_77762_();
        // Catch-up for members whose root died while they were offline or not yet linked; the
        // queue call stores root.deaths as seenDeath and does nothing if an outcome is already
        // pending.
        if (m.root != null) {
            SirelineData.Root root = d.roots.get(m.root);
            if (root != null && root.dead && SirelineRules.affected(m.vampire, m.broken, root.broken, m.seenDeath, root.deaths)) {
                SirelineSystem.queue(p.f_8924_, p.m_20148_(), m, root.ghostDeath, root.deaths);
            }
        }
    }

    /**
     * Pairs a root UUID, which may be null, with the name shown for that line.
     */
    private static record Line(UUID id, String name) {
    }

    /**
     * Syncs first so m.root is current. An Original donates their own line; anyone else donates
     * their root, with the name chosen by SirelineRules.donatedName.
     */
    private static Line donated(ServerPlayer donor) {
        SirelineSystem.sync(donor);
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(donor);
        SirelineData.Member m = SirelineSystem.member(donor);
        if (v.vampire >= 4.0) {
            return new Line(donor.m_20148_(), donor.m_36316_().getName());
        }
        return new Line(m.root, SirelineRules.donatedName(v.vampire, m.name, m.rootName));
    }

    /**
     * Only a full human who is not in transition takes the line; each call overwrites the earlier
     * temporary line, so the latest blood wins.
     */
    private static void receive(ServerPlayer recipient, Line line, UUID sire, String sireName) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(recipient);
        if (v.vampire != 0.0 || v.vampireintransition != 0.0) {
            return;
        }
        SirelineData.Member m = SirelineSystem.member(recipient);
        m.temp = line.id;
        m.tempName = line.name;
        m.tempSire = sire;
        m.tempSireName = SirelineRules.clean(sireName);
        v.sirelinetemp = line.name;
        v.markSyncDirty();
        SirelineData.get(recipient.f_8924_).m_77762_();
    }

    public static void receiveFromPlayer(Entity target, Entity source) {
        if (!(target instanceof ServerPlayer p)) {
            return;
        }
        if (!(source instanceof ServerPlayer donor)) {
            return;
        }
        TvduModVariables.PlayerVariables sourceVars = OthersideSystem.vars(donor);
        // A donor below vampire level 1 passes no line.
        if (sourceVars.vampire < 1.0) {
            return;
        }
        SirelineSystem.receive(p, SirelineSystem.donated(donor), donor.m_20148_(), donor.m_36316_().getName());
    }

    /**
     * Records the line name, the owner UUID as text and the donor name; a stale sireline_uuid is
     * removed when the line has no id, so receiveFromItem falls back to its lookup chain.
     */
    public static void stamp(ItemStack blood, Entity source) {
        if (!(source instanceof ServerPlayer p)) {
            return;
        }
        Line line = SirelineSystem.donated(p);
        CompoundTag tag = blood.m_41784_();
        tag.m_128359_("sireline", line.name);
        tag.m_128359_("owner", p.m_20149_());
        tag.m_128359_("name", p.m_36316_().getName());
        if (line.id != null) {
            tag.m_128362_("sireline_uuid", line.id);
        } else {
            tag.m_128473_("sireline_uuid");
        }
    }

    public static void receiveFromItem(Entity target, ItemStack blood) {
        if (!(target instanceof ServerPlayer p)) {
            return;
        }
        // Only tagged blood items that carry data count, and a player under the unmagic totem
        // effect is skipped.
        if (!blood.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))) || !blood.m_41782_() || p.m_21023_((MobEffect)TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())) {
            return;
        }
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        CompoundTag tag = blood.m_41783_();
        double type = tag.m_128459_("vampiretype");
        // Rejects blood with a type below 1, players who are already vampires or in transition,
        // players with a blood level of 2 or more, and cured players.
        if (type < 1.0 || v.vampire != 0.0 || v.vampireintransition != 0.0 || v.vampirebloodinsystem >= 2.0 || v.cured) {
            return;
        }
        UUID id = tag.m_128403_("sireline_uuid") ? tag.m_128342_("sireline_uuid") : null;
        String name = SirelineRules.clean(tag.m_128461_("sireline"));
        // Without a stored line UUID, blood of type 4 or more names its owner as the line, while
        // lower types take the online owner's current donated line or, if the owner is offline,
        // the root saved in the owner's member record.
        if (id == null) {
            UUID owner = SirelineSystem.parse(tag.m_128461_("owner"));
            if (type >= 4.0) {
                id = owner;
                name = SirelineRules.clean(tag.m_128461_("name"));
            } else if (owner != null) {
                ServerPlayer donor = p.f_8924_.m_6846_().m_11259_(owner);
                if (donor != null) {
                    Line line = SirelineSystem.donated(donor);
                    id = line.id;
                    name = line.name;
                } else {
                    SirelineData saved = SirelineData.get(p.f_8924_);
                    SirelineData.Member member = saved.members.get(owner);
                    if (member != null) {
                        id = member.root;
                        name = member.rootName;
                    }
                }
            }
        }
        // As a last step, the line name is resolved to an id, which may still be null.
        if (id == null) {
            id = SirelineSystem.resolve(p.f_8924_, name);
        }
        SirelineSystem.receive(p, new Line(id, name), SirelineSystem.parse(tag.m_128461_("owner")), tag.m_128461_("name"));
        // For hybrid types 5, 7, 9 and 11, a werewolf level of 2 or more other than 5 gives blood
        // level 3; for example type 7 with werewolf 3 gives 3.0, while werewolf 5 or a non-hybrid
        // type gives 1.0.
        boolean hybrid = type == 5.0 || type == 7.0 || type == 9.0 || type == 11.0;
        v.vampirebloodinsystem = hybrid && v.werewolf >= 2.0 && v.werewolf != 5.0 ? 3.0 : 1.0;
        v.markSyncDirty();
    }

    /**
     * Fixed layout read by afterTransformation: index 0 is the vampire level, 1 to 4 are hp, dmg,
     * arm and speed, and 5 to 8 are the stored bonuses; a non-player gets zero bonuses from a
     * throwaway member.
     */
    public static double[] beforeTransformation(Entity entity) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
        SirelineData.Member m = entity instanceof ServerPlayer p ? SirelineSystem.member(p) : new SirelineData.Member();
        return new double[]{v.vampire, v.hp, v.dmg, v.arm, v.speed, m.hpBonus, m.damageBonus, m.armorBonus, m.speedBonus};
    }

    public static void afterTransformation(Entity entity, double[] before) {
        if (!(entity instanceof ServerPlayer p)) {
            return;
        }
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        if (v.vampire < 1.0) {
            return;
        }
        SirelineData d = SirelineData.get(p.f_8924_);
        SirelineData.Member m = SirelineSystem.member(p);
        // Bonuses grow only by gains; for example a stored hp bonus of 4 with hp going from 20 to
        // 26 becomes 10, and a drop adds nothing. Strip later subtracts these totals.
        m.hpBonus = before[5] + Math.max(0.0, v.hp - before[1]);
        m.damageBonus = before[6] + Math.max(0.0, v.dmg - before[2]);
        m.armorBonus = before[7] + Math.max(0.0, v.arm - before[3]);
        m.speedBonus = before[8] + Math.max(0.0, v.speed - before[4]);
        // Only on first turning (previous level 0) with a temporary line or sire are these
        // promoted to the real root and sire; a missing root is resolved from the text, a
        // self-root is dropped, and seenDeath and the line flags reset.
        if (before[0] == 0.0 && (m.temp != null || m.tempSire != null || !SirelineRules.clean(v.sirelinetemp).isEmpty())) {
            m.sire = m.tempSire;
            m.sireName = m.tempSireName;
            v.sire = m.sireName;
            m.tempSire = null;
            m.tempSireName = "";
            m.root = m.temp;
            m.rootName = m.tempName;
            if (m.root == null) {
                m.root = SirelineSystem.resolve(p.f_8924_, v.sirelinetemp);
            }
            if (m.rootName.isEmpty()) {
                m.rootName = SirelineRules.clean(v.sirelinetemp);
            }
            if (p.m_20148_().equals(m.root)) {
                m.root = null;
                m.rootName = "";
            }
            v.sireline = m.rootName;
            v.sirelinetemp = "";
            m.temp = null;
            m.tempName = "";
            m.seenDeath = 0L;
            v.brokensireline = false;
            v.deadsireline = false;
        }
        v.markSyncDirty();
        // Syncing here normalises the root name and registers a new Original before the strain and
        // werewitch hooks run.
        SirelineSystem.sync(p);
        OriginalStrains.transformed(p);
        WerewitchSystem.transformed(p, before[0]);
        d.m_77762_();
    }

    /**
     * Resets lineage, pending state and bonus totals without touching the stats themselves, unlike
     * strip, which subtracts the bonuses first.
     */
    public static void clearMembership(Entity entity) {
        if (!(entity instanceof ServerPlayer p)) {
            return;
        }
        SirelineData.Member m = SirelineSystem.member(p);
        m.root = null;
        m.rootName = "";
        m.temp = null;
        m.tempName = "";
        m.original = false;
        m.vampire = 0.0;
        m.speedBonus = 0.0;
        m.armorBonus = 0.0;
        m.damageBonus = 0.0;
        m.hpBonus = 0.0;
        m.pending = 0;
        m.candidate = false;
        m.delivered = false;
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        v.sire = "";
        m.sire = null;
        m.sireName = "";
        m.tempSire = null;
        m.tempSireName = "";
        v.sireline = "";
        v.sirelinetemp = "";
        v.markSyncDirty();
        SirelineData.get(p.f_8924_).m_77762_();
    }

    public static boolean fatalAttack(Entity target, Entity attacker) {
        // A living attacker uses its main-hand item, and any other attacker uses the empty stack.
        ItemStack weapon = attacker instanceof LivingEntity living ? living.m_21205_() : ItemStack.f_41583_;
        return SirelineSystem.fatalAttack(target, attacker, weapon);
    }

    /**
     * Returns true when the attack is handled here, whether blocked or carried out, and false for
     * a target that is not a vampire so the caller goes on as usual.
     */
    public static boolean fatalAttack(Entity target, Entity attacker, ItemStack weapon) {
        // A living attacker with an unsuitable weapon is blocked, unless it is a matching self-stake execution
        if (target != null && attacker instanceof LivingEntity
                && !OriginalWeaknesses.validWeapon(OthersideSystem.vars(target).vampire, weapon)
                && !(target.getPersistentData().m_128471_("tvdu_self_stake_execution")
                        && SelfStaking.matches(OthersideSystem.vars(target).vampire, weapon))) {
            return true;
        }
        // A vampire mob gets maximum damage with the attacker as source, with FATAL set for the
        // hit; true is returned even if the mob is already dead or being ripped.
        if (target instanceof Mob mob) {
            TvduModVariables.PlayerVariables v = OthersideSystem.vars(mob);
            if (v.vampire >= 1.0) {
                if (mob.m_6084_() && !VampireRipping.inProgress(mob)) {
                    mob.getPersistentData().m_128379_("tvdu_fatal_vampire_attack", true);
                    try {
                        mob.m_6469_(new DamageSource(mob.m_269291_().m_287172_().m_269150_(), attacker), Float.MAX_VALUE);
                    } finally {
                        mob.getPersistentData().m_128473_("tvdu_fatal_vampire_attack");
                    }
                    if (attacker instanceof LivingEntity) {
                        StakeCombat.consumeAfterKill(mob, weapon);
                    }
                }
                return true;
            }
        }
        if (!(target instanceof ServerPlayer p)) {
            return false;
        }
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        if (v.vampire < 1.0) {
            return false;
        }
        // Skips players who are dead, already being killed by the sireline, or being ripped;
        // syncing first keeps the snapshot current before death handlers run.
        if (p.m_6084_() && !SirelineSystem.forced(p) && !VampireRipping.inProgress(p)) {
            SirelineSystem.sync(p);
            p.getPersistentData().m_128379_("tvdu_fatal_vampire_attack", true);
            try {
                p.m_6469_(new DamageSource(p.m_269291_().m_287172_().m_269150_(), attacker), Float.MAX_VALUE);
                // The oak offering hook applies only when the hit actually killed the player.
                if (!p.m_6084_() && attacker instanceof LivingEntity && StakeCombat.oakOffering(weapon)) {
                    OriginalStrains.staked(p);
                }
            } finally {
                p.getPersistentData().m_128473_("tvdu_fatal_vampire_attack");
            }
            if (attacker instanceof LivingEntity) {
                StakeCombat.consumeAfterKill(p, weapon);
            }
        }
        return true;
    }

    /**
     * A death that arrives while an outcome is pending is the forced death being delivered, so it
     * is only marked as delivered.
     */
    public static void deathCandidate(ServerPlayer p) {
        SirelineData d = SirelineData.get(p.f_8924_);
        SirelineData.Member m = SirelineSystem.member(p);
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        if (m.pending != 0) {
            m.delivered = true;
            d.m_77762_();
            return;
        }
        // Vampires in an Otherside forced death or a strain upgrade do not become candidates.
        if (v.vampire < 1.0 || OthersideSystem.forcedDeath(p) || OriginalStrains.upgrading(p)) {
            return;
        }
        if (v.vampire >= 4.0) {
            SirelineData.Root root = d.roots.computeIfAbsent(p.m_20148_(), id -> new SirelineData.Root());
            root.name = p.m_36316_().getName();
            root.broken = v.brokensireline;
        }
        SirelineSystem.snapshot(p, m);
        m.candidate = true;
        // The ghost state is captured now, and confirmDeath uses it even if the Otherside state
        // changes in between.
        m.candidateGhost = OthersideSystem.active(p.f_8924_);
        d.m_77762_();
    }

    /**
     * Runs only for a candidate, and uses the snapshot level because the live variables may
     * already have changed.
     */
    public static void confirmDeath(ServerPlayer p) {
        SirelineData d = SirelineData.get(p.f_8924_);
        SirelineData.Member m = SirelineSystem.member(p);
        if (!m.candidate) {
            return;
        }
        m.candidate = false;
        boolean original = m.vampire >= 4.0;
        m.original = false;
        if (p.getPersistentData().m_128471_("tvdu_original_fatal_stake")) {
            p.getPersistentData().m_128473_("tvdu_original_fatal_stake");
            OriginalStrains.staked(p);
        }
        boolean ghost = m.candidateGhost;
        // An Original, or anyone dying while no Otherside is active, gets their own outcome;
        // delivered is set because they are already dead.
        if (original || !ghost) {
            SirelineSystem.queue(p.f_8924_, p.m_20148_(), m, ghost, m.seenDeath);
            m.delivered = true;
        }
        if (original) {
            // Refreshes every other online member's stored state before fall marks the line.
            for (ServerPlayer online : p.f_8924_.m_6846_().m_11314_()) {
                if (online == p) continue;
                SirelineSystem.sync(online);
            }
            SirelineSystem.collapseLine(p.f_8924_, p.m_20148_(), ghost);
        }
        d.m_77762_();
    }

    /**
     * Does nothing if an outcome is already pending; the outcome value comes from
     * SirelineRules.outcome, and ghost outcomes also register an Otherside ghost.
     */
    private static void queue(MinecraftServer server, UUID id, SirelineData.Member m, boolean ghost, long seen) {
        if (m.pending != 0) {
            return;
        }
        m.pending = SirelineRules.outcome(ghost);
        m.delivered = false;
        m.seenDeath = seen;
        m.original = false;
        if (ghost) {
            SirelineSystem.registerGhost(server, id);
        }
        SirelineData.get(server).m_77762_();
    }

    private static void collapseLine(MinecraftServer server, UUID initial, boolean ghost) {
        // Each id that fall returns is registered as a ghost only when the death was a ghost
        // death.
        for (UUID id : SirelineData.get(server).fall(initial, ghost)) {
            if (!ghost) continue;
            SirelineSystem.registerGhost(server, id);
        }
    }

    /**
     * pendingDeath is set only while the Otherside is inactive; tick reads it to skip the forced
     * kill for outcome 1.
     */
    private static void registerGhost(MinecraftServer server, UUID id) {
        OthersideData od = OthersideData.get(server);
        OthersideData.Ghost g = od.ghosts.computeIfAbsent(id, k -> new OthersideData.Ghost());
        g.needsRespawn = true;
        g.passed = false;
        if (!od.active) {
            g.pendingDeath = true;
        }
        od.m_77762_();
    }

    /**
     * Order matters: strip needs the synced bonuses before clearMembership zeroes them.
     */
    public static void drainVampirism(ServerPlayer p) {
        SirelineSystem.sync(p);
        SirelineSystem.strip(p, SirelineSystem.member(p));
        SirelineSystem.clearMembership(p);
    }

    private static void strip(ServerPlayer p, SirelineData.Member m) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        SpellCleanup.stop(p, false);
        v.vampire = 0.0;
        v.vampirebloodinsystem = 0.0;
        v.vampireintransition = 0.0;
        v.transisitioncounter = 0.0;
        v.vampiresight = false;
        v.vampirespeed = false;
        v.vampirejump = false;
        v.daggered = false;
        v.truedeath = false;
        v.fangsout = false;
        v.vampirefeeding = false;
        v.vampireforcefeeding = false;
        v.weaknedoriginal = false;
        p.m_21195_(MobEffects.f_19605_);
        p.m_21195_(MobEffects.f_19606_);
        // Magic lock 1 becomes 0 and 3 becomes 2; other values stay.
        if (v.magiclock == 1.0) {
            v.magiclock = 0.0;
        } else if (v.magiclock == 3.0) {
            v.magiclock = 2.0;
        }
        // The added magic is removed from both maximum and current values; for example max 100,
        // current 90 and addup 30 give max 70 and current 60.
        if (v.magicaddup > 0.0) {
            v.magicmax = Math.max(0.0, v.magicmax - v.magicaddup);
            v.magiccurrent = Math.min(v.magicmax, Math.max(0.0, v.magiccurrent - v.magicaddup));
            v.magicaddup = 0.0;
        }
        // Stats lose the stored bonuses, floored at 0.
        v.hp = Math.max(0.0, v.hp - m.hpBonus);
        v.dmg = Math.max(0.0, v.dmg - m.damageBonus);
        v.arm = Math.max(0.0, v.arm - m.armorBonus);
        v.speed = Math.max(0.0, v.speed - m.speedBonus);
        m.speedBonus = 0.0;
        m.armorBonus = 0.0;
        m.damageBonus = 0.0;
        m.hpBonus = 0.0;
        v.sire = "";
        m.sire = null;
        m.sireName = "";
        m.tempSire = null;
        m.tempSireName = "";
        v.sireline = "";
        v.sirelinetemp = "";
        v.deadsireline = true;
        v.markSyncDirty();
        v.dead = false;
        v.templiving = false;
        m.root = null;
        m.rootName = "";
        m.temp = null;
        m.tempName = "";
        m.vampire = 0.0;
    }

    /**
     * Outcome 1 merges the snapshot into the serialized variables and reloads them, leaving a dead
     * vampire; any other outcome strips vampirism. The message and the Otherside respawn both
     * follow v.dead.
     */
    public static void finishRespawn(ServerPlayer p) {
        SirelineData d = SirelineData.get(p.f_8924_);
        SirelineData.Member m = SirelineSystem.member(p);
        if (m.pending == 0) {
            return;
        }
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        if (m.pending == 1) {
            CompoundTag all = v.serializeNBT();
            for (String key : VAMPIRE_FIELDS) {
                if (!m.vampireData.m_128441_(key)) continue;
                all.m_128365_(key, m.vampireData.m_128423_(key).m_6426_());
            }
            v.deserializeNBT(all);
            v.dead = true;
            v.templiving = false;
            v.deadsireline = true;
            v.vampirebloodinsystem = 0.0;
            v.vampireintransition = 0.0;
            v.markSyncDirty();
        } else {
            SirelineSystem.strip(p, m);
        }
        m.pending = 0;
        m.delivered = false;
        m.candidate = false;
        m.original = false;
        d.m_77762_();
        p.m_213846_(Localization.component(v.dead ? "You remain a vampire on the Otherside." : "Your vampire side is gone. You are mortal again."));
        if (v.dead) {
            OthersideSystem.respawn(p);
        }
    }

    /**
     * The first pass confirms candidates who are now dead and clears those who survived, along
     * with their stake flag. The second pass delivers pending outcomes and syncs everyone else.
     */
    public static void tick(MinecraftServer server) {
        SirelineData d = SirelineData.get(server);
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            SirelineData.Member m = d.members.get(p.m_20148_());
            if (m == null || !m.candidate) continue;
            if (!p.m_6084_()) {
                SirelineSystem.confirmDeath(p);
                continue;
            }
            m.candidate = false;
            p.getPersistentData().m_128473_("tvdu_original_fatal_stake");
            d.m_77762_();
        }
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            SirelineData.Member m = d.members.get(p.m_20148_());
            if (m != null && m.pending != 0) {
                if (m.delivered || !p.m_6084_()) continue;
                OthersideData.Ghost g = OthersideData.get(server).ghosts.get(p.m_20148_());
                // Outcome 1 with a deferred ghost death is applied at once, without a kill.
                if (m.pending == 1 && g != null && g.pendingDeath) {
                    SirelineSystem.finishRespawn(p);
                    continue;
                }
                SpellCleanup.stop(p, false);
                OthersideSystem.vars(p).vampirebloodinsystem = 0.0;
                OthersideSystem.vars(p).vampireintransition = 0.0;
                p.m_213846_(Localization.component("Your Original has died. Their sireline pulls you into death."));
                p.getPersistentData().m_128379_(FORCE, true);
                // Spells and blood are cleared before the forced kill; a player who survives stays
                // undelivered and is tried again next tick.
                try {
                    p.m_21153_(0.0f);
                    p.m_6667_(p.m_269291_().m_287172_());
                } finally {
                    p.getPersistentData().m_128473_(FORCE);
                }
                if (p.m_6084_()) {
                    m.delivered = false;
                } else {
                    m.delivered = true;
                    OthersideSystem.anchorDied(p);
                }
                d.m_77762_();
                continue;
            }
            // Players with nothing pending are synced only every 20 ticks of game time.
            if (server.m_129783_().m_46467_() % 20L != 0L) continue;
            SirelineSystem.sync(p);
        }
    }

    /**
     * Syncs and marks the player as a candidate before killing them under FORCE, and confirms the
     * death only if it took hold.
     */
    public static void forceLinkedOriginal(ServerPlayer p) {
        SirelineSystem.sync(p);
        SirelineSystem.deathCandidate(p);
        p.getPersistentData().m_128379_(FORCE, true);
        try {
            p.m_21153_(0.0f);
            p.m_6667_(p.m_269291_().m_287172_());
        } finally {
            p.getPersistentData().m_128473_(FORCE);
        }
        if (!p.m_6084_()) {
            SirelineSystem.confirmDeath(p);
            OthersideSystem.anchorDied(p);
        }
    }

    /**
     * Requires a living registered root with a broken line, the vampire's root set to this
     * Original and no pending outcome. Clearing root.broken affects every member of the line, and
     * seenDeath is set to the root's current death count.
     */
    public static boolean relink(ServerPlayer vampire, ServerPlayer original) {
        SirelineSystem.sync(vampire);
        SirelineSystem.sync(original);
        SirelineData d = SirelineData.get(original.f_8924_);
        SirelineData.Member m = SirelineSystem.member(vampire);
        SirelineData.Root r = d.roots.get(original.m_20148_());
        if (r == null || r.dead || m.pending != 0 || !original.m_20148_().equals(m.root) || !r.broken) {
            return false;
        }
        r.broken = false;
        OthersideSystem.vars(original).brokensireline = false;
        OthersideSystem.vars(original).markSyncDirty();
        m.broken = false;
        m.seenDeath = r.deaths;
        OthersideSystem.vars(vampire).brokensireline = false;
        OthersideSystem.vars(vampire).deadsireline = false;
        OthersideSystem.vars(vampire).markSyncDirty();
        d.m_77762_();
        return true;
    }

    public static void breakLine(ServerPlayer original) {
        SirelineSystem.sync(original);
        SirelineData d = SirelineData.get(original.f_8924_);
        SirelineData.Root root = d.roots.get(original.m_20148_());
        // Does nothing for a player with no root entry, that is, one that sync never registered as
        // an Original.
        if (root == null) {
            return;
        }
        root.broken = true;
        OthersideSystem.vars(original).brokensireline = true;
        OthersideSystem.vars(original).markSyncDirty();
        d.m_77762_();
        original.m_213846_(Localization.component("Your sireline has been broken. Your descendants will not fall with you."));
    }
}
