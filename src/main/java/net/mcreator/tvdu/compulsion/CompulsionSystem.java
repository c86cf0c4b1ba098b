/*
 * Lets a vampire or psychic player compel the living entity they are looking at. command picks the
 * target with a short ray trace and asks CompulsionRules for the method that works. It then either
 * carries out a one-shot order (strip armour, drop the weapon, break a ring, destroy) or records a
 * Session keyed by the target's UUID. FOLLOW, STOP and PRICES sessions stay in the static ACTIVE
 * map until release removes them. The end-of-tick handler re-checks each session, releases those
 * that expired or lost eligibility, and steers the target for FOLLOW and STOP. The other event
 * handlers block actions by controlled entities and call release when an owner or target logs out,
 * changes dimension, dies or the server stops.
 */
package net.mcreator.tvdu.compulsion;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.artifact.AccessoryEquipment;
import net.mcreator.tvdu.artifact.ArtifactEnchantments;
import net.mcreator.tvdu.artifact.OptionalCurios;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class CompulsionSystem {
    /**
     * Keyed by target UUID, so a target has at most one session while an owner may hold several.
     * command caps this at 16 per owner and 64 in total. It is only read or written on the server
     * side; controlled() uses a persistent-data flag on the client instead.
     */
    private static final Map<UUID, Session> ACTIVE = new HashMap<>();
    /**
     * Persistent-data key on the owner holding the game time before which further commands are
     * ignored; command sets it 10 ticks ahead.
     */
    private static final String NEXT = "tvdu_compulsion_next";
    /**
     * Persistent-data flag set on a target only while the DESTROY damage is being applied, so
     * destroying() reports true during that call.
     */
    private static final String DESTROYING = "tvdu_compulsion_destroying";
    /**
     * Session length in ticks, added to the overworld game time; 6000 ticks is five minutes at 20
     * ticks per second.
     */
    public static final int DURATION = 6000;

    private CompulsionSystem() {
    }

    /**
     * One active order. All fields are fixed at creation except goal, which is set only for
     * movement orders on a Mob so release can remove it.
     */
    private static final class Session {
        final ServerPlayer owner;
        final LivingEntity target;
        final CompulsionOrder order;
        final CompulsionRules.Source source;
        final long until;
        Goal goal;

        Session(ServerPlayer owner, LivingEntity target, CompulsionOrder order, CompulsionRules.Source source) {
            this.owner = owner;
            this.target = target;
            this.order = order;
            this.source = source;
            // Uses the same overworld clock that tick() compares against; a session created at
            // time 1000 expires once the time reaches 7000.
            this.until = owner.f_8924_.m_129783_().m_46467_() + DURATION;
        }

        /**
         * FOLLOW and STOP take over the target's movement. PRICES only changes trades, so
         * controlled() is false for it.
         */
        boolean movement() {
            return order == CompulsionOrder.FOLLOW || order == CompulsionOrder.STOP;
        }
    }

    /**
     * Copies the entity's player variables into the Mind record that CompulsionRules reads. Three
     * separate immortality sources are folded into one boolean.
     */
    public static CompulsionRules.Mind mind(Entity entity) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
        return new CompulsionRules.Mind(v.vampire, v.psychic, v.energycurrent, v.witch, v.werewolf, v.weaknedoriginal,
                v.immortalage > 0.0 || v.immortallinked || v.darkmagicimmortality, v.witchlevel, v.magiccurrent,
                v.magicmax, v.hunter);
    }

    /**
     * Because && binds tighter than ||, the disruption check gates only the psychic path. A
     * vampire level of 1 or more is enough regardless of disruption, once the shared alive, ghost,
     * ritual, knockout and not-controlled checks pass.
     */
    public static boolean available(ServerPlayer p) {
        return p != null && p.m_6084_() && !p.m_5833_() && !OthersideSystem.isGhost(p) && !HarvestRitual.waiting(p)
                && !OthersideSystem.vars(p).knockedout && !controlled(p)
                && (OthersideSystem.vars(p).vampire >= 1.0
                || OthersideSystem.vars(p).psychic >= 1.0 && !disrupted(p));
    }

    /**
     * Only an available player has the compulsion state sent to their client; anyone else just
     * gets a status message.
     */
    public static void open(ServerPlayer p) {
        if (!available(p)) {
            tell(p, "You cannot compel anyone right now.");
            return;
        }
        CompulsionNetwork.state(p, true, false);
    }

    /**
     * On the logical client the answer comes from a persistent-data flag, since ACTIVE is
     * server-only. On the server only FOLLOW and STOP sessions count, and null returns false.
     */
    public static boolean controlled(Entity target) {
        if (target == null)
            return false;
        if (target.m_9236_().m_5776_())
            return target.getPersistentData().m_128471_("tvdu_compulsion_client");
        Session s = ACTIVE.get(target.m_20148_());
        return s != null && s.movement();
    }

    /**
     * STOP keeps only the vertical component, so the target can still fall but not walk; (0.2,
     * -0.08, 0.1) becomes (0, -0.08, 0). Client-side movement and other orders pass through
     * unchanged.
     */
    public static Vec3 constrainMovement(Entity target, Vec3 movement) {
        if (target.m_9236_().m_5776_())
            return movement;
        Session s = ACTIVE.get(target.m_20148_());
        return s != null && s.order == CompulsionOrder.STOP ? new Vec3(0, movement.f_82480_, 0) : movement;
    }

    public static boolean destroying(Entity target) {
        return target.getPersistentData().m_128471_(DESTROYING);
    }

    /**
     * The dragon's own velocity is zeroed on every call, which is all STOP does. Under FOLLOW it
     * steps 0.18 blocks toward the owner when the squared distance exceeds 16 (more than 4
     * blocks), and only if the destination block is loaded.
     */
    public static void moveDragon(EnderDragon dragon) {
        Session s = ACTIVE.get(dragon.m_20148_());
        if (s == null || !s.movement())
            return;
        Vec3 before = dragon.m_20182_(), delta = s.owner.m_20182_().m_82546_(before);
        dragon.m_20256_(Vec3.f_82478_);
        if (s.order == CompulsionOrder.FOLLOW && delta.m_82556_() > 16) {
            Vec3 step = delta.m_82541_().m_82490_(.18);
            if (dragon.m_9236_().m_46805_(BlockPos.m_274446_(before.m_82549_(step))))
                dragon.m_6478_(MoverType.SELF, step);
        }

        // Move the part entities by the same offset as the dragon.
        Vec3 moved = dragon.m_20182_().m_82546_(before);
        // The parts are shifted by the distance the dragon actually moved, which is zero when the
        // step was skipped.
        for (EnderDragonPart part : dragon.m_31156_()) {
            part.m_6034_(part.m_20185_() + moved.f_82479_, part.m_20186_() + moved.f_82480_,
                    part.m_20189_() + moved.f_82481_);
        }
        // After moving, the dragon is passed to the level's dragon fight, when one exists.
        if (dragon.m_9236_() instanceof ServerLevel level && level.m_8586_() != null)
            level.m_8586_().m_64096_(dragon);
    }

    /**
     * Rejects hunters, the three boss types and anything tagged forge:bosses. It also rejects the
     * owner, dead or removed entities, other dimensions, ghosts and targets waiting on the harvest
     * ritual. Players in creative or spectator mode are rejected, and so are all players when the
     * server disallows PvP. Only players and Mobs pass, so other living entities such as armour
     * stands never do.
     */
    private static boolean safeTarget(ServerPlayer p, LivingEntity t) {
        if (OthersideSystem.vars(t).hunter)
            return false;
        if (t instanceof EnderDragon || t instanceof WitherBoss || t instanceof Warden ||
                t.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
                        new ResourceLocation("forge", "bosses"))))
            return false;
        if (t == p || !t.m_6084_() || t.m_213877_() || t.m_9236_() != p.m_9236_() ||
                OthersideSystem.isGhost(t) || HarvestRitual.waiting(t))
            return false;
        if (t instanceof Player player &&
                (player.m_7500_() || player.m_5833_() || !p.f_8924_.m_129799_()))
            return false;

        return t instanceof Player || t instanceof Mob;
    }

    /**
     * Players are checked for the vervain enchantment, the vervain effect and vervain in any
     * inventory slot. Other entities are checked for the effect and vervain in their equipment
     * slots only.
     */
    private static boolean vervainProtected(LivingEntity e) {
        if (e instanceof Player p && ArtifactEnchantments.protectedByVervain(p))
            return true;
        if (e.m_21023_(TvduModMobEffects.VERVAIN_POTION_EFFECT.get()))
            return true;
        if (e instanceof Player p) {
            for (int i = 0; i < p.m_150109_().m_6643_(); i++)
                if (p.m_150109_().m_8020_(i).m_150930_(TvduModItems.VERVAIN.get()))
                    return true;
        } else
            for (ItemStack stack : e.m_20158_())
                if (stack.m_150930_(TvduModItems.VERVAIN.get()))
                    return true;
        return false;
    }

    private static boolean disrupted(LivingEntity e) {
        return e.m_21023_(TvduModMobEffects.DISRUPTION.get()) || AncientMagic.psychicBound(e);
    }

    /**
     * Returns NONE for unsafe targets without consulting CompulsionRules. Otherwise it passes the
     * same inputs eligible() later re-checks, with villagers and illagers flagged together.
     */
    private static CompulsionRules.Source source(ServerPlayer p, LivingEntity t) {
        if (!safeTarget(p, t))
            return CompulsionRules.Source.NONE;
        return CompulsionRules.source(mind(p), mind(t), t instanceof Mob,
                t instanceof Villager || t instanceof AbstractIllager, vervainProtected(t), disrupted(p),
                disrupted(t));
    }

    /**
     * Re-evaluates the current state against the method the session started with, so a session
     * lasts only while that method would still work.
     */
    private static boolean eligible(Session s) {
        return safeTarget(s.owner, s.target) && CompulsionRules.allows(s.source, mind(s.owner), mind(s.target),
                s.target instanceof Mob,
                s.target instanceof Villager || s.target instanceof AbstractIllager,
                vervainProtected(s.target), disrupted(s.owner), disrupted(s.target));
    }

    /**
     * Releases at once rather than waiting for the next tick. Disruption on either the owner or
     * the target ends psychic sessions; vervain on the target ends vampire sessions. Iterates over
     * a copy because release removes entries from ACTIVE.
     */
    @SubscribeEvent
    public static void effectAdded(MobEffectEvent.Added e) {
        if (e.getEntity().m_9236_().m_5776_())
            return;
        MobEffect effect = e.getEffectInstance().m_19544_();
        boolean disrupt = effect == TvduModMobEffects.DISRUPTION.get();
        boolean vervain = effect == TvduModMobEffects.VERVAIN_POTION_EFFECT.get();
        if (!disrupt && !vervain)
            return;
        for (Session s : List.copyOf(ACTIVE.values()))
            if (disrupt && s.source == CompulsionRules.Source.PSYCHIC &&
                    (s.owner == e.getEntity() || s.target == e.getEntity())
                    || vervain && s.source == CompulsionRules.Source.VAMPIRE && s.target == e.getEntity())
                release(s.target.m_20148_());
    }

    /**
     * Casts a 6-block ray from the eyes. nearest starts at the squared distance to the first block
     * hit (or the ray's end), so entities behind a wall lose. Boxes are grown by 0.15, and an
     * entity whose box contains the eye counts as distance 0. The closest one the player can see
     * wins; both sides of the comparison are squared distances.
     */
    private static LivingEntity target(ServerPlayer p) {
        Vec3 start = p.m_146892_(), end = start.m_82549_(p.m_20252_(1).m_82490_(6));
        HitResult wall = p.m_9236_().m_45547_(
                new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        double nearest = start.m_82557_(wall.m_82450_());
        LivingEntity found = null;
        for (LivingEntity e : p.m_9236_().m_6443_(LivingEntity.class,
                p.m_20191_().m_82369_(end.m_82546_(start)).m_82400_(1), e -> e != p && e.m_6084_())) {
            AABB box = e.m_20191_().m_82400_(.15);
            Optional<Vec3> hit = box.m_82371_(start, end);
            double d = box.m_82390_(start) ? 0
                    : hit.map(v -> v.m_82557_(start)).orElse(Double.POSITIVE_INFINITY);
            if (d < nearest && p.m_142582_(e)) {
                found = e;
                nearest = d;
            }
        }
        return found;
    }

    /**
     * The id comes from the client and is validated through CompulsionOrder.byId. The cooldown is
     * stamped before the target lookup, so a miss still costs 10 ticks. FREE only releases a
     * session this player owns. The spell presentation plays before the NONE check, so it shows
     * even when compulsion fails.
     */
    public static void command(ServerPlayer p, int id) {
        if (!available(p))
            return;
        CompulsionOrder order = CompulsionOrder.byId(id);
        if (order == null)
            return;
        long now = p.f_8924_.m_129783_().m_46467_();
        if (now < p.getPersistentData().m_128454_(NEXT))
            return;
        p.getPersistentData().m_128356_(NEXT, now + 10);
        LivingEntity t = target(p);
        if (t == null) {
            tell(p, "Look at someone within six blocks.");
            return;
        }
        Session previous = ACTIVE.get(t.m_20148_());
        if (order == CompulsionOrder.FREE) {
            if (previous != null && previous.owner == p) {
                release(t.m_20148_());
                tell(p, "You're free.");
            }
            return;
        }
        CompulsionRules.Source method = source(p, t);
        SpellPresentation.cast(p, order.label + ".");
        if (method == CompulsionRules.Source.NONE)
            return;
        // The method check comes first, so an ineligible attempt on another owner's target gives
        // no message.
        if (previous != null && previous.owner != p) {
            tell(p, "They are already under someone else's compulsion.");
            return;
        }
        boolean success = true;
        switch (order) {
            case FOLLOW, STOP, PRICES -> {
                if (order == CompulsionOrder.PRICES && !(t instanceof Villager)) {
                    tell(p, "They do not trade.");
                    return;
                }
                // Grouped as (size >= 64 and new) or (owned >= 16 and new). Replacing one's own
                // existing session on this target is allowed even at either cap.
                if (ACTIVE.size() >= 64 && previous == null || ACTIVE.values().stream()
                        .filter(s -> s.owner == p).count() >= 16 && previous == null) {
                    tell(p, "Release an existing order first.");
                    return;
                }
                // A villager already trading with someone is refused, so the session never starts
                // mid-trade.
                if (t instanceof Villager v && v.m_7962_() != null) {
                    tell(p, "Finish trading first.");
                    return;
                }
                // Releasing first removes any old goal and resets client state before the new
                // session takes the map slot.
                release(t.m_20148_());
                Session s = new Session(p, t, order, method);
                ACTIVE.put(t.m_20148_(), s);
                if (s.movement()) {
                    // The target is dismounted and stopped so movement starts from rest.
                    t.m_8127_();
                    t.m_20256_(Vec3.f_82478_);
                    if (t instanceof Mob mob) {
                        // Stop all running goals and take over movement, looking and targeting
                        // with a top-priority goal while the session lasts.
                        mob.f_21345_.m_25386_().forEach(g -> g.m_8041_());
                        mob.f_21346_.m_25386_().forEach(g -> g.m_8041_());
                        mob.m_6710_(null);
                        mob.m_21573_().m_26573_();
                        // Added at priority -1 with all four flags, so goals needing those flags
                        // cannot run beside it. canUse stays true only while this exact session is
                        // the map entry, so a replaced session's goal goes idle.
                        s.goal = new Goal() {
                            {
                                m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP, Flag.TARGET));
                            }

                            public boolean m_8036_() {
                                return ACTIVE.get(t.m_20148_()) == s;
                            }

                            public void m_8037_() {
                                mob.m_6710_(null);
                            }
                        };
                        mob.f_21345_.m_25352_(-1, s.goal);
                    }
                    // A player target has spells stopped and any open container closed. Their
                    // client is told it is controlled and given the server position.
                    if (t instanceof ServerPlayer sp) {
                        SpellCleanup.stop(sp, false);
                        sp.m_6915_();
                        CompulsionNetwork.state(sp, false, true);
                        CompulsionNetwork.position(sp);
                    }
                }
            }
            // Succeeds if at least one armour piece was removed. Players get the pieces back
            // through ItemHandlerHelper, which drops what does not fit; other entities drop them.
            case ARMOUR -> {
                success = false;
                for (EquipmentSlot slot : EquipmentSlot.values())
                    if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                        ItemStack stack = t.m_6844_(slot);
                        if (!stack.m_41619_()) {
                            t.m_8061_(slot, ItemStack.f_41583_);
                            returnItem(t, stack);
                            success = true;
                        }
                    }
            }
            // Fails on an empty main hand; otherwise the weapon is dropped, even for players.
            case WEAPON -> {
                ItemStack held = t.m_21205_();
                success = !held.m_41619_();
                if (success) {
                    t.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    drop(t, held);
                }
            }
            case RING -> success = destroyRing(t);
            // The session is released first so the target is no longer controlled when damage is
            // dealt. The DESTROYING flag is cleared in finally even if hurting throws. A player
            // still alive afterwards is knocked out with the timer reset.
            case DESTROY -> {
                release(t.m_20148_());
                DamageSource source = new DamageSource(t.m_9236_().m_9598_()
                        .m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_,
                                new ResourceLocation("tvdu", "compulsion"))), p);
                t.getPersistentData().m_128379_(DESTROYING, true);
                try {
                    success = t.m_6469_(source, Float.MAX_VALUE);
                } finally {
                    t.getPersistentData().m_128473_(DESTROYING);
                }
                if (t instanceof Player && t.m_6084_() && !OthersideSystem.isDead(t) && !HarvestRitual.waiting(t)) {
                    TvduModVariables.PlayerVariables vars = OthersideSystem.vars(t);
                    vars.knockedout = true;
                    vars.knockedouttimer = 0;
                    vars.markSyncDirty();
                }
            }
        }
        // Marks the inventory changed and broadcasts the menu so the client sees removed or
        // returned items.
        if (t instanceof ServerPlayer sp) {
            sp.m_150109_().m_6596_();
            sp.f_36096_.m_38946_();
        }
        // Movement and PRICES orders always count as success; the target player sees who gave the
        // order.
        if (success) {
            tell(p, order.label + ".");
            if (t instanceof ServerPlayer sp)
                tell(sp, p.m_36316_().getName() + ": " + order.label + ".");
        }
    }

    private static void returnItem(LivingEntity t, ItemStack stack) {
        if (t instanceof ServerPlayer p)
            ItemHandlerHelper.giveItemToPlayer(p, stack);
        else
            drop(t, stack);
    }

    /**
     * The dropped item cannot be picked up for 40 ticks.
     */
    private static void drop(LivingEntity t, ItemStack stack) {
        ItemEntity item = t.m_19983_(stack);
        if (item != null)
            item.m_32010_(40);
    }

    private static boolean ring(ItemStack s) {
        return s.m_150930_(TvduModItems.DAYLIGHT_RING.get())
                || s.m_150930_(TvduModItems.MOONLIGHT_RING.get());
    }

    /**
     * Searches Curios slots, then the accessory handler, then the inventory for players or
     * equipment slots for others. The first ring found loses one item; false means no ring
     * anywhere.
     */
    private static boolean destroyRing(LivingEntity t) {
        for (ItemStack s : OptionalCurios.equipped(t))
            if (ring(s)) {
                s.m_41774_(1);
                return true;
            }
        if (t instanceof Player p) {
            ItemStackHandler equipment = AccessoryEquipment.get(p);
            for (int i = 0; i < equipment.getSlots(); i++)
                if (ring(equipment.getStackInSlot(i))) {
                    equipment.extractItem(i, 1, false);
                    return true;
                }
        }
        if (t instanceof Player p) {
            for (int i = 0; i < p.m_150109_().m_6643_(); i++)
                if (ring(p.m_150109_().m_8020_(i))) {
                    p.m_150109_().m_7407_(i, 1);
                    return true;
                }
        } else
            for (EquipmentSlot slot : EquipmentSlot.values())
                if (ring(t.m_6844_(slot))) {
                    t.m_6844_(slot).m_41774_(1);
                    return true;
                }
        return false;
    }

    /**
     * Applies only to the session's owner while the PRICES session is still eligible. Each offer
     * gets a special price of minus half its first cost count, at least 1: a cost of 9 gives -4
     * (integer division), a cost of 1 gives -1.
     */
    public static void discount(Villager villager, Player customer) {
        Session s = ACTIVE.get(villager.m_20148_());
        if (s == null || s.order != CompulsionOrder.PRICES || s.owner != customer || !eligible(s))
            return;
        for (MerchantOffer offer : villager.m_6616_())
            offer.m_45353_(-Math.max(1, offer.m_45352_().m_41613_() / 2));
    }

    /**
     * Unknown ids do nothing, so callers may release freely. Mob cleanup removes the goal and
     * stops navigation, and for villagers also clears the walk-target memory that tick() sets.
     */
    private static void release(UUID id) {
        Session s = ACTIVE.remove(id);
        if (s == null)
            return;
        if (s.target instanceof Mob mob && s.movement()) {
            if (s.goal != null)
                mob.f_21345_.m_25363_(s.goal);
            mob.m_21573_().m_26573_();
            if (mob instanceof Villager)
                mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        }
        // Closes the owner's trading screen if they are trading with this villager.
        if (s.order == CompulsionOrder.PRICES && s.target instanceof Villager v && v.m_7962_() == s.owner)
            s.owner.m_6915_();
        // A connected player target is teleported to their own position to resync the client, but
        // only after movement orders. Their compulsion state is then cleared.
        if (s.target instanceof ServerPlayer p && !p.m_9232_()) {
            if (s.movement())
                p.f_8906_.m_9774_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_());
            CompulsionNetwork.state(p, false, false);
        }
    }

    /**
     * Runs once per tick in the END phase, over a copy because release edits ACTIVE. The check
     * also ends sessions past their end time, when the owner or target is gone, or when the
     * squared distance exceeds 4096 (farther than 64 blocks).
     */
    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END)
            return;
        for (Session s : List.copyOf(ACTIVE.values())) {
            LivingEntity t = s.target;
            ServerPlayer p = s.owner;
            long now = p.f_8924_.m_129783_().m_46467_();
            if (now >= s.until || p.m_9232_() || !p.m_6084_() || p.m_213877_() || t.m_213877_() ||
                    t instanceof ServerPlayer sp && sp.m_9232_() || !eligible(s) || controlled(p) ||
                    OthersideSystem.isGhost(p) || HarvestRitual.waiting(p) ||
                    OthersideSystem.vars(p).knockedout || !CompulsionRules.empowered(mind(p)) ||
                    p.m_20280_(t) > 4096) {
                release(t.m_20148_());
                continue;
            }
            // PRICES sessions only need the validity checks above.
            if (!s.movement())
                continue;
            t.m_8127_();
            if (t instanceof EnderDragon dragon)
                moveDragon(dragon);
            if (t instanceof Mob mob) {
                mob.m_6710_(null);
                // Villagers move via brain memory rather than goals. FOLLOW sets a walk target on
                // the owner when they are 2 or more blocks away (squared 4); otherwise the memory
                // is cleared.
                if (mob instanceof Villager) {
                    if (s.order == CompulsionOrder.FOLLOW && p.m_20280_(t) >= 4)
                        mob.m_6274_().m_21879_(
                                MemoryModuleType.f_26370_, new WalkTarget(p, 1.05f, 2));
                    else
                        mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
                }
                // Within 2 blocks or under STOP, navigation and horizontal velocity stop.
                // Otherwise a path to the owner is recomputed every 10 ticks.
                if (s.order == CompulsionOrder.STOP || p.m_20280_(t) < 4) {
                    mob.m_21573_().m_26573_();
                    mob.m_20334_(0, mob.m_20184_().f_82480_, 0);
                } else if (now % 10 == 0)
                    mob.m_21573_().m_5624_(p, 1.05);
            }
            // Player targets are moved directly along the horizontal direction to the owner. For
            // delta (3, 0, 4), d is 5 and the step is (0.108, vy, 0.144).
            if (t instanceof ServerPlayer target) {
                Vec3 delta = p.m_20182_().m_82546_(t.m_20182_());
                double d = delta.m_165924_();
                double speed = s.order == CompulsionOrder.FOLLOW && d > 2 ? .18 : 0;
                // Grounded targets get -0.08; airborne ones add -0.08 gravity capped at -0.8. A
                // grounded target bumping a wall while following gets 0.42 to hop over.
                double vy = target.m_20096_() ? -.08 : Math.max(-.8, target.m_20184_().f_82480_ - .08);
                if (speed > 0 && target.f_19862_ && target.m_20096_())
                    vy = .42;

                Vec3 step = new Vec3(d > 0 ? delta.f_82479_ / d * speed : 0, vy,
                        d > 0 ? delta.f_82481_ / d * speed : 0);
                // The session is released if the next position's block is not loaded.
                if (!target.m_9236_().m_46805_(BlockPos.m_274446_(target.m_20182_().m_82549_(step)))) {
                    release(t.m_20148_());
                    continue;
                }
                target.m_6478_(MoverType.SELF, step);
                target.m_20334_(0, vy, 0);
                // The server position is sent to the client every other tick.
                if (now % 2 == 0)
                    CompulsionNetwork.position(target);
            }
        }
    }

    /**
     * Cancels any damage whose causing entity is controlled, including damage through projectiles.
     */
    @SubscribeEvent
    public static void damage(LivingAttackEvent e) {
        if (e.getSource().m_7639_() != null && controlled(e.getSource().m_7639_()))
            e.setCanceled(true);
    }

    /**
     * Blocks explosions whose source entity is controlled.
     */
    @SubscribeEvent
    public static void explosion(ExplosionEvent.Start e) {
        net.minecraft.world.entity.LivingEntity source = e.getExplosion().m_252906_();
        if (source != null && controlled(source))
            e.setCanceled(true);
    }

    @SubscribeEvent
    public static void attack(AttackEntityEvent e) {
        if (controlled(e.getEntity()))
            e.setCanceled(true);
    }

    /**
     * Controlled players have every cancelable interaction blocked.
     */
    @SubscribeEvent
    public static void interact(PlayerInteractEvent e) {
        if (controlled(e.getEntity()) && e.isCancelable())
            e.setCanceled(true);
        // Trading with a villager under a PRICES order opens (with the main hand) at the
        // discounted prices.
        else if (e instanceof PlayerInteractEvent.EntityInteract hit && hit.getTarget() instanceof Villager villager
                && e.getHand() == InteractionHand.MAIN_HAND)
            discount(villager, e.getEntity());
    }

    @SubscribeEvent
    public static void use(LivingEntityUseItemEvent.Start e) {
        if (controlled(e.getEntity()))
            e.setCanceled(true);
    }

    /**
     * Only new non-null targets are blocked, so clearing a target still goes through.
     */
    @SubscribeEvent
    public static void targetChanged(LivingChangeTargetEvent e) {
        if (controlled(e.getEntity()) && e.getNewTarget() != null)
            e.setCanceled(true);
    }

    /**
     * Ends every session the entity owns, leaving sessions on it alone.
     */
    public static void clearOwned(net.minecraft.world.entity.Entity e) {
        for (Session s : List.copyOf(ACTIVE.values()))
            if (s.owner == e)
                release(s.target.m_20148_());
    }

    public static boolean hasCompulsion(net.minecraft.world.entity.Entity e) {
        return ACTIVE.containsKey(e.m_20148_());
    }

    public static void clearTarget(net.minecraft.world.entity.Entity e) {
        release(e.m_20148_());
    }

    /**
     * Ends sessions where the entity is either target or owner.
     */
    public static void clearFor(net.minecraft.world.entity.Entity e) {
        for (Session s : List.copyOf(ACTIVE.values()))
            if (s.target == e || s.owner == e)
                release(s.target.m_20148_());
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
        clearFor(e.getEntity());
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        clearFor(e.getEntity());
    }

    @SubscribeEvent
    public static void death(LivingDeathEvent e) {
        clearFor(e.getEntity());
    }

    /**
     * Clears the client state on login so a flag from an earlier session does not persist.
     */
    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer p)
            CompulsionNetwork.state(p, false, false);
    }

    /**
     * Releases all sessions before shutdown so mobs and player clients are restored.
     */
    @SubscribeEvent
    public static void stopping(ServerStoppingEvent e) {
        for (UUID id : List.copyOf(ACTIVE.keySet()))
            release(id);
    }

    /**
     * Shown as an action-bar message through the localization component; null players are ignored.
     */
    private static void tell(ServerPlayer p, String text) {
        if (p != null)
            p.m_5661_(Localization.component(text), true);
    }
}
