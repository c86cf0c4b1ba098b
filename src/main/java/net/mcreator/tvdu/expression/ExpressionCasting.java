/*
 * Lets players with the expression trait cast spells under one shared cooldown while building up
 * expression exhaustion, counts them as at least witch level 10 for spell checks, and casts known
 * spells typed in chat. A per-thread set of player UUIDs marks a cast in progress, so a nested
 * cast by the same player runs without a second cooldown or charge.
 */
package net.mcreator.tvdu.expression;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientSpirits;
import net.mcreator.tvdu.magic.QuickCastBook;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ExpressionCasting {

    /**
     * Each UUID is removed in finally after its cast, so a spell that throws cannot leave its
     * player marked.
     */
    private static final ThreadLocal<Set<java.util.UUID>> CASTING = ThreadLocal.withInitial(HashSet::new);

    public static boolean enabled(Entity e) {
        return e != null && OthersideSystem.vars(e).expression && OthersideSystem.vars(e).witch >= 1;
    }

    /* Casters using expression count as at least level 10 for spell checks. */
    public static double witchLevel(Entity e, double actual) { return enabled(e) ? 10 : actual; }

    /**
     * Keeps higher values: actual 14 stays 14, while actual 3 becomes 10 when enabled.
     */
    public static double level(Entity e, double actual) { return enabled(e) ? Math.max(10, actual) : actual; }

    public static boolean trait(Entity e, boolean actual) {
        return actual;
    }

    /** Runs a spell under the expression cooldown and charges expression exhaustion for it. */
    public static boolean intercept(Entity entity, Runnable spell) {
        // False leaves the call untouched: the entity is not a server player, is not enabled, or
        // is already inside its own cast.
        if (!(entity instanceof ServerPlayer p) || !enabled(p) || CASTING.get().contains(p.m_20148_())) return false;
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        // From here on true is returned even when nothing runs, so a blocked caster's spell is
        // swallowed.
        if (!p.m_6084_() || p.m_5833_() || v.knockedout || v.magiclock != 0 || OthersideSystem.magicBlocked(p)) return true;
        long now = p.f_8924_.m_129783_().m_46467_();
        if (!SpellCooldowns.ready(p, "tvdu_expression_spell_next", now)) return true;
        // The cooldown starts before the spell runs, so a spell that fails still uses it up.
        SpellCooldowns.start(p, "tvdu_expression_spell_next", now, 4L);
        double before = v.magiccurrent;
        CASTING.get().add(p.m_20148_());
        try { spell.run(); } finally {
            CASTING.get().remove(p.m_20148_());
            /* Every cast adds 10 points of exhaustion plus a share of the magic it spent. */
            v.expressionexhaustion += 10.0 + Math.max(0, before - v.magiccurrent) / 100.0;
            // Example: magic going from 500 to 300 charges 10 + 200/100 = 12; a magic gain counts
            // as zero spent.
            v.exhaustiontimer = 0;
            v.markSyncDirty();
        }
        return true;
    }

    /** Runs a deferred spell, charging exhaustion only for the magic it spent. */
    public static void completeDeferred(ServerPlayer p, Runnable spell) {
        // Outside expression, or inside this player's own cast, the spell just runs with no
        // charge.
        if (!enabled(p) || CASTING.get().contains(p.m_20148_())) { spell.run(); return; }
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        double before = v.magiccurrent;
        CASTING.get().add(p.m_20148_());
        try { spell.run(); } finally {
            CASTING.get().remove(p.m_20148_());
            // There is no flat 10 here: spending 150 magic adds 1.5.
            v.expressionexhaustion += Math.max(0, before - v.magiccurrent) / 100.0;
            v.exhaustiontimer = 0;
            v.markSyncDirty();
        }
    }

    /**
     * Phrases known to AncientSpirits are ignored here. Other known spells are cast and their chat
     * message cancelled, but the ritual spell is left to ExpressionEvents.
     */
    @SubscribeEvent(priority=EventPriority.HIGHEST)
    public static void chat(ServerChatEvent e) {
        if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText())) return;
        if (AncientSpirits.known(e.getRawText())) return;
        if (enabled(e.getPlayer()) && QuickCastBook.isKnownSpell(e.getRawText())
                && !e.getRawText().strip().equalsIgnoreCase(ExpressionRules.SPELL)) {
            /* Known spells spoken in chat are cast directly, except the ritual's own spell. */
            e.setCanceled(true); QuickCastBook.castSpell(e.getPlayer(), e.getRawText());
        }
    }
}
