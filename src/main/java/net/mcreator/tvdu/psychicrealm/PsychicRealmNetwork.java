/*
 * Runs the client–server exchange for psychic realm rooms over one channel. Clients send a Request
 * holding an action number and a target UUID. The server checks the player and a short per-player
 * cooldown, passes actions 1 to 5 to PsychicRealms, and then always replies with a State snapshot
 * built by send. The client opens PsychicRealmScreen with each State it receives. Action 0 matches
 * no case, so it only asks for a fresh snapshot.
 */
package net.mcreator.tvdu.psychicrealm;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.psychicrealm.client.PsychicRealmScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PsychicRealmNetwork {
	/**
	 * Each side accepts only the version string "1", so a peer reporting any other version is
	 * refused.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("tvdu", "psychic_rooms"),
			() -> "1", version -> "1".equals(version), version -> "1".equals(version));

	public record Request(int action, UUID target) {
	}

	public record Resident(UUID id, String name, boolean online) {
	}

	public record State(boolean active, boolean linked, boolean ready, boolean ownRoom, boolean trapped, long bond, long retry,
			List<Resident> residents) {
	}

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent e) {
		// Both messages are registered inside enqueueWork; Request uses id 0 and State uses id 1.
		e.enqueueWork(() -> {
			CHANNEL.messageBuilder(Request.class, 0, NetworkDirection.PLAY_TO_SERVER).encoder((r, b) -> {
				b.m_130130_(r.action);
				b.m_130077_(r.target);
			}).decoder(b -> new Request(b.m_130242_(), b.m_130259_())).consumerMainThread((r, c) -> {
				handle(c.get().getSender(), r);
				c.get().setPacketHandled(true);
			}).add();
			// The decoder reads these fields in the same order they are written here, so any
			// change must be made on both sides. Resident names are limited to 64 on both sides.
			CHANNEL.messageBuilder(State.class, 1, NetworkDirection.PLAY_TO_CLIENT).encoder((r, b) -> {
				b.writeBoolean(r.active);
				b.writeBoolean(r.linked);
				b.writeBoolean(r.ready);
				b.writeBoolean(r.ownRoom);
				b.writeBoolean(r.trapped);
				b.writeLong(r.bond);
				b.writeLong(r.retry);
				b.m_130130_(r.residents.size());
				for (Resident resident : r.residents) {
					b.m_130077_(resident.id);
					b.m_130072_(resident.name, 64);
					b.writeBoolean(resident.online);
				}
			}).decoder(b -> {
				boolean active = b.readBoolean(), linked = b.readBoolean(), ready = b.readBoolean();
				boolean ownRoom = b.readBoolean(), trapped = b.readBoolean();
				long bond = b.readLong(), retry = b.readLong();
				int count = b.m_130242_();
				// The 128 limit matches the cap in send; a negative or larger count rejects the
				// whole packet instead of allocating a huge roster.
				if (count < 0 || count > 128) {
					throw new IllegalArgumentException("Invalid room roster");
				}
				var residents = new ArrayList<Resident>();
				for (int i = 0; i < count; i++)
					residents.add(new Resident(b.m_130259_(), b.m_130136_(64), b.readBoolean()));
				return new State(active, linked, ready, ownRoom, trapped, bond, retry, List.copyOf(residents));
			}).consumerMainThread((r, c) -> {
				// DistExecutor keeps PsychicRealmScreen from being touched unless this runs on the
				// client.
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PsychicRealmScreen.open(r));
				c.get().setPacketHandled(true);
			}).add();
		});
	}

	private static void handle(ServerPlayer p, Request r) {
		if (p == null || !p.m_6084_() || p.m_5833_() || Incapacitation.frozen(p) || r.action < 0 || r.action > 5)
			return;
		// Ignore requests sent within a few ticks of the previous one
		long now = p.f_8924_.m_129783_().m_46467_();
		// The cooldown tag holds the first tick that will be accepted: a request at tick 100
		// stores 104, requests at ticks 101 to 103 are dropped, and one at 104 is handled.
		if (p.getPersistentData().m_128454_("tvdu_realm_request") > now)
			return;
		p.getPersistentData().m_128356_("tvdu_realm_request", now + 4);
		switch (r.action) {
		case 1 -> PsychicRealms.enterOrLeave(p);
		case 2 -> {
			// Action 2 casts a 16-block ray along the player's view and only counts other server
			// players as targets; a miss sends null as the target.
			var start = p.m_146892_();
			var delta = p.m_20154_().m_82490_(16.0);
			var hit = ProjectileUtil.m_37287_(p, start, start.m_82549_(delta), p.m_20191_().m_82369_(delta).m_82400_(1),
					e -> e instanceof ServerPlayer s && s != p, 256);
			PsychicRealms.send(p, hit == null ? null : (ServerPlayer) hit.m_82443_());
		}
		case 3 -> PsychicRealms.link(p);
		case 4 -> PsychicRealms.summon(p);
		case 5 -> PsychicRealms.release(p, r.target);
		}
		send(p);
	}

	private static void send(ServerPlayer p) {
		var d = PsychicRealmData.get(p.f_8924_);
		var r = d.realms.get(p.m_20148_());
		var g = d.guests.get(p.m_20148_());
		var residents = new ArrayList<Resident>();
		for (var entry : d.guests.entrySet())
			if (entry.getValue().owner.equals(p.m_20148_()) && residents.size() < 128) {
				var online = p.f_8924_.m_6846_().m_11259_(entry.getKey());
				var profile = p.f_8924_.m_129927_().m_11002_(entry.getKey());
				residents.add(new Resident(entry.getKey(), online != null ? online.m_36316_().getName()
						: profile.map(GameProfile::getName).orElse(entry.getKey().toString().substring(0, 8)), online != null));
			}
		// Bond is the highest nearby value across the room's bonds, or 0 with no room. Retry is
		// the number of ticks left until retryAt, floored at 0: retryAt 1000 at tick 940 gives 60.
		long bond = r == null ? 0 : r.bonds.values().stream().mapToLong(b -> b.nearby).max().orElse(0);
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new State(r != null && r.active, r != null && r.linked,
				r != null && r.ready(), g != null && g.owner.equals(p.m_20148_()), g != null && !g.owner.equals(p.m_20148_()), bond,
				r == null ? 0 : Math.max(0L, r.retryAt - p.f_8924_.m_129783_().m_46467_()), List.copyOf(residents)));
	}
}
