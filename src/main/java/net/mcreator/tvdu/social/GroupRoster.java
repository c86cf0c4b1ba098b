/*
 * Builds an immutable snapshot of a player's coven or pack for sending to the client. read
 * collects the members, along with their online and leader flags, from server state. encode and
 * decode carry the snapshot over the network, and both must keep the same field order. EMPTY
 * stands for a player who has no group of that kind.
 */
package net.mcreator.tvdu.social;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public record GroupRoster(String name, List<Member> members, boolean manages, boolean founder, boolean linked,
		String weddingInviter) {
	/**
	 * Returned when the player has no group. Its empty strings stand for no name and no inviter.
	 */
	public static final GroupRoster EMPTY = new GroupRoster("", List.of(), false, false, false, "");

	/**
	 * Leaders come first, then online members, then names in case-insensitive order. The UUID
	 * breaks ties between equal names.
	 */
	private static final Comparator<Member> ORDER = Comparator.comparing(Member::leader).reversed()
		.thenComparing(Comparator.comparing(Member::online).reversed())
		.thenComparing(Member::name, String.CASE_INSENSITIVE_ORDER)
		.thenComparing(Member::id);

	/**
	 * id is null for legacy entries that have only a stored name.
	 */
	public record Member(UUID id, String name, boolean online, boolean leader) {}

	public static GroupRoster read(ServerPlayer player, boolean pack) {
		GroupData.Group group = Groups.of(player, pack);
		if (group == null) return EMPTY;
		var list = new ArrayList<Member>();
		group.members.forEach((id, name) -> list.add(new Member(id, name, player.server.getPlayerList().getPlayer(id) != null,
			pack ? group.alphas.contains(id) : id.equals(group.leader))));
		list.sort(ORDER);
		// Legacy coven names go after the sorted members, in plain string order, as offline
		// non-leaders.
		if (!pack) group.legacyNames.stream().sorted().forEach(name -> list.add(new Member(null, name, false, false)));
		String inviter = "";
		if (pack) {
			var proposal = GroupData.get(player.server).proposals.get(player.getUUID());
			// A proposal counts only until its expiry in overworld game time, and only if the
			// proposer is online to be named.
			if (proposal != null && proposal.until() >= player.server.overworld().getGameTime()) {
				var sender = player.server.getPlayerList().getPlayer(proposal.proposer());
				if (sender != null) inviter = sender.getGameProfile().getName();
			}
		}
		// manages reflects leadership as Groups defines it. founder is true only for the group's
		// recorded leader UUID.
		return new GroupRoster(group.name, List.copyOf(list), Groups.leader(player, pack),
			player.getUUID().equals(group.leader), group.linked, inviter);
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeUtf(name);
		buffer.writeCollection(members, (out, member) -> {
			// The UUID is written as nullable so legacy entries without an id survive the round
			// trip.
			out.writeNullable(member.id(), FriendlyByteBuf::writeUUID);
			out.writeUtf(member.name());
			out.writeBoolean(member.online());
			out.writeBoolean(member.leader());
		});
		buffer.writeBoolean(manages);
		buffer.writeBoolean(founder);
		buffer.writeBoolean(linked);
		buffer.writeUtf(weddingInviter);
	}

	public static GroupRoster decode(FriendlyByteBuf buffer) {
		String name = buffer.readUtf();
		var list = buffer.readList(source -> new Member(source.readNullable(FriendlyByteBuf::readUUID), source.readUtf(),
			source.readBoolean(), source.readBoolean()));
		// Java evaluates arguments from left to right, so the reads follow the order that encode
		// wrote them in.
		return new GroupRoster(name, List.copyOf(list), buffer.readBoolean(), buffer.readBoolean(),
			buffer.readBoolean(), buffer.readUtf());
	}
}
