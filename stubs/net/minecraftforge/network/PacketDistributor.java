// Stand-in for Forge's PacketDistributor (not the real one): a target is the set of server players a packet goes to; only the
// players of connected clients (NetworkRegistry.clientPlayers) have a client to receive it.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, p) -> p == target.get());
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((target, p) -> p.m_9236_().m_46472_().equals(target.get()));
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>((target, p) -> true);
	/**
	 * This stub counts every other player in the same level, whereas Forge sends only to players
	 * actually tracking the entity, within its tracking range.
	 */
	public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((target, p) -> p != target.get() && p.m_9236_() == target.get().m_9236_());
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((target, p) -> p.m_9236_() == target.get().m_9236_());

	private final BiPredicate<Supplier<T>, ServerPlayer> test;

	private PacketDistributor(BiPredicate<Supplier<T>, ServerPlayer> test) {
		this.test = test;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(p -> test.test(input, p));
	}

	public PacketTarget noArg() {
		return new PacketTarget(p -> test.test(() -> null, p));
	}

	public static class PacketTarget {
		private final Predicate<ServerPlayer> players;

		PacketTarget(Predicate<ServerPlayer> players) {
			this.players = players;
		}

		public boolean includes(ServerPlayer player) {
			return players.test(player);
		}
	}
}
