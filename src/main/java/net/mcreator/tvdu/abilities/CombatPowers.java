/*
 * Runs the server side of the combat powers. An action number from the client picks a power. Each
 * power checks the caster's state, finds a target with the shared look-line aim, and pays energy
 * or magic and starts a named cooldown before applying its effect. Organ Melting is a channel
 * stored in a static map keyed by caster UUID, and the end-of-tick server handler runs its upkeep.
 * Damage, logout, dimension change, knockout, server stop or a second key press remove the entry
 * through interrupt.
 */
package net.mcreator.tvdu.abilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.magic.Concentration;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.psychic.PsychicSuppression;
import net.mcreator.tvdu.social.Groups;
import net.mcreator.tvdu.vampire.RipTrophies;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

/*
 * Shared rules for the combat powers: Hellfire, Psychic Pyrokinesis,
 * Organ Melting, Blood Extraction, Scratch and Mental Shutdown.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class CombatPowers {
    /**
     * Action numbers sent by the client, equal to the key indexes in CombatPowerKeys; action
     * ignores any other value.
     */
    public static final int HELLFIRE = 0;
    public static final int PYRO = 1;
    public static final int ORGANS = 2;
    public static final int SCRATCH = 3;
    public static final int EXTRACT = 4;

    /**
     * One active channel: the target's UUID, the dimension the caster must
     * stay in, and the start tick.
     */
    private record Channel(UUID target, ResourceKey<Level> dimension, long start) {}

    /**
     * Holds one channel per caster UUID, and organs toggles an existing entry off before it could
     * be replaced. Entries hold only UUIDs, so a target that is no longer loaded simply fails the
     * next lookup.
     */
    private static final Map<UUID, Channel> CHANNELS = new HashMap<>();

    /**
     * Base gate for every power here: scratch calls it directly and the psychic powers through
     * psychic, which also re-runs it on each channel tick.
     */
    public static boolean ready(ServerPlayer p) {
        return p.m_6084_() && !p.m_5833_() && !OthersideSystem.magicBlocked(p)
                && !Incapacitation.frozen(p) && !HellSystem.prisoner(p);
    }

    // Psychic powers need a ready, psychic player whose psychic abilities aren't suppressed.
    private static boolean psychic(ServerPlayer p) {
        return ready(p) && OthersideSystem.vars(p).psychic >= 1
                && !PsychicSuppression.blocked(p);
    }

    /** Whether the entity's blood is clotted. */
    public static boolean clotted(Entity e) {
        // Any one of three flags counts; a clotted target cannot be scratched or bled for
        // extraction.
        return OthersideSystem.vars(e).clottedblood
                || e.getPersistentData().m_128471_("bloodclotted")
                || e.getPersistentData().m_128471_("clottedblood");
    }

    /**
     * Excludes the caster itself, dead or ghost targets, hell prisoners, group members and allies.
     * Any non-player passes the middle clause outright; a player target must also pass checks on
     * its game mode and on whether PvP lets the caster harm it.
     */
    public static boolean hostile(ServerPlayer p, LivingEntity q) {
        return q != p && q.m_6084_() && !OthersideSystem.isGhost(q) && !HellSystem.prisoner(q)
                && (!(q instanceof Player target) || (!target.m_7500_()
                && !target.m_5833_() && p.f_8924_.m_129799_() && p.m_7099_(target)))
                && !Groups.same(p, q) && !p.m_7307_(q);
    }

    /** Nearest hostile living entity along the look line, up to the range or the first block hit. */
    public static LivingEntity aim(ServerPlayer p, double range) {
        Vec3 start = p.m_146892_();
        Vec3 end = start.m_82549_(p.m_20154_().m_82490_(range));
        // The ray end is pulled back to the first block collider hit, ignoring fluids, so targets
        // behind walls are never chosen.
        end = p.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, p)).m_82450_();
        LivingEntity target = null;
        // Squared distances are compared throughout, with a small margin so an entity touching the
        // block hit still counts. For example, range 16 with a wall 10 blocks away gives 100.001,
        // so an entity first hit at 12 blocks (144) is rejected.
        double nearest = start.m_82557_(end) + 0.001;
        // Candidates come from the caster's box stretched along the look vector by the range and
        // grown by 1, already filtered by hostile.
        for (LivingEntity q : p.m_284548_().m_6443_(LivingEntity.class,
                p.m_20191_().m_82369_(p.m_20154_().m_82490_(range)).m_82400_(1), e -> hostile(p, e))) {
            // Each box is grown by 0.2 so thin targets are easier to hit; the clip yields the
            // entry point, and the closest entry wins.
            Optional<Vec3> hit = q.m_20191_().m_82400_(0.2).m_82371_(start, end);
            if (hit.isPresent() && hit.get().m_82557_(start) < nearest) {
                target = q;
                nearest = hit.get().m_82557_(start);
            }
        }
        return target;
    }

    /** Pays an energy cost and starts the per-spell cooldown. */
    private static boolean energy(ServerPlayer p, String spell, int cost, int cooldown) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        long now = p.f_8924_.m_129783_().m_46467_();
        // Both conditions are checked before anything changes, so a failed attempt costs nothing
        // and leaves the cooldown untouched.
        if (v.energycurrent < cost || !SpellCooldowns.ready(p, spell, now)) return false;
        v.energycurrent -= cost;
        v.markSyncDirty();
        SpellCooldowns.start(p, spell, now, cooldown);
        return true;
    }

    public static void action(ServerPlayer p, int action) {
        // A message that arrives without a sending player is ignored.
        if (p == null) return;
        switch (action) {
            case HELLFIRE -> HellSystem.cast(p);
            case PYRO -> pyro(p);
            case ORGANS -> organs(p);
            case SCRATCH -> scratch(p, false);
            case EXTRACT -> scratch(p, true);
        }
    }

    /** Knocks out a player or holds a mob in stasis, and stops its movement. */
    public static void knockout(ServerPlayer caster, LivingEntity target) {
        // A player gets the knocked-out flag with its timer restarted and loses its own channel
        // and any concentration. A mob is held in stasis for 100, and any other living entity is
        // only stopped.
        if (target instanceof ServerPlayer p) {
            TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
            v.knockedout = true;
            v.knockedouttimer = 0;
            v.markSyncDirty();
            interrupt(p); // ends any channel the knocked-out player was running
            Concentration.interrupt(p);
        } else if (target instanceof Mob mob) {
            TemporaryMobStasis.apply(mob, caster, 100);
        }
        target.m_20256_(Vec3.f_82478_);
        target.f_19864_ = true;
    }

    /** Sneak: all hostile beings within 5 blocks; otherwise single target. */
    public static boolean shutdown(ServerPlayer p) {
        if (!psychic(p)) return false;
        List<LivingEntity> targets;
        // Sneaking selects every hostile, visible being in a box grown by 5, then the
        // squared-distance test against 25 trims the box corners to a 5-block radius.
        if (p.m_6144_()) {
            targets = p.m_284548_().m_6443_(LivingEntity.class, p.m_20191_().m_82400_(5),
                    e -> hostile(p, e) && p.m_20280_(e) <= 25 && p.m_142582_(e));
        } else {
            LivingEntity aimed = aim(p, 16);
            targets = aimed == null ? List.of() : List.of(aimed);
        }
        // Energy is charged only when at least one target exists: 200 for the sneaking sweep and
        // 100 for a single target, with a 100 cooldown either way.
        if (targets.isEmpty() || !energy(p, "mental_shutdown", p.m_6144_() ? 200 : 100, 100)) return false;
        for (LivingEntity target : targets) {
            knockout(p, target);
            p.m_284548_().m_8767_(ParticleTypes.f_123809_, target.m_20185_(),
                    target.m_20186_() + 1, target.m_20189_(), 20, 0.3, 0.5, 0.3, 0.05);
        }
        return true;
    }

    /** Sneaking lights an unlit campfire or candle or places fire; otherwise sets the aimed target ablaze. */
    public static boolean pyro(ServerPlayer p) {
        if (!psychic(p)) return false;
        if (p.m_6144_()) {
            // Ray traces up to 6 blocks for a block face; the caster must then be allowed both to
            // interact there and to build.
            HitResult hit = p.m_19907_(6, 1, false);
            if (!(hit instanceof BlockHitResult block) || hit.m_6662_() != HitResult.Type.BLOCK)
                return false;
            BlockPos pos = block.m_82425_();
            BlockState state = p.m_9236_().m_8055_(pos);
            if (!p.m_284548_().m_7966_(p, pos) || !p.m_36326_()) return false;
            BlockPos firePos = pos.m_121945_(block.m_82434_());
            // Lighting applies only to a campfire or candle whose first boolean property is false
            // and whose second, when present, is not true.
            boolean light = state.m_61138_(BlockStateProperties.f_61443_)
                    && !state.m_61143_(BlockStateProperties.f_61443_)
                    && !(state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_))
                    && (state.m_60734_() instanceof CampfireBlock || state.m_60734_() instanceof AbstractCandleBlock);
            // Otherwise fire goes on the face next to the hit block, which must be empty and able
            // to hold fire; when neither works the power fails without cost.
            if (!light && !(p.m_9236_().m_46859_(firePos)
                    && BaseFireBlock.m_49255_(p.m_9236_(), firePos, block.m_82434_())))
                return false;
            // Honor claims/protections like a genuine right-click.
            PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(
                    p, InteractionHand.MAIN_HAND, pos, block);
            // The event is posted before energy is paid, so an attempt cancelled or denied by
            // another handler costs nothing; success costs 50 with a 20 cooldown.
            if (MinecraftForge.EVENT_BUS.post(event) || event.getUseBlock() == Event.Result.DENY
                    || event.getUseItem() == Event.Result.DENY
                    || !energy(p, "psychic_pyro", 50, 20)) return false;
            if (light) p.m_9236_().m_46597_(pos, state.m_61124_(BlockStateProperties.f_61443_, true));
            else p.m_9236_().m_46597_(firePos, BaseFireBlock.m_49245_(p.m_9236_(), firePos));
            return true;
        }
        // Without sneaking, the nearest hostile target within 16 is set on fire for 6, at the same
        // cost and cooldown as the block use.
        LivingEntity target = aim(p, 16);
        if (target == null || !energy(p, "psychic_pyro", 50, 20)) return false;
        target.m_20254_(6);
        return true;
    }

    /** Witch-werewolf scratch; the extraction variant also bottles the target's blood. */
    public static boolean scratch(ServerPlayer p, boolean extract) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        // Requires at least one level each of witch and werewolf and a magiclock of 0; extraction
        // also needs a vampire value of exactly 7 or 11.
        if (!ready(p) || v.witch < 1 || v.werewolf < 1 || v.magiclock != 0) return false;
        if (extract && v.vampire != 7 && v.vampire != 11) return false;
        LivingEntity target = aim(p, 3);
        if (target == null || clotted(target)) return false;
        // Scratch spends magic rather than energy: 50, or 150 for extraction. Both variants share
        // the wolf_scratch cooldown of 100, so using one blocks the other.
        int cost = extract ? 150 : 50;
        long now = p.f_8924_.m_129783_().m_46467_();
        if (v.magiccurrent < cost || !SpellCooldowns.ready(p, "wolf_scratch", now)) return false;
        v.magiccurrent -= cost;
        v.markSyncDirty();
        SpellCooldowns.start(p, "wolf_scratch", now, 100);
        target.m_7292_(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 200, 0));
        p.m_284548_().m_8767_(TvduModParticleTypes.BLOOD_PARTICLE.get(), target.m_20185_(),
                target.m_20186_() + 1, target.m_20189_(), 30, 0.3, 0.5, 0.3, 0.03);
        if (extract) {
            ItemStack blood = new ItemStack(TvduModItems.BLOODCLOTT.get());
            // The heart trophy's tag is copied before the owner id and name are added, so the
            // trophy stack's own tag is left unchanged; the copy becomes the bottle's tag.
            CompoundTag tag = RipTrophies.heart(target).m_41784_().m_6426_();
            tag.m_128359_("owner", target.m_20149_());
            tag.m_128359_("name", target.m_7755_().getString());
            blood.m_41751_(tag);
            blood.m_41714_(Component.m_237113_(target.m_7755_().getString() + "'s Blood"));
            // Extraction switches off a cured donor's active cure.
            TvduModVariables.PlayerVariables donor = OthersideSystem.vars(target);
            if (donor.activecure && donor.cured) {
                donor.activecure = false;
                donor.markSyncDirty();
            }
            // Forge drops the item at the player's feet when the inventory has no room.
            ItemHandlerHelper.giveItemToPlayer(p, blood);
        }
        return true;
    }

    public static boolean channeling(Entity p) {
        return CHANNELS.containsKey(p.m_20148_());
    }

    public static void interrupt(Entity p) {
        // Does nothing for an entity with no channel; the animation is stopped only when an entry
        // was removed and the entity is a server player.
        if (CHANNELS.remove(p.m_20148_()) != null && p instanceof ServerPlayer player)
            PlayerAnimations.stop(player);
    }

    /** Toggles the channel: starts concentrating on the aimed target. */
    public static boolean organs(ServerPlayer p) {
        // A second press while channeling ends the channel at once, skipping every readiness
        // check, cost and cooldown.
        if (channeling(p)) {
            interrupt(p);
            return true;
        }
        if (!psychic(p)) return false;
        LivingEntity target = aim(p, 16);
        if (target == null || !energy(p, "organ_melting", 100, 200)) return false;
        // Costs 100 energy with a 200 cooldown, and the start is recorded in game time. The
        // animation length of 220 exceeds the 200 elapsed ticks of the channel, so interrupt is
        // what stops it.
        CHANNELS.put(p.m_20148_(), new Channel(target.m_20148_(),
                p.m_9236_().m_46472_(), p.f_8924_.m_129783_().m_46467_()));
        PlayerAnimations.play(p, "tvdu:channel_cast", 220);
        return true;
    }

    /** Immortals and witches with at least 15000 magic survive the channel. */
    public static boolean survivesOrgans(LivingEntity target) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(target);
        return Immortality.isImmortal(target)
                || (v.witch >= 1 && v.magiccurrent >= 15000);
    }

    /** Per-tick channel upkeep: 2 energy a tick, bleeding, and 6% of max health as non-lethal damage each second. */
    public static void channelTick(ServerPlayer p) {
        Channel channel = CHANNELS.get(p.m_20148_());
        if (channel == null) return;
        Entity e = p.m_284548_().m_8791_(channel.target());
        // The channel ends if the caster is no longer psychic-ready, has left the start dimension
        // or lost the target in its level. It also ends if the target stopped being hostile, moved
        // beyond 16 blocks (256 squared) or left line of sight.
        if (!psychic(p) || p.m_9236_().m_46472_() != channel.dimension()
                || !(e instanceof LivingEntity target) || !hostile(p, target)
                || p.m_20280_(target) > 256 || !p.m_142582_(target)) {
            interrupt(p);
            return;
        }
        long now = p.f_8924_.m_129783_().m_46467_();
        long elapsed = now - channel.start();
        if (elapsed <= 0) return; // no energy or particles before the first tick
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        // Upkeep is 2 energy per tick; running short ends the channel instead of letting energy go
        // negative.
        if (v.energycurrent < 2) {
            interrupt(p);
            return;
        }
        v.energycurrent -= 2;
        v.markSyncDirty();
        // Bleeding is renewed for 60 each tick with particles hidden, so it lapses soon after the
        // channel stops.
        target.m_7292_(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 60, 0, false, false));
        if (elapsed % 4 == 0) { // particles every 4 ticks
            p.m_284548_().m_8767_(TvduModParticleTypes.BLOOD_PARTICLE.get(), target.m_20185_(),
                    target.m_20186_() + 0.8, target.m_20189_(), 8, 0.25, 0.45, 0.25, 0.015);
        }
        // At 200 elapsed ticks the entry is removed first. A target that survivesOrgans is then
        // knocked out, and any other takes Float.MAX_VALUE damage from the caster.
        if (elapsed >= 200) {
            interrupt(p);
            if (survivesOrgans(target)) knockout(p, target);
            else target.m_6469_(p.m_269291_().m_269104_(p, p), Float.MAX_VALUE);
            return;
        }
        // Periodic damage lands at elapsed 20, 40 and so on up to 180, nine hits, because reaching
        // 200 returns above.
        if (elapsed <= 0 || elapsed % 20 != 0) return;
        // Capped at health minus 1, so this step is never lethal. With max 20 and health 5 it
        // deals min(1.2, 4) = 1.2; health 1.5 gives 0.5, and health 1 gives 0, which is skipped.
        float damage = Math.min(target.m_21233_() * 0.06f,
                Math.max(0, target.m_21223_() - 1));
        if (damage > 0) target.m_6469_(p.m_269291_().m_269104_(p, p), damage);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void hit(LivingHurtEvent event) {
        // Lowest priority lets every other handler adjust or cancel first, so only damage that
        // still goes through with a positive amount breaks the victim's channel.
        if (event.getAmount() > 0 && !event.isCanceled()) interrupt(event.getEntity());
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        interrupt(event.getEntity());
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        interrupt(event.getEntity());
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Iterates a copy of the keys because channelTick and the removal below change the map,
        // which would break iteration over the live key set.
        for (UUID id : new ArrayList<>(CHANNELS.keySet())) {
            ServerPlayer p = event.getServer().m_6846_().m_11259_(id);
            // A caster no longer on the player list is dropped without the animation stop that
            // interrupt performs.
            if (p == null) CHANNELS.remove(id);
            else channelTick(p);
        }
    }

    @SubscribeEvent
    public static void stop(ServerStoppedEvent event) {
        // The static map outlives a stopped server in the same process, so clearing it keeps old
        // channels from carrying into the next world.
        CHANNELS.clear();
    }
}
