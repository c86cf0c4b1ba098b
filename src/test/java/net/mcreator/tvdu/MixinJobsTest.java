/*
 * Checks behaviour the mod adds inside game classes: a login check of a saved magic ledger,
 * refusal of key messages from knocked-out players, entity tracking around a remote-vision camera,
 * a compulsion stop order that holds a villager in place, and a flame circle that keeps a target
 * and the player inside. boot() runs once for the class and keeps the player and its variables in
 * static fields that every test shares. Several tests put back what they changed (vampire,
 * strength, psychic, witch, position) so the next test starts close to a clean player.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.mcreator.tvdu.magic.FlameCircle;
import net.mcreator.tvdu.mixin.RemoteVisionChunkMapAccessor;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.launcher.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinJobsTest {
	static ServerPlayer p;
	static TvduModVariables.PlayerVariables v;

	@BeforeAll
	static void boot() {
		Launcher.boot();
		p = Launcher.player();
		v = TvduModVariables.variables(p).orElse(null);
	}

	@Test
	void loginWithdrawsBladeMagicHeldWithoutItsBlade() {
		// A second player built with the UUID derived from "OfflinePlayer:Bee", the form used for
		// offline accounts.
		ServerPlayer b = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Bee".getBytes(StandardCharsets.UTF_8)), "Bee"));
		TvduModVariables.PlayerVariables bv = TvduModVariables.variables(b).orElse(null);
		bv.started = true;
		bv.magiccurrent = 500;
		// The ledger records 200 magic granted under the blade's UUID and a last total of 500.
		CompoundTag saved = bv.serializeNBT(), ledger = new CompoundTag(), grants = new CompoundTag();
		grants.m_128347_(UUID.nameUUIDFromBytes("blade".getBytes(StandardCharsets.UTF_8)).toString(), 200);
		ledger.m_128365_("Grants", grants);
		ledger.m_128347_("Last", 500);
		saved.m_128365_("TundeMagic", ledger);
		// Loading the changed NBT puts the ledger on the player before it joins.
		bv.deserializeNBT(saved);
		// Joining runs the login check: the blade's grant is withdrawn because the player does not
		// hold it, so 500 minus 200 leaves 300.
		Launcher.server.getPlayerList().placeNewPlayer(b);
		assertEquals(300, bv.magiccurrent);
		assertTrue(bv.serializeNBT().m_128469_("TundeMagic").m_128456_(), bv.serializeNBT().toString());
		// Removes the extra player so it does not stay in the player list for other tests.
		Launcher.server.getPlayerList().remove(b);
	}

	@Test
	void knockedOutPlayersKeyMessagesAreRefused() {
		v.vampire = 1;
		v.knockedout = true;
		// While knocked out, the strength key must neither switch strength on nor send the
		// "Strength On.." line.
		String out = Launcher.run("key VAMPIRE_STRENGTH");
		assertFalse(v.strength || out.contains("Strength On.."), out);
		v.knockedout = false;
		// The same key works once the player is no longer knocked out, which shows the first
		// refusal came from the knockout.
		out = Launcher.run("key VAMPIRE_STRENGTH");
		assertTrue(v.strength, out);
		// Puts the shared variables back for the tests after this one.
		v.vampire = 0;
		v.strength = false;
	}

	@Test
	void remoteVisionTracksEntitiesAroundTheCamera() throws Exception {
		// The zombie is placed far from the player, so it starts untracked by them.
		Launcher.run("spawn minecraft:zombie 1000 64 1000");
		Entity zombie = null;
		// Picks the entity whose x is exactly 1000, the zombie just spawned.
		for (Entity e : p.m_284548_().allEntities())
			if (e.m_20185_() == 1000)
				zombie = e;
		// The accessor exposes the chunk map's tracked-entity table, looked up by the zombie's id.
		ChunkMap.TrackedEntity tracked = (ChunkMap.TrackedEntity) ((RemoteVisionChunkMapAccessor) p.m_284548_().m_7726_().f_8325_).tvdu$entities().get(zombie.m_19879_());
		String out = Launcher.run("setblock -3 -63 3 tvdu:pentagram_for_remote_viewing") + Launcher.run("useon -3 -63 3");
		for (String[] box : new String[][] { { "coordx", "1000" }, { "coordy", "64" }, { "coordz", "1000" } }) {
			// Fills the three coordinate boxes the same way a player would type them.
			Field f = Minecraft.getInstance().screen.getClass().getDeclaredField(box[0]);
			f.setAccessible(true);
			((EditBox) f.get(Minecraft.getInstance().screen)).m_94144_(box[1]);
		}
		assertFalse(tracked.seenBy().contains(p), out);
		out = Launcher.run("click 0");
		assertTrue(v.activevision, out);
		// Starting the vision is expected to add the player to the zombie's watchers even though
		// the player has not moved.
		assertTrue(tracked.seenBy().contains(p), out);
	}

	@Test
	void aStopOrderHoldsTheCompelledVillagerStillButLetsItFall() {
		v.psychic = 1;
		// Puts the player at a known spot so the villager's position can be given relative to it.
		p.m_7678_(0.5, -63, 0.5, 0, 0);
		Launcher.run("spawn villager 0.5 -62 2.5");
		Villager villager = null;
		// Keeps the last living villager found, which is the one just spawned.
		for (Entity e : p.m_284548_().allEntities())
			if (e instanceof Villager found && e.m_6084_())
				villager = found;
		// Opens the compulsion wheel and picks option 1, the stop order.
		String out = Launcher.run("key OPEN_COMPULSION_WHEEL") + Launcher.run("click 1");
		// The attempted move asks for 1 block in x and z and 0.25 down; only the fall is expected
		// to take effect.
		villager.m_6478_(MoverType.SELF, new Vec3(1, -0.25, 1));
		Vec3 held = villager.m_20182_();
		// After 10 ticks, option 2 on the wheel ends the order.
		out += Launcher.run("tick 10") + Launcher.run("key OPEN_COMPULSION_WHEEL") + Launcher.run("click 2");
		villager.m_6478_(MoverType.SELF, new Vec3(1, 0, 1));
		// Cleanup runs before the assertions so a failed check does not leave the villager or the
		// psychic value behind.
		v.psychic = 0;
		villager.m_146870_();
		assertEquals(new Vec3(0.5, -62.25, 2.5), held, out);
		// Once released, the same kind of move is expected to carry the villager a full block in x
		// and z.
		assertEquals(new Vec3(1.5, -63, 3.5), villager.m_20182_(), out);
	}

	@Test
	void hopesFlameCircleKeepsTheTargetAndThePlayerInside() {
		v.witch = 1;
		v.witchleveltraditional = 5;
		v.magiccurrent = 1000;
		p.m_7678_(100.5, 64, 100.5, 0, 0);
		// The zombie stands 4 blocks from the player, and the chat spell then lights a circle
		// around both.
		String out = Launcher.run("spawn minecraft:zombie 100.5 64 104.5") + Launcher.run("ignis ubique") + Launcher.run("tick");
		Zombie zombie = null;
		for (Entity e : p.m_284548_().allEntities())
			if (e instanceof Zombie found && e.m_6084_())
				zombie = found;
		// Pushes the zombie 10 blocks sideways and half a block down; only the drop is expected,
		// leaving it at (100.5, 63.5, 104.5).
		zombie.m_6478_(MoverType.SELF, new Vec3(10, -0.5, 0));
		// A movement packet asks to move the player 20 blocks away; the circle is expected to keep
		// them at the starting position.
		p.f_8906_.handleMovePlayer(new ServerboundMovePlayerPacket.Pos(120.5, 64, 100.5, true));
		Vec3 player = p.m_20182_();
		// Clears the circle and the other state before the assertions so a failure cannot leave
		// the circle holding later tests.
		FlameCircle.clear(p.m_20148_());
		zombie.m_146870_();
		v.witch = 0;
		v.witchleveltraditional = 0;
		p.m_7678_(0.5, -63, 0.5, 0, 0);
		assertEquals(new Vec3(100.5, 63.5, 104.5), zombie.m_20182_(), out);
		assertEquals(new Vec3(100.5, 64, 100.5), player, out);
	}
}
