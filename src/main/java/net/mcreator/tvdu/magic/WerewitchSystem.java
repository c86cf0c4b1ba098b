/*
 * Tracks players who are both witch and werewolf, reading the shared player variables and keeping
 * a per-UUID State in WerewitchData saved data. maintain runs on login and on every player tick.
 * It detects entry into and exit from the tribrid combination, parks vampire blood while magic is
 * suppressed and puts it back afterwards, and sets blood to 2 for eligible, unspent, triggered
 * werewitches. Death handling runs in order: capture before the death, then died with capture's
 * snapshot, then respawn, which acts on the returnPending or zoneDeath flags that died set.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.BloodlineMikaelsonProcedure;
import net.mcreator.tvdu.procedures.RespawnafterDeathProcedure;
import net.mcreator.tvdu.rework.MagicSpaces;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class WerewitchSystem {
    /**
     * Any positive werewolf value except exactly 5 counts, so 1 and 3 pass while 0 and 5 fail.
     */
    public static boolean wolf(final TvduModVariables.PlayerVariables variables) {
        return variables.werewolf > 0.0 && variables.werewolf != 5.0;
    }

    /**
     * Same as wolf but starting at 2, so a werewolf value of 1 is a wolf that is not yet
     * triggered.
     */
    public static boolean triggered(final TvduModVariables.PlayerVariables variables) {
        return variables.werewolf >= 2.0 && variables.werewolf != 5.0;
    }

    public static boolean werewitch(final TvduModVariables.PlayerVariables variables) {
        return variables.witch == 2.0 && wolf(variables);
    }

    /**
     * A werewitch whose vampire value is exactly 7 or 11; any other positive vampire value does
     * not make a tribrid.
     */
    public static boolean tribrid(final TvduModVariables.PlayerVariables variables) {
        return werewitch(variables)
                && (variables.vampire == 7.0 || variables.vampire == 11.0);
    }

    public static double learningMultiplier(final Entity entity) {
        if (entity == null) {
            return 1.0;
        }
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(entity);
        // Tribrid is tested first because every tribrid is also a werewitch, so the order is what
        // gives 2.5 instead of 2.0.
        return tribrid(variables) ? 2.5 : werewitch(variables) ? 2.0 : 1.0;
    }

    /**
     * Only lineages 3 and 4 pass; rollHagen always leaves the player on 4.
     */
    public static boolean bloodline(final double lineage) {
        return lineage == 3.0 || lineage == 4.0;
    }

    public static void finishRoll(final Entity entity) {
        // Only acts for a non-null entity when the world check fails, and only when the witch
        // value is exactly 2.
        if (entity == null || entity.m_9236_().m_5776_()) {
            return;
        }
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(entity);
        if (variables.witch != 2.0) {
            return;
        }
        // Only the bloodline lineages become werewolf witches; every other lineage
        // becomes a plain witch.
        if (!bloodline(variables.bloodline)) {
            // A bloodline player who is already a wolf keeps every value, but is still marked
            // dirty below.
            variables.witch = 1.0;
        } else if (!wolf(variables)) {
            variables.werewolf = 1.0;
            // Fur colour and venom type are raised to at least 1 so a new wolf never keeps a zero
            // default; higher existing values are kept.
            if (variables.furcolour < 1.0) {
                variables.furcolour = 1.0;
            }
            if (variables.venomtype < 1.0) {
                variables.venomtype = 1.0;
            }
        }
        variables.markSyncDirty();
    }

    /**
     * The Mikaelson procedure runs first, and bloodline is then forced to 4 whatever the procedure
     * set, so finishRoll treats the player as a bloodline.
     */
    public static void rollHagen(final Entity entity) {
        BloodlineMikaelsonProcedure.execute(entity);
        OthersideSystem.vars(entity).bloodline = 4.0;
        OthersideSystem.vars(entity).markSyncDirty();
    }

    /**
     * Creates the State on first lookup, seeded from the current variables: eligible only if
     * already a werewitch, spent if the vampire value is positive. The saved data is marked dirty
     * so the new record persists.
     */
    public static WerewitchData.State state(final ServerPlayer player) {
        final WerewitchData data = WerewitchData.get(player.f_8924_);
        WerewitchData.State state = data.players.get(player.m_20148_());
        if (state == null) {
            final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
            state = new WerewitchData.State();
            state.eligible = werewitch(variables);
            state.spent = variables.vampire > 0.0;
            state.wasTribrid = tribrid(variables);
            data.players.put(player.m_20148_(), state);
            data.m_77762_();
        }
        return state;
    }

    /**
     * Unlike state(), this always replaces any existing record, which also drops returnPending,
     * zoneDeath and deferredBlood from a previous character.
     */
    public static void newCharacter(final Entity entity) {
        if (!(entity instanceof final ServerPlayer player)) {
            return;
        }
        final WerewitchData data = WerewitchData.get(player.f_8924_);
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
        final WerewitchData.State state = new WerewitchData.State();
        state.eligible = werewitch(variables);
        state.spent = variables.vampire > 0.0;
        state.wasTribrid = tribrid(variables);
        data.players.put(player.m_20148_(), state);
        data.m_77762_();
        if (werewitch(variables)) {
            nexus(player, "A werewitch has been born.");
        }
        maintain(player);
    }

    /**
     * Suppressed when any one holds: magiclock of 2 or more, the unmagic totem effect, or
     * MagicSpaces blocking magic at the player's position.
     */
    public static boolean suppressed(final ServerPlayer player) {
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
        return variables.magiclock >= 2.0
                || player.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())
                || MagicSpaces.blocked(player.m_284548_(), player.m_20182_());
    }

    public static boolean blockTransformation(final Entity entity) {
        // Non-players and non-werewitches are never blocked.
        return entity instanceof final ServerPlayer player
                && werewitch(OthersideSystem.vars(player))
                && suppressed(player);
    }

    public static void maintain(final ServerPlayer player) {
        maintain(player, false);
    }

    /**
     * preparingDeath lets capture run the blood handling even when the first test of the early
     * return would otherwise stop it.
     */
    private static void maintain(final ServerPlayer player, final boolean preparingDeath) {
        final WerewitchData.State state = state(player);
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
        final WerewitchData data = WerewitchData.get(player.f_8924_);
        final boolean tri = tribrid(variables);
        // Only the change is acted on, so the awakening announcement fires once per switch.
        // Becoming a tribrid also sets spent, which disables the blood step at the end.
        if (tri && !state.wasTribrid) {
            state.wasTribrid = true;
            state.spent = true;
            data.m_77762_();
            nexus(player, "A tribrid's vampire side has awakened.");
        } else if (!tri && state.wasTribrid) {
            state.wasTribrid = false;
            data.m_77762_();
        }
        // Tribrid tracking above has already run; the blood handling below is skipped for dead,
        // vampire, transitioning or return-pending players.
        if (!(player.m_6084_() || preparingDeath)
                || OthersideSystem.isDead(player)
                || variables.vampire > 0.0
                || variables.vampireintransition > 0.0
                || state.returnPending) {
            return;
        }
        // While suppressed, blood is moved into deferredBlood, keeping the larger value: stored 2
        // and current 4 gives deferred 4 and blood 0.
        if (werewitch(variables) && suppressed(player)) {
            if (variables.vampirebloodinsystem > 0.0) {
                state.deferredBlood = Math.max(state.deferredBlood,
                        (int) variables.vampirebloodinsystem);
                variables.vampirebloodinsystem = 0.0;
                variables.markSyncDirty();
                data.m_77762_();
            }
            return;
        }
        // Once unsuppressed, deferred blood is written back unless current blood is already 4 or
        // more. The deferred value is cleared either way.
        if (state.deferredBlood > 0 && werewitch(variables)) {
            if (variables.vampirebloodinsystem < 4.0) {
                variables.vampirebloodinsystem = state.deferredBlood;
            }
            state.deferredBlood = 0;
            variables.markSyncDirty();
            data.m_77762_();
        }
        // Blood is left alone when it is already 2 or 4, so repeated ticks do not keep rewriting
        // and resyncing it.
        if (state.eligible && !state.spent
                && variables.witch == 2.0
                && triggered(variables)
                && variables.vampirebloodinsystem != 4.0
                && variables.vampirebloodinsystem != 2.0) {
            variables.vampirebloodinsystem = 2.0;
            variables.markSyncDirty();
        }
    }

    /**
     * When no record existed yet, state() seeds wasTribrid from the current variables. If the
     * previous vampire value was neither 7 nor 11, it is reset so maintain sees the change and
     * announces the awakening.
     */
    public static void transformed(final Entity entity, final double old) {
        if (!(entity instanceof final ServerPlayer player)) {
            return;
        }
        final WerewitchData data = WerewitchData.get(player.f_8924_);
        final boolean fresh = !data.players.containsKey(player.m_20148_());
        final WerewitchData.State state = state(player);
        if (fresh && old != 7.0 && old != 11.0) {
            state.wasTribrid = false;
        }
        maintain(player);
    }

    public record Death(boolean werewitch, boolean tribrid, boolean ghost, boolean suppressed,
            boolean otherside, double blood, double wolf) {}

    /**
     * Must run before the death takes effect. Returns null for non-server players, and died treats
     * null as nothing to do. maintain runs first so deferred blood and tribrid tracking are
     * current in the snapshot.
     */
    public static Death capture(final Entity entity) {
        if (!(entity instanceof final ServerPlayer player)) {
            return null;
        }
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
        maintain(player, true);
        final Death death = new Death(werewitch(variables), tribrid(variables),
                OthersideSystem.isDead(player), werewitch(variables) && suppressed(player),
                OthersideSystem.active(player.f_8924_), variables.vampirebloodinsystem, variables.werewolf);
        if (death.suppressed) {
            // Clear the blood while the player is still alive; died() restores it if the
            // player survives.
            variables.vampirebloodinsystem = 0.0;
            variables.markSyncDirty();
        }
        return death;
    }

    public static void died(final Entity entity, final Death death) {
        // Ignores non-werewitches and players who were already dead (the ghost flag).
        if (!(entity instanceof final ServerPlayer player) || death == null || !death.werewitch
                || death.ghost) {
            return;
        }
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
        // Still alive means the death did not happen; blood that capture cleared is restored only
        // if nothing has refilled it since.
        if (player.m_6084_()) {
            if (death.suppressed && variables.vampirebloodinsystem == 0.0) {
                variables.vampirebloodinsystem = death.blood;
                variables.markSyncDirty();
            }
            return;
        }
        final WerewitchData.State state = state(player);
        final WerewitchData data = WerewitchData.get(player.f_8924_);
        nexus(player, death.tribrid ? "A tribrid has died." : "A werewitch has died.");
        // A suppressed death keeps the blood in deferredBlood, and zoneDeath makes respawn handle
        // the respawn.
        if (death.suppressed) {
            state.zoneDeath = true;
            state.deferredBlood = Math.max(state.deferredBlood, (int) death.blood);
            variables.vampirebloodinsystem = 0.0;
            variables.markSyncDirty();
        }
        // A tribrid dying outside an active otherside is queued to return; its werewolf value is
        // kept so respawn can restore it.
        if (death.tribrid) {
            state.spent = true;
            if (!death.otherside) {
                state.returnPending = true;
                state.wolf = death.wolf;
            }
        }
        data.m_77762_();
    }

    /**
     * Returns true when it ran RespawnafterDeathProcedure itself, false when neither flag is set.
     * returnPending takes precedence and clears zoneDeath too.
     */
    public static boolean respawn(final ServerPlayer player) {
        final WerewitchData.State state = state(player);
        final TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
        final WerewitchData data = WerewitchData.get(player.f_8924_);
        if (state.returnPending) {
            // Drains vampirism and restores witch 2 and the saved werewolf value, so the player
            // comes back as a werewitch; spent stays true so the blood step never runs again.
            SirelineSystem.drainVampirism(player);
            variables.witch = 2.0;
            variables.werewolf = state.wolf;
            variables.dead = false;
            variables.templiving = false;
            variables.vampirebloodinsystem = 0.0;
            variables.vampireintransition = 0.0;
            state.returnPending = false;
            state.zoneDeath = false;
            state.deferredBlood = 0;
            state.spent = true;
            state.wasTribrid = false;
            variables.markSyncDirty();
            data.m_77762_();
            RespawnafterDeathProcedure.execute(player.m_9236_(), player);
            return true;
        }
        // deferredBlood is not cleared here, so maintain can restore it once the player is a
        // werewitch and unsuppressed again.
        if (state.zoneDeath) {
            state.zoneDeath = false;
            variables.vampirebloodinsystem = 0.0;
            variables.vampireintransition = 0.0;
            variables.markSyncDirty();
            data.m_77762_();
            RespawnafterDeathProcedure.execute(player.m_9236_(), player);
            return true;
        }
        return false;
    }

    public static void nexus(final ServerPlayer source, final String reason) {
        final TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(source.f_8924_.m_129783_());
        // The counter resets to 0 only when it is already at 15000 or more. It can pass 15000 on
        // the add below, for example 14000 plus 7000 gives 21000, and the next call then starts
        // again from 0.
        if (map.nexus >= 15000.0) {
            map.nexus = 0.0;
        }
        map.nexus += 5000 + source.m_217043_().m_188503_(5001);
        map.moontype = source.m_217043_().m_188503_(5);
        map.markSyncDirty();
        source.f_8924_.m_6846_().m_240416_(Component.m_237113_("Nexus event: " + reason), false);
    }

    /**
     * LOWEST priority so the record is created after other login handlers have set the player
     * variables.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void login(final PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof final ServerPlayer player) {
            state(player);
            maintain(player);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void tick(final TickEvent.PlayerTickEvent event) {
        if (event.player instanceof final ServerPlayer player) {
            maintain(player);
        }
    }
}
