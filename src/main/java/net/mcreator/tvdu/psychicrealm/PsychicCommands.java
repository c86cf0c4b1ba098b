/*
 * Registers the psychic-room admin commands under /tvdu psychic, with /psychic as a redirecting
 * alias, and both paths require permission level 2. Create, link, unlink, enter, exit and collapse
 * are handed to PsychicRealms, while status, list and cooldown reset read or edit PsychicRealmData
 * directly. Each boolean outcome goes through result, which sends either a success or a failure
 * message and turns the outcome into the command's return value of 1 or 0.
 */
package net.mcreator.tvdu.psychicrealm;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class PsychicCommands {
    private PsychicCommands() {}

    /**
     * Any player operation that takes the optional free flag and reports whether it succeeded.
     */
    private interface Action {
        boolean apply(ServerPlayer player, boolean free);
    }

    /**
     * Builds "<name> <player> [free]", and free is false when the argument is left out, so "create
     * Steve" behaves the same as "create Steve false".
     */
    private static LiteralArgumentBuilder<CommandSourceStack> playerAction(String name, Action action) {
        return Commands.m_82127_(name)
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(c -> result(c.getSource(), action.apply(EntityArgument.m_91474_(c, "player"), false)))
                        .then(Commands.m_82129_("free", BoolArgumentType.bool())
                                .executes(c -> result(c.getSource(), action.apply(EntityArgument.m_91474_(c, "player"), BoolArgumentType.getBool(c, "free"))))));
    }

    private static int result(CommandSourceStack source, boolean ok) {
        if (ok) {
            // With the second argument set to true, the success message can also be broadcast to
            // other operators, not just the sender.
            source.m_288197_(() -> Localization.component("Psychic command completed."), true);
        } else {
            source.m_81352_(Localization.component("Psychic command failed. Check the player's traits, room state, energy and cooldown."));
        }
        return ok ? 1 : 0;
    }

    /**
     * Looks up the realm with realms.get rather than realm(), so destroying an unknown owner
     * creates no empty record; a missing or inactive room fails without calling collapse.
     */
    private static int destroy(CommandSourceStack source, UUID id) {
        PsychicRealmData d = PsychicRealmData.get(source.m_81377_());
        PsychicRealmData.Realm r = d.realms.get(id);
        if (r == null || !r.active)
            return result(source, false);
        PsychicRealms.collapse(source.m_81377_(), id);
        return result(source, true);
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent e) {
        // The tp node is built on its own so that "warp" can redirect to it. "in <player>" sends
        // the player into their own room, and "in <player> <owner>" sends them into the owner's
        // room instead.
        LiteralCommandNode<CommandSourceStack> tp = Commands.m_82127_("tp")
                .then(Commands.m_82127_("in")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(c -> {
                                    ServerPlayer p = EntityArgument.m_91474_(c, "player");
                                    return result(c.getSource(), PsychicRealms.adminEnter(p, p));
                                })
                                .then(Commands.m_82129_("owner", EntityArgument.m_91466_())
                                        .executes(c -> result(c.getSource(), PsychicRealms.adminEnter(EntityArgument.m_91474_(c, "player"), EntityArgument.m_91474_(c, "owner")))))))
                .then(Commands.m_82127_("out")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(c -> result(c.getSource(), PsychicRealms.adminExit(EntityArgument.m_91474_(c, "player"))))))
                .build();

        var dimension = Commands.m_82127_("dimension")
                .then(playerAction("create", (p, free) -> PsychicRealms.awaken(p, free, false)))
                .then(Commands.m_82127_("destroy")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(c -> destroy(c.getSource(), EntityArgument.m_91474_(c, "player").m_20148_()))))
                .then(Commands.m_82127_("destroyuuid")
                        .then(Commands.m_82129_("owner", UuidArgument.m_113850_())
                                .executes(c -> destroy(c.getSource(), UuidArgument.m_113853_(c, "owner")))))
                .then(tp)
                .then(Commands.m_82127_("warp").redirect(tp))
                .then(Commands.m_82127_("list")
                        .executes(c -> list(c.getSource(), 1))
                        .then(Commands.m_82129_("page", IntegerArgumentType.integer(1, 100000))
                                .executes(c -> list(c.getSource(), IntegerArgumentType.getInteger(c, "page")))));

        // Built separately so that immortality can redirect to the same node and share the
        // optional free argument.
        LiteralCommandNode<CommandSourceStack> link = playerAction("link", PsychicRealms::link).build();
        LiteralCommandNode<CommandSourceStack> branch = Commands.m_82127_("psychic")
                .requires(s -> s.m_6761_(2))
                .executes(c -> {
                    c.getSource().m_288197_(() -> Localization.component("Psychic admin commands")
                            .m_130946_(": /psychic dimension create|destroy|tp|warp|list; /psychic trigger dimension create; /psychic link|immortality|unlink|status; /psychic cooldown reset. ")
                            .m_7220_(Localization.format("Append %s after the player name for free creation or linking.", "true")), false);
                    return 1;
                })
                .then(dimension)
                .then(Commands.m_82127_("trigger").then(Commands.m_82127_("dimension")
                        .then(playerAction("create", (p, free) -> PsychicRealms.awaken(p, free, true)))))
                .then(link)
                .then(Commands.m_82127_("immortality").redirect(link))
                .then(Commands.m_82127_("unlink").then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(c -> result(c.getSource(), PsychicRealms.unlink(EntityArgument.m_91474_(c, "player"))))))
                .then(Commands.m_82127_("status").then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(c -> status(c.getSource(), EntityArgument.m_91474_(c, "player")))))
                .then(Commands.m_82127_("cooldown").then(Commands.m_82127_("reset")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(c -> {
                                    ServerPlayer p = EntityArgument.m_91474_(c, "player");
                                    // realm() creates a record if the player has none, so a reset
                                    // always leaves a realm entry with retryAt at zero, which
                                    // status then reports as a 0s cooldown.
                                    PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
                                    d.realm(p.m_20148_()).retryAt = 0L;
                                    // The data is marked dirty so that the cleared cooldown is
                                    // saved to disk and not lost on restart.
                                    d.m_77762_();
                                    return result(c.getSource(), true);
                                }))))
                .build();

        // The branch is registered under /tvdu first, because the /psychic alias below needs the
        // registered node to redirect to. The alias also carries its own requires check, so a
        // non-operator cannot reach the branch through it.
        LiteralCommandNode<CommandSourceStack> root = e.getDispatcher().register(Commands.m_82127_("tvdu").then(branch));
        e.getDispatcher().register(Commands.m_82127_("psychic").requires(s -> s.m_6761_(2)).redirect(root.getChild("psychic")));
    }

    /**
     * Reads the realm and guest entries with get so that asking for a status never creates a
     * record. The cooldown is shown in seconds as (retryAt minus the overworld game time) divided
     * by 20, floored at zero: a retryAt 1200 ticks ahead shows 60s, and one already in the past
     * shows 0s.
     */
    private static int status(CommandSourceStack source, ServerPlayer p) {
        PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
        PsychicRealmData.Realm r = d.realms.get(p.m_20148_());
        PsychicRealmData.Guest g = d.guests.get(p.m_20148_());
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
        source.m_288197_(() -> Localization.format("Psychic: %s | Energy: %s/%s | Room: %s | Linked: %s | Ready: %s | Cooldown: %ss",
                p.m_36316_().getName(),
                v.energycurrent, v.energymax,
                r != null && r.active,
                r != null && r.linked,
                r != null && r.ready(),
                r == null ? 0L : Math.max(0L, (r.retryAt - p.f_8924_.m_129783_().m_46467_()) / 20L)), false);
        // A guest entry means the player is being held inside someone else's room, and the owner
        // is printed as a raw UUID.
        if (g != null)
            source.m_288197_(() -> Localization.format("Held in room owned by: %s", g.owner.toString()), false);
        if (r != null && r.active) {
            // The room centre is computed from the realm's slot, not read from stored coordinates.
            Vec3 pos = PsychicRealmRules.center(r.slot);
            source.m_288197_(() -> Localization.format("Room center: %s, %s, %s", pos.f_82479_, pos.f_82480_, pos.f_82481_), false);
        }
        return 1;
    }

    /**
     * Lists the active rooms sorted by owner UUID, ten per page, so page 3 covers rows 20 to 29. A
     * page past the end prints only the header line. The return value is the total number of
     * active rooms, not the number of rows printed.
     */
    private static int list(CommandSourceStack source, int page) {
        List<Map.Entry<UUID, PsychicRealmData.Realm>> rows = PsychicRealmData.get(source.m_81377_()).realms.entrySet().stream()
                .filter(e -> e.getValue().active)
                .sorted(Map.Entry.comparingByKey())
                .toList();
        source.m_288197_(() -> Localization.format("Active psychic rooms: %s | Page: %s", rows.size(), page), false);
        for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) {
            Map.Entry<UUID, PsychicRealmData.Realm> row = rows.get(i);
            // Owners who are offline resolve to null and are listed by their UUID instead of their
            // name.
            ServerPlayer p = source.m_81377_().m_6846_().m_11259_(row.getKey());
            source.m_288197_(() -> Localization.format("%s | Linked: %s | Ready: %s",
                    p == null ? row.getKey().toString() : p.m_36316_().getName(),
                    row.getValue().linked,
                    row.getValue().ready()), false);
        }
        return rows.size();
    }
}
