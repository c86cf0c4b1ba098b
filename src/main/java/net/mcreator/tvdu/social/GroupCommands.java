/*
 * Builds the Brigadier command tree shared by covens and packs and registers it under several
 * roots. tree adds the common subcommands, which forward to Groups, then adds pack-only
 * subcommands backed by Packs or coven-only ones, depending on the pack flag. Registration creates
 * /coven and /tvducoven as coven trees, /tvdupack as the pack tree, and a /tvdu coven copy that
 * requires permission level 2.
 */
package net.mcreator.tvdu.social;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class GroupCommands {
	public static LiteralArgumentBuilder<CommandSourceStack> tree(String root, boolean pack) {
		// The bare root lists the group, the same as the members subcommand.
		LiteralArgumentBuilder<CommandSourceStack> b = Commands.m_82127_(root).executes(c -> {
			Groups.list(c.getSource().m_81375_(), pack);
			return 1;
		}).then(Commands.m_82127_("create").then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(c -> Groups.create(c.getSource().m_81375_(), StringArgumentType.getString(c, "name"), pack) ? 1 : 0))).then(Commands.m_82127_("invite").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c -> Groups.invite(c.getSource().m_81375_(), EntityArgument.m_91474_(c, "player"), pack) ? 1 : 0))).then(Commands.m_82127_("accept").then(Commands.m_82129_("name", StringArgumentType.word()).executes(c -> {
			ServerPlayer p = c.getSource().m_81375_();
			String n = StringArgumentType.getString(c, "name");
			// For packs, a pending wedding proposal under that name is accepted first; only when
			// acceptWedding returns false does the command fall back to a normal invite. For
			// covens the pack test short-circuits straight to Groups.accept.
			return pack && Packs.acceptWedding(p, n) ? 1 : Groups.accept(p, n, pack) ? 1 : 0;
		}))).then(Commands.m_82127_("leave").executes(c -> {
			Groups.leave(c.getSource().m_81375_(), pack);
			return 1;
		})).then(Commands.m_82127_("disband").executes(c -> {
			Groups.disband(c.getSource().m_81375_(), pack);
			return 1;
		})).then(Commands.m_82127_("members").executes(c -> {
			Groups.list(c.getSource().m_81375_(), pack);
			return 1;
		}));
		// kick and excommunicate both call Groups.kick, and transfer calls Groups.transfer. Each
		// lambda captures its own action value, and all three report success whatever the outcome.
		for (String action : new String[]{"kick", "excommunicate", "transfer"})
			b.then(Commands.m_82127_(action).then(Commands.m_82129_("name", StringArgumentType.word()).executes(c -> {
				ServerPlayer p = c.getSource().m_81375_();
				String n = StringArgumentType.getString(c, "name");
				if (action.equals("transfer"))
					Groups.transfer(p, n, pack);
				else
					Groups.kick(p, n, pack);
				return 1;
			})));
		if (pack) {
			b.then(Commands.m_82127_("locate").then(Commands.m_82129_("name", StringArgumentType.word()).executes(c -> {
				Packs.locate(c.getSource().m_81375_(), StringArgumentType.getString(c, "name"));
				return 1;
			})));
			b.then(Commands.m_82127_("signal").executes(c -> {
				Packs.signal(c.getSource().m_81375_());
				return 1;
			}));
			b.then(Commands.m_82127_("scent").executes(c -> {
				ServerPlayer p = c.getSource().m_81375_();
				// Toggles scent tracking only for wolves; anyone else gets a silent success.
				if (Groups.wolf(p)) {
					TvduModVariables.PlayerVariables v = Groups.vars(p);
					v.scenttracking = !v.scenttracking;
					v.markSyncDirty();
				}
				return 1;
			}));
			b.then(Commands.m_82127_("name").then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(c -> {
				Packs.rename(c.getSource().m_81375_(), StringArgumentType.getString(c, "name"));
				return 1;
			})));
			b.then(Commands.m_82127_("propose").then(Commands.m_82129_("alpha", EntityArgument.m_91466_()).executes(c -> {
				ServerPlayer p = c.getSource().m_81375_();
				ServerPlayer a = EntityArgument.m_91474_(c, "alpha");
				// The default name is proposer_alpha, cut to 32 characters. With names of 20 and
				// 15 characters, the 36-character result is trimmed to 32; the min keeps substring
				// within the string's length.
				Packs.propose(p, a, (p.m_36316_().getName() + "_" + a.m_36316_().getName()).substring(0, Math.min(32, p.m_36316_().getName().length() + a.m_36316_().getName().length() + 1)));
				return 1;
			}).then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(c -> {
				Packs.propose(c.getSource().m_81375_(), EntityArgument.m_91474_(c, "alpha"), StringArgumentType.getString(c, "name"));
				return 1;
			}))));
		} else {
			b.then(Commands.m_82127_("migrate").executes(c -> Groups.migrate(c.getSource().m_81375_()) ? 1 : 0));
			b.then(Commands.m_82127_("target").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c -> {
				ServerPlayer p = c.getSource().m_81375_();
				ServerPlayer member = EntityArgument.m_91474_(c, "player");
				if (Groups.same(p, member)) {
					// Stores the UUID that CovenMagic reads for teleport and send. A player
					// outside the caster's coven is ignored without a message.
					p.getPersistentData().m_128362_("tvdu_coven_target", member.m_20148_());
					Groups.tell(p, "Spell target: " + member.m_36316_().getName());
				}
				return 1;
			})));
			b.then(Commands.m_82127_("unlink").executes(c -> {
				ServerPlayer p = c.getSource().m_81375_();
				GroupData.Group g = Groups.of(p, false);
				// Only the leader can unlink. This clears linked and marks the data dirty, but
				// leaves immortalLink as it was.
				if (Groups.leader(p, false)) {
					g.linked = false;
					GroupData.get(p.f_8924_).m_77762_();
					Groups.tell(p, "Coven life link ended.");
				}
				return 1;
			}));
		}
		return b;
	}

	@SubscribeEvent
	public static void register(RegisterCommandsEvent e) {
		e.getDispatcher().register(tree("coven", false));
		e.getDispatcher().register(tree("tvducoven", false));
		e.getDispatcher().register(tree("tvdupack", true));
		// The same coven tree is nested under /tvdu, gated at permission level 2.
		e.getDispatcher().register(Commands.m_82127_("tvdu").requires(s -> s.m_6761_(2)).then(tree("coven", false)));
	}
}
