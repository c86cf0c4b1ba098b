/*
 * Drives the visible side of spell casting: it chooses and throttles cast animations, draws
 * extraction streams from a target to its caster, and runs the hollow-expulsion state with its
 * floating orb. Chat and other callers reach animate and extraction. The player tick runs the
 * ritual bleed timer and the expulsion, and the server tick advances the shared stream list. State
 * lives in the players' persistent data, under tvdu_ keys, and in the static STREAMS list. Login,
 * logout and expelled all call clear, which undoes an expulsion and drops that player's streams.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientSpell;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.grimoire.SpellCatalog;
import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class CastingEffects {
    /**
     * One extraction stream: the caster it flows toward, the dimension it was made in, a fixed
     * start point at the target, the game time it began, and whether it uses the venom colour.
     */
    private record Stream(UUID caster, ResourceKey<Level> dimension, Vec3 from, long start, boolean venom) {
    }

    /**
     * Shared by all players and changed from several event handlers; extraction caps it at 128
     * entries by dropping the oldest.
     */
    private static final List<Stream> STREAMS = new ArrayList<>();
    /**
     * Holds the game time when the expulsion ends; with the _gravity and _effect suffixes it also
     * names the keys for state saved when the expulsion starts.
     */
    public static final String EXPEL = "tvdu_hollow_expulsion_until";

    public static boolean blocked(Entity e) {
        return e != null && e.getPersistentData().m_128471_("tvdu_hollow_form");
    }

    /**
     * Words count as a ritual if the normalized text starts with "sal " or equals one fixed
     * phrase, if AncientSpell finds an entry flagged ritual, or if a catalog entry with the same
     * normalized words has a note about standing on a pentagram, a salt circle, an earth bed or a
     * candle circle.
     */
    public static boolean ritual(String words) {
        String s = SpiritRituals.normalize(words);
        if (s.startsWith("sal ") || s.equals("fian en che en kanu"))
            return true;
        var d = AncientSpell.find(words);
        if (d != null && d.ritual)
            return true;
        return SpellCatalog.all().stream().filter(e -> SpiritRituals.normalize(e.words()).equals(s))
                .anyMatch(e -> e.notes().stream().anyMatch(n -> n.toLowerCase(Locale.ROOT).matches(
                        ".*(stand on|stand inside|standing on|pentagram|salt circle|salt-circle|earth bed|candle circle).*")));
    }

    /**
     * Spells that HaraeMagic knows always get the 28-tick double-wave animation; any other id
     * falls back to the ritual or plain cast animation that ritual chooses.
     */
    public static void animate(Entity e, String spellId) {
        if (!HaraeMagic.known(spellId)) {
            animate(e, ritual(spellId));
            return;
        }
        if (!(e instanceof ServerPlayer p) || blocked(p) || !p.m_6084_() || OthersideSystem.magicBlocked(p)) return;
        var data = p.getPersistentData();
        long now = p.f_8924_.m_129783_().m_46467_();
        if (data.m_128441_("tvdu_commune_until") || data.m_128441_(EXPEL)) return;
        var current = PlayerAnimations.state(p);
        // Skips the restart when the double wave is already playing and began under 10 ticks ago,
        // so repeated casts do not keep resetting it.
        if (current != null && current.animation().toString().equals("tvdu:harae_double_wave")
                && data.m_128441_("tvdu_cast_animation_at") && now - data.m_128454_("tvdu_cast_animation_at") < 10L) return;
        data.m_128356_("tvdu_cast_animation_at", now);
        data.m_128379_("tvdu_cast_animation_ritual", false);
        PlayerAnimations.play(p, "tvdu:harae_double_wave", 28);
    }

    public static void animate(Entity e, boolean ritual) {
        if (!(e instanceof ServerPlayer p) || blocked(p) || !p.m_6084_() || OthersideSystem.magicBlocked(p)) return;
        var data = p.getPersistentData();
        long now = p.f_8924_.m_129783_().m_46467_();
        if (data.m_128441_("tvdu_commune_until") || data.m_128441_(EXPEL)) return;
        // A recent non-ritual cast may still be overridden by a ritual cast
        if (data.m_128441_("tvdu_cast_animation_at") && now - data.m_128454_("tvdu_cast_animation_at") < 10L
                && (!ritual || data.m_128471_("tvdu_cast_animation_ritual"))) return;
        data.m_128356_("tvdu_cast_animation_at", now);
        data.m_128379_("tvdu_cast_animation_ritual", ritual);
        // The bounded random call gives 0 to 2, so the ids run from ritual_cast_1 to
        // ritual_cast_3, or from cast1 to cast3.
        String id = ritual ? "tvdu:ritual_cast_" + (1 + p.m_217043_().m_188503_(3))
                : "tvdu:cast" + (1 + p.m_217043_().m_188503_(3));
        PlayerAnimations.play(p, id, ritual ? 100 : 14);
        // On average one ritual cast in four opens an 80-tick bleed window, which tickPlayer then
        // shows.
        if (ritual && p.m_217043_().m_188503_(4) == 0)
            data.m_128356_("tvdu_ritual_bleed_until", now + 80L);
    }

    public static void extraction(Entity caster, Entity target, boolean venom) {
        // Needs a server player as caster and a distinct target in the same level; otherwise
        // nothing is recorded or drawn.
        if (!(caster instanceof ServerPlayer p) || target == null || caster == target || caster.m_9236_() != target.m_9236_())
            return;
        if (STREAMS.size() >= 128)
            STREAMS.remove(0);
        // Stores the stream so the server tick can animate it, then draws a full line at once.
        STREAMS.add(new Stream(p.m_20148_(), p.m_9236_().m_46472_(), target.m_146892_().m_82520_(0, -.3, 0), p.f_8924_.m_129783_().m_46467_(), venom));
        Vec3 from = target.m_146892_().m_82520_(0, -.3, 0), to = p.m_146892_().m_82520_(0, -.3, 0);
        // The 21 steps give fractions 0, 0.05, and so on up to 1.0, running from the target's eye
        // height minus 0.3 to the caster's.
        for (int i = 0; i <= 20; i++) {
            Vec3 v = from.m_165921_(to, i / 20.0);
            p.m_284548_().m_8767_(colour(venom), v.f_82479_, v.f_82480_, v.f_82481_, 1, .015, .015, .015, 0);
        }
    }

    public static DustParticleOptions colour(boolean venom) {
        return new DustParticleOptions(venom ? new Vector3f(1, .8f, .025f) : new Vector3f(.85f, .015f, .035f), 1.15f);
    }

    /**
     * Ends any earlier expulsion first, so the gravity flag and effect saved below come from the
     * player's real state and not from one the earlier expulsion had already changed.
     */
    public static void expelled(ServerPlayer p) {
        clear(p);
        ReworkVisuals.cleanup(p);
        long now = p.f_8924_.m_129783_().m_46467_();
        var d = p.getPersistentData();
        // The expulsion lasts 100 game ticks; tickPlayer ends it when that time is reached.
        d.m_128356_(EXPEL, now + 100);
        d.m_128379_(EXPEL + "_gravity", p.m_20068_());
        var old = p.m_21124_(MobEffects.f_19620_);
        if (old != null)
            d.m_128365_(EXPEL + "_effect", old.m_19555_(new CompoundTag()));
        p.m_20242_(true);
        // This 40-tick effect hides its particles and icon; clear later removes it and puts back
        // any saved effect.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 0, false, false));
        PlayerAnimations.play(p, "tvdu:hollow_expelled", 100);
    }

    /**
     * With no expulsion entry, only the bleed timer and the streams are dropped, so login and
     * logout can call this every time.
     */
    public static void clear(ServerPlayer p) {
        var d = p.getPersistentData();
        if (d.m_128441_(EXPEL)) {
            // Restore the gravity state and effect saved when the expulsion started
            p.m_20242_(d.m_128471_(EXPEL + "_gravity"));
            p.m_21195_(MobEffects.f_19620_);
            if (d.m_128441_(EXPEL + "_effect")) {
                var old = MobEffectInstance.m_19560_(d.m_128469_(EXPEL + "_effect"));
                if (old != null) p.m_7292_(old);
            }
            d.m_128473_(EXPEL);
            d.m_128473_(EXPEL + "_gravity");
            d.m_128473_(EXPEL + "_effect");
            p.f_19789_ = 0;
        }
        d.m_128473_("tvdu_ritual_bleed_until");
        // Removes every stream that flows toward this player.
        STREAMS.removeIf(s -> s.caster().equals(p.m_20148_()));
    }

    public static void tickPlayer(ServerPlayer p) {
        var d = p.getPersistentData();
        long now = p.f_8924_.m_129783_().m_46467_();
        if (d.m_128441_("tvdu_ritual_bleed_until")) {
            // The bleed ends at its deadline, or earlier if the player fails the liveness check or
            // is in hollow form.
            if (now >= d.m_128454_("tvdu_ritual_bleed_until") || !p.m_6084_() || blocked(p)) {
                d.m_128473_("tvdu_ritual_bleed_until");
            } else if (p.f_19797_ % 8 == 0) {
                p.m_284548_().m_8767_(TvduModParticleTypes.BLOOD_PARTICLE.get(), p.m_20185_(), p.m_20186_() + 1.45,
                        p.m_20189_(), 2, .12, .15, .12, .015);
            }
        }
        if (!d.m_128441_(EXPEL)) return;
        // Here the expulsion ends without the final burst, because the player is not alive or is
        // dead in the Otherside system.
        if (!p.m_6084_() || OthersideSystem.isDead(p)) {
            clear(p);
            return;
        }
        Vec3 orb = p.m_20182_().m_82520_(0, 2.7, 0);
        // At the deadline it plays one particle burst and a sound at the orb, then restores the
        // saved state through clear.
        if (now >= d.m_128454_(EXPEL)) {
            p.m_284548_().m_8767_(ParticleTypes.f_123813_, orb.f_82479_, orb.f_82480_, orb.f_82481_, 1, 0, 0, 0, 0);
            p.m_284548_().m_8767_(ParticleTypes.f_123810_, orb.f_82479_, orb.f_82480_, orb.f_82481_, 50, .65, .65, .65, .12);
            p.m_284548_().m_5594_(null, p.m_20183_(), SoundEvents.f_11913_,
                    SoundSource.PLAYERS, .6f, 1.4f);
            clear(p);
            return;
        }
        p.f_19789_ = 0;
        // Halves horizontal motion on each tick the effect is missing and keeps vertical motion;
        // for example, 0.4 becomes 0.2 and then 0.1.
        if (!p.m_21023_(MobEffects.f_19620_))
            p.m_20256_(p.m_20184_().m_82542_(.5, 0, .5));
        // Particles are drawn only on even player ticks, which halves their rate.
        if (p.f_19797_ % 2 != 0) return;
        double phase = now * .22;
        Vec3 from = p.m_146892_().m_82520_(0, -.35, 0);
        // Spiral of particles drawn from the eyes up to the orb above the head
        for (int i = 0; i < 18; i++) {
            // Each of the 18 particles is offset by 2 ticks in a 30-tick cycle; at now = 100,
            // particle 0 is 10/30 of the way to the orb and particle 5 is 20/30. The spiral radius
            // shrinks from 0.25 to 0 at the orb.
            double progress = ((now + i * 2) % 30) / 30.0;
            Vec3 v = from.m_165921_(orb, progress);
            double r = .25 * (1 - progress);
            p.m_284548_().m_8767_(ReworkVisuals.hollow(i + (int) now), v.f_82479_ + Math.cos(phase + i) * r, v.f_82480_,
                    v.f_82481_ + Math.sin(phase + i) * r, 1, .01, .01, .01, 0);
        }
        // Fourteen evenly spaced particles form a ring of radius 0.35 that turns with phase and
        // bobs with the sine of twice the angle.
        for (int i = 0; i < 14; i++) {
            double a = phase + i * Math.PI * 2 / 14;
            p.m_284548_().m_8767_(ReworkVisuals.hollow(i), orb.f_82479_ + Math.cos(a) * .35,
                    orb.f_82480_ + Math.sin(a * 2) * .3, orb.f_82481_ + Math.sin(a) * .35, 1, 0, 0, 0, 0);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p) tickPlayer(p);
    }

    @SubscribeEvent
    public static void streams(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        long now = server.m_129783_().m_46467_();
        // A stream lives at most 20 ticks after it starts, and is dropped at once if its caster is
        // offline, not alive, or in another dimension.
        STREAMS.removeIf(s -> {
            ServerPlayer p = server.m_6846_().m_11259_(s.caster());
            if (p == null || !p.m_6084_() || p.m_9236_().m_46472_() != s.dimension() || now - s.start() > 20)
                return true;
            if (now % 2 == 0) {
                Vec3 to = p.m_146892_().m_82520_(0, -.3, 0);
                for (int i = 0; i < 4; i++) {
                    // Four points trail half a tick apart; 10 ticks in, they sit at fractions 0.5,
                    // 0.525, 0.55 and 0.575. They are capped at 1 once they reach the caster.
                    double f = Math.min(1, (now - s.start() + i * .5) / 20.0);
                    Vec3 v = s.from().m_165921_(to, f);
                    p.m_284548_().m_8767_(colour(s.venom()), v.f_82479_, v.f_82480_, v.f_82481_, 2, .025, .025, .025, 0);
                }
            }
            return false;
        });
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
        if (e.getEntity() instanceof ServerPlayer p)
            clear(p);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void chat(ServerChatEvent e) {
        // Runs at lowest priority and also receives cancelled messages, so only
        // SpokenSpellEligibility decides, whatever earlier handlers did to the chat.
        if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText()))
            return;
        if (QuickCastBook.isKnownSpell(e.getRawText()))
            e.getPlayer().f_8924_.execute(() -> animate(e.getPlayer(), e.getRawText()));
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer p)
            clear(p);
    }

    @SubscribeEvent
    public static void stop(ServerStoppedEvent e) {
        // Empties the static list so that no stream outlives the stopped server.
        STREAMS.clear();
    }
}
