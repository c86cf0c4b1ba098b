/*
 * Chat messages that normalize to the sight or a revival incantation are cancelled by the chat
 * handler and passed to cast, which checks the caster's state and the per-spell cooldown, then
 * either grants Spirit Sight or brings a dead player's ghost back. Each branch takes magic and
 * starts its cooldown only after all of its checks pass, so a refused cast leaves the caster's
 * variables unchanged. Revival reads the otherside ghost data and the remains ledger to choose
 * where the soul returns, and safe searches around that point for a spot to stand.
 */
package net.mcreator.tvdu.ancient;

import java.util.Locale;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.RemainsData;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Spirit Sight and spirit revival spells spoken in chat.
@Mod.EventBusSubscriber(modid = "tvdu")
public final class AncientSpirits {
    public static final String SIGHT = "oculos spirituum aperi";
    public static final String REVIVE = "vitam ad retournam spiritum in revertum";

    /**
     * Null becomes the empty string; otherwise the text is stripped, lowercased with the root
     * locale, cleared of every period and comma and has its whitespace collapsed, so " Oculos,
     * spirituum  APERI. " becomes SIGHT.
     */
    public static String normalize(String s) {
        return s == null ? "" : s.strip().toLowerCase(Locale.ROOT).replaceAll("[.,]", "").replaceAll("\\s+", " ");
    }

    public static boolean known(String s) {
        String words = normalize(s);
        // The required trailing space keeps a word glued onto REVIVE from counting as a name. The
        // traditional "me ad vitam revoca" is a bare REVIVE: it names no one, so it targets the caster.
        return words.equals(SIGHT) || words.equals(REVIVE) || words.equals("me ad vitam revoca") || words.startsWith(REVIVE + " ");
    }

    // Revival costs no magic while the nexus is charged or the caster has the veil.
    public static boolean free(ServerPlayer p) {
        return TvduModVariables.MapVariables.get(p.f_8924_.m_129783_()).nexus > 0 || OthersideSystem.veil(p);
    }

    /**
     * Shows the message to the caster and returns false, so each check can report and bail out in
     * a single return statement.
     */
    private static boolean fail(ServerPlayer p, String message) {
        p.m_5661_(Component.m_237113_(message), true);
        return false;
    }

    /**
     * Emits two particle bursts, of 40 and 20 particles, centred one block above the given
     * position.
     */
    private static void spirits(net.minecraft.server.level.ServerLevel level, Vec3 at) {
        level.m_8767_(ParticleTypes.f_123746_, at.f_82479_, at.f_82480_ + 1, at.f_82481_, 40, 0.6, 0.8, 0.6, 0.04);
        level.m_8767_(ParticleTypes.f_123745_, at.f_82479_, at.f_82480_ + 1, at.f_82481_, 20, 0.5, 0.6, 0.5, 0.02);
    }

    public static boolean cast(ServerPlayer caster, String words) {
        // When this check fails, the same cast is queued on the server's executor and this call
        // returns false at once, whatever the queued run later does.
        if (!caster.f_8924_.m_18695_()) {
            caster.f_8924_.execute(() -> cast(caster, words));
            return false;
        }
        String spell = normalize(words);
        if (!known(spell))
            return false;
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
        boolean expression = ExpressionCasting.enabled(caster);
        if (caster.m_5833_() || v.witch < 1 || v.knockedout || v.magiclock != 0 || HarvestRitual.waiting(caster)
                || (OthersideSystem.forcedDeath(caster)))
            return fail(caster, "You cannot cast in your present state.");
        long now = caster.f_8924_.m_129783_().m_46467_();
        // Sight has its own cooldown key; every other known phrase, including the short
        // self-revival phrase, shares the revive key.
        String cooldown = "tvdu_spirit_" + (spell.equals(SIGHT) ? "sight" : "revive");
        if (!SpellCooldowns.ready(caster, cooldown, now))
            return fail(caster, "This spirit spell is still recovering.");
        if (spell.equals(SIGHT)) {
            if (!caster.m_6084_() || OthersideSystem.magicBlocked(caster))
                return false;
            // Expression casters skip the level and commitment check but still pay the 500 magic
            // below.
            if (!expression && (v.witchlevel < 8 || v.witchlevelspirit < 8 || !SpellCommitment.requireSpell(caster, SIGHT)))
                return fail(caster, "Spirit Sight requires Witch level 8, Spirit level 8 and Spirit commitment.");
            if (v.magiccurrent < 500)
                return fail(caster, "Spirit Sight needs 500 magic.");
            caster.m_7292_(new MobEffectInstance(SpiritSight.effect(), 6000, 0, false, true, true));
            // Also grants the effect to every other living, not-dead player found in the caster's
            // box grown by 10 that passes the 100.0 distance test; the cost and cooldown apply
            // once, however many players are affected.
            for (ServerPlayer p : caster.m_284548_().m_6443_(ServerPlayer.class, caster.m_20191_().m_82400_(10.0),
                    p -> p != caster && p.m_6084_() && !OthersideSystem.isDead(p) && p.m_20280_(caster) <= 100.0))
                p.m_7292_(new MobEffectInstance(SpiritSight.effect(), 6000, 0, false, true, true));
            v.magiccurrent -= 500;
            v.markSyncDirty();
            SpellCooldowns.start(caster, cooldown, now, 200);
            if (expression) {
                v.expressionexhaustion += 15;
                v.exhaustiontimer = 0;
                v.markSyncDirty();
            }
            spirits(caster.m_284548_(), caster.m_20182_());
            return true;
        }
        if (!AncientAccess.require(caster))
            return false;
        if (!expression && (v.witchlevel < 8 || v.witchlevelspirit < 8))
            return fail(caster, "Ancient revival requires Witch level 8 and Spirit level 8.");
        // The name is whatever follows REVIVE, which is 39 characters long: "vitam ad retournam
        // spiritum in revertum name" yields "name", while the bare REVIVE and the shorter self
        // phrase give an empty name and so target the caster.
        String name = spell.length() > REVIVE.length() ? spell.substring(REVIVE.length()).strip() : "";
        ServerPlayer target = name.isEmpty() ? caster : caster.f_8924_.m_6846_().m_11255_(name);
        if (target == null)
            return fail(caster, "That player must be online. Add their player name after the incantation.");
        boolean self = target == caster;
        // A dead caster may still revive themselves, but reviving someone else needs a living
        // caster whose magic is not blocked.
        if (!self && (!caster.m_6084_() || OthersideSystem.magicBlocked(caster)))
            return fail(caster, "Only your own soul can return while you are dead.");
        OthersideData data = OthersideData.get(caster.f_8924_);
        OthersideData.Ghost ghost = data.ghosts.get(target.m_20148_());
        if (!data.active || ghost == null || ghost.pendingDeath || !OthersideSystem.isDead(target)
                || OthersideSystem.forcedDeath(target)
                || SirelineSystem.hasPending(target) || HarvestRitual.waiting(target))
            return fail(caster, "That soul is not available for revival.");
        // A self revival costs 750 and reviving another player 1250, and a free caster pays 0;
        // with expression on, the exhaustion added below is 10 plus cost/100, which is 17.5, 22.5
        // or 10.
        int cost = free(caster) ? 0 : self ? 750 : 1250;
        if (v.magiccurrent < cost)
            return fail(caster, "This revival needs " + cost + " magic.");
        // A self revival returns to the same server level the game time is read from, starting at
        // the otherside anchor unless the latest recorded death was in minecraft:overworld, in
        // which case that death's position is used; reviving another player lands near the caster.
        net.minecraft.server.level.ServerLevel destination = self ? caster.f_8924_.m_129783_() : caster.m_284548_();
        BlockPos center = self ? data.anchorPosition : caster.m_20183_();
        RemainsData ledger = RemainsData.get(caster.f_8924_);
        RemainsData.Death death = ledger.deaths.get(ledger.latest.get(target.m_20148_()));
        if (self && death != null && death.dimension.equals("minecraft:overworld"))
            center = BlockPos.m_274446_(death.position);
        BlockPos arrival = safe(destination, center);
        if (arrival == null)
            return fail(caster, "There is no safe place for the soul to return.");
        // Magic is taken only after a safe arrival spot exists, so a failed search costs nothing.
        v.magiccurrent -= cost;
        if (expression) {
            v.expressionexhaustion += 10 + cost / 100.0;
            v.exhaustiontimer = 0;
        }
        v.markSyncDirty();
        SpellCooldowns.start(caster, cooldown, now, 600);
        // A dead target goes through the player list call, and the player it returns is the one
        // used from here on for revival, teleport and cooldown.
        ServerPlayer returned = target.m_6084_() ? target : caster.f_8924_.m_6846_().m_11236_(target, false);
        OthersideSystem.revive(returned);
        returned.m_8999_(destination, arrival.m_123341_() + 0.5, arrival.m_123342_(), arrival.m_123343_() + 0.5,
                returned.m_146908_(), returned.m_146909_());
        returned.f_19789_ = 0;
        // The revived player also gets the revive cooldown, so they cannot cast a revival straight
        // away.
        SpellCooldowns.start(returned, cooldown, now, 600);
        spirits(destination, returned.m_20182_());
        return true;
    }

    /**
     * Loads the chunk at the start point, then scans full squares of radius 0 to 4 around it and,
     * in each column, heights from 2 below to 3 above. It returns the first position whose lower
     * block passes the upward-face test, whose own and upper fluid tests pass and where a 0.6 by
     * 1.8 box fits. Radius 0 checks only the centre column, so the centre wins whenever any height
     * there qualifies, and null comes back once all 81 columns fail.
     */
    private static BlockPos safe(net.minecraft.server.level.ServerLevel level, BlockPos at) {
        level.m_46745_(at);
        for (int r = 0; r <= 4; r++)
            for (int dx = -r; dx <= r; dx++)
                for (int dz = -r; dz <= r; dz++)
                    for (int dy = -2; dy <= 3; dy++) {
                        BlockPos p = at.m_7918_(dx, dy, dz);
                        if (level.m_6857_().m_61937_(p) && level.m_8055_(p.m_7495_()).m_60783_(level, p.m_7495_(), Direction.UP)
                                && level.m_6425_(p).m_76178_() && level.m_6425_(p.m_7494_()).m_76178_()
                                && level.m_45772_(new AABB(p.m_123341_() + 0.2, p.m_123342_(), p.m_123343_() + 0.2,
                                p.m_123341_() + 0.8, p.m_123342_() + 1.8, p.m_123343_() + 0.8)))
                            return p;
                    }
        return null;
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void chat(ServerChatEvent e) {
        // Only eligible speakers saying a known phrase are intercepted; cancelling keeps the
        // incantation out of chat, and all other messages pass through.
        if (SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText()) && known(e.getRawText())) {
            e.setCanceled(true);
            cast(e.getPlayer(), e.getRawText());
        }
    }
}
