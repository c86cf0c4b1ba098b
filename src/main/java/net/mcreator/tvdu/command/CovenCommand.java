/*
 * Registers a coven command with create, invite and kick branches. Each branch takes one
 * single-word argument and runs a handler that reads the sender and its level, checks
 * preconditions through CovenManager, and replies with an error or a success message. Every
 * handler reads and edits the same stored map of covens for the sender's level, through
 * CovenManager and CovenSavedData. Handlers return 0 after sending an error and 1 after making a
 * change.
 */
package net.mcreator.tvdu.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.mcreator.tvdu.coven.Coven;
import net.mcreator.tvdu.coven.CovenManager;
import net.mcreator.tvdu.coven.CovenSavedData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CovenCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(

                Commands.m_82127_("coven")

                        .then(Commands.m_82127_("create")
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .executes(ctx -> {

                                            // The source is taken as a player, so the handler
                                            // depends on the command being run by a player rather
                                            // than by another kind of source.
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            ServerLevel level = player.m_284548_();

                                            // StringArgumentType.word() limits the name to one
                                            // unquoted token, so a name with a space, such as
                                            // Night Court, cannot be given.
                                            String name = StringArgumentType.getString(ctx, "name");

                                            // Membership is checked before the name, so a player
                                            // already in a coven gets that reason even if the name
                                            // is also taken; both checks return 0 before anything
                                            // is created.
                                            if (CovenManager.getPlayerCoven(level, player.m_20148_()) != null) {
                                                ctx.getSource().m_81352_(Component.m_237113_("You are already in a coven."));
                                                return 0;
                                            }

                                            // The name test ignores case, so Moon is refused when
                                            // moon already exists.
                                            if (CovenManager.nameExists(level, name)) {
                                                ctx.getSource().m_81352_(Component.m_237113_("A coven with that name already exists."));
                                                return 0;
                                            }

                                            // This is reached only after both checks pass; the new
                                            // coven is stored under a fresh random id, with the
                                            // sender passed as leader.
                                            CovenManager.create(level, player, name);

                                            ctx.getSource().m_288197_(() -> Component.m_237113_("Coven created: " + name), false);
                                            return 1;
                                        })))

                        .then(Commands.m_82127_("invite")
                                .then(Commands.m_82129_("player", StringArgumentType.word())
                                        .executes(ctx -> {

                                            ServerPlayer sender = ctx.getSource().m_81375_();
                                            ServerLevel level = sender.m_284548_();

                                            String targetName = StringArgumentType.getString(ctx, "player");
                                            // The target is resolved from the typed name through
                                            // the server's player list; a null result ends the
                                            // command with an error before any coven is read.
                                            ServerPlayer target = level.m_7654_().m_6846_().m_11255_(targetName);

                                            if (target == null) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Player not found."));
                                                return 0;
                                            }

                                            Coven coven = CovenManager.getPlayerCoven(level, sender.m_20148_());

                                            // The order of the two tests matters: a sender with no
                                            // coven is refused before leader is read, and a member
                                            // who is not the leader gets the same message.
                                            if (coven == null || !coven.leader.equals(sender.m_20148_())) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Only the leader can invite."));
                                                return 0;
                                            }

                                            // One coven per player also applies to the target.
                                            if (CovenManager.getPlayerCoven(level, target.m_20148_()) != null) {
                                                ctx.getSource().m_81352_(Component.m_237113_("That player is already in a coven."));
                                                return 0;
                                            }

                                            // The target joins directly, with no acceptance step,
                                            // and m_77762_ is then called on the saved data that
                                            // holds this coven object.
                                            coven.members.add(target.m_20148_());
                                            CovenSavedData.get(level).m_77762_();

                                            ctx.getSource().m_288197_(() -> Component.m_237113_("Invited " + targetName), false);
                                            return 1;
                                        })))

                        .then(Commands.m_82127_("kick")
                                .then(Commands.m_82129_("player", StringArgumentType.word())
                                        .executes(ctx -> {

                                            ServerPlayer sender = ctx.getSource().m_81375_();
                                            ServerLevel level = sender.m_284548_();

                                            String targetName = StringArgumentType.getString(ctx, "player");
                                            ServerPlayer target = level.m_7654_().m_6846_().m_11255_(targetName);

                                            if (target == null) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Player not found."));
                                                return 0;
                                            }

                                            // Only the sender's own coven is edited, so kick
                                            // cannot change a coven the sender does not lead.
                                            Coven coven = CovenManager.getPlayerCoven(level, sender.m_20148_());

                                            if (coven == null || !coven.leader.equals(sender.m_20148_())) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Only the leader can kick."));
                                                return 0;
                                            }

                                            // Removal is by the target's UUID, followed by the
                                            // same m_77762_ call as in invite.
                                            coven.members.remove(target.m_20148_());
                                            CovenSavedData.get(level).m_77762_();

                                            ctx.getSource().m_288197_(() -> Component.m_237113_("Kicked " + targetName), false);
                                            return 1;
                                        })))

        );
    }
}
