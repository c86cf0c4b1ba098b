/*
 * Runs the player-issued commands for a pack or a coven, chosen by the pack flag. apply looks up
 * the actor's group, resolves the optional target UUID against that group's members, and then
 * hands each action to Groups, Packs or QuickCastBook. Whether the actor leads the group limits
 * several actions. Some actions apply only to packs and others only to covens; the wrong kind of
 * group makes them do nothing.
 */
package net.mcreator.tvdu.social;

import java.util.UUID;

import net.mcreator.tvdu.magic.QuickCastBook;
import net.minecraft.server.level.ServerPlayer;

public enum GroupAction {
	CREATE, INVITE, LEAVE, DISBAND, TRANSFER, REMOVE, LOCATE, SIGNAL, SCENT, RENAME, PROPOSE, ACCEPT_WEDDING, TARGET, SEND_GIFT, TRAVEL,
	SUMMON, HEAL, PRESERVE, LINK, UNLINK;

	public void apply(ServerPlayer actor, boolean pack, UUID target, String name) {
		GroupData.Group group = Groups.of(actor, pack);
		// CREATE is handled before the membership check because the actor has no group yet.
		if (this == CREATE) {
			Groups.create(actor, name, pack);
			return;
		}
		if (group == null) return;
		boolean leads = Groups.leader(actor, pack);
		// A target counts only if it belongs to the actor's group; targetPlayer is also null when
		// that member is offline.
		String targetName = target == null ? null : group.members.get(target);
		ServerPlayer targetPlayer = targetName == null ? null : actor.server.getPlayerList().getPlayer(target);
		switch (this) {
			case INVITE -> {
				if (!leads) return;
				ServerPlayer invitee = actor.server.getPlayerList().getPlayerByName(name.strip());
				if (invitee == null) Groups.tell(actor, "That player is not online.");
				else Groups.invite(actor, invitee, pack);
			}
			case LEAVE -> Groups.leave(actor, pack);
			case DISBAND -> Groups.disband(actor, pack);
			case TRANSFER, REMOVE -> {
				// Passing a non-member or the actor's own UUID has no effect.
				if (targetName == null || target.equals(actor.getUUID())) return;
				if (this == TRANSFER) Groups.transfer(actor, target, pack);
				else Groups.kick(actor, target, pack);
			}
			case LOCATE -> {
				if (pack && targetName != null) Packs.locate(actor, target);
			}
			case SIGNAL -> {
				if (pack) Packs.signal(actor);
			}
			case SCENT -> {
				if (pack) Packs.toggleScent(actor);
			}
			case RENAME -> {
				if (pack) Packs.rename(actor, name.strip());
			}
			case PROPOSE -> {
				if (pack && leads) {
					// The text splits into at most two parts: the first word names the other alpha
					// and the rest becomes the wedding name. For example, "Rhea Moon Howl"
					// proposes to Rhea with the name "Moon Howl". With one word, Packs.weddingName
					// supplies the name.
					String[] words = name.strip().split("\\s+", 2);
					ServerPlayer spouse = actor.server.getPlayerList().getPlayerByName(words[0]);
					if (spouse == null) Groups.tell(actor, "That alpha is not online.");
					else Packs.propose(actor, spouse, words.length == 2 ? words[1]
						: Packs.weddingName(actor, spouse));
				}
			}
			case ACCEPT_WEDDING -> {
				if (pack && leads && !Packs.acceptWedding(actor, name))
					Groups.tell(actor, "No active pack wedding proposal.");
			}
			case TARGET, SEND_GIFT, TRAVEL -> {
				// These are coven actions. Because && binds tighter than ||, TRAVEL also requires
				// leadership, while TARGET and SEND_GIFT do not.
				if (pack || this == TRAVEL && !leads) return;
				// The quick spell is cast only after a valid online member has been set as the
				// target, so it acts on that member.
				if (!Groups.target(actor, targetPlayer)) Groups.tell(actor, "Choose an online coven member.");
				else if (this != TARGET) QuickCastBook.castSpell(actor, this == SEND_GIFT ? "munus ad sodalem" : "ad sodalem transire");
			}
			case SUMMON, HEAL, PRESERVE, LINK -> {
				// Any coven member may HEAL or PRESERVE; SUMMON and LINK need the leader.
				if (pack || !leads && (this == SUMMON || this == LINK)) return;
				QuickCastBook.castSpell(actor, switch (this) {
					case SUMMON -> "veni ad me coetus meus";
					case HEAL -> "salus sodalitati meae";
					case PRESERVE -> "vita covenis serva";
					// The default branch covers LINK.
					default -> "vitae covenis necto";
				});
			}
			case UNLINK -> {
				if (!pack) Groups.unlink(actor);
			}
		}
	}
}
