package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.mcreator.tvdu.mixin.RemoteVisionChunkMapAccessor;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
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
		ServerPlayer b = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Bee".getBytes(StandardCharsets.UTF_8)), "Bee"));
		TvduModVariables.PlayerVariables bv = TvduModVariables.variables(b).orElse(null);
		bv.started = true;
		bv.magiccurrent = 500;
		CompoundTag saved = bv.serializeNBT(), ledger = new CompoundTag(), grants = new CompoundTag();
		grants.m_128347_(UUID.nameUUIDFromBytes("blade".getBytes(StandardCharsets.UTF_8)).toString(), 200);
		ledger.m_128365_("Grants", grants);
		ledger.m_128347_("Last", 500);
		saved.m_128365_("TundeMagic", ledger);
		bv.deserializeNBT(saved);
		Launcher.server.getPlayerList().placeNewPlayer(b);
		assertEquals(300, bv.magiccurrent);
		assertTrue(bv.serializeNBT().m_128469_("TundeMagic").m_128456_(), bv.serializeNBT().toString());
		Launcher.server.getPlayerList().remove(b);
	}

	@Test
	void knockedOutPlayersKeyMessagesAreRefused() {
		v.vampire = 1;
		v.knockedout = true;
		String out = Launcher.run("key VAMPIRE_STRENGTH");
		assertFalse(v.strength || out.contains("Strength On.."), out);
		v.knockedout = false;
		out = Launcher.run("key VAMPIRE_STRENGTH");
		assertTrue(v.strength, out);
		v.vampire = 0;
		v.strength = false;
	}

	@Test
	void remoteVisionTracksEntitiesAroundTheCamera() throws Exception {
		Launcher.run("spawn minecraft:zombie 1000 64 1000");
		Entity zombie = null;
		for (Entity e : p.m_284548_().allEntities())
			if (e.m_20185_() == 1000)
				zombie = e;
		ChunkMap.TrackedEntity tracked = (ChunkMap.TrackedEntity) ((RemoteVisionChunkMapAccessor) p.m_284548_().m_7726_().f_8325_).tvdu$entities().get(zombie.m_19879_());
		String out = Launcher.run("setblock -3 -63 3 tvdu:pentagram_for_remote_viewing") + Launcher.run("useon -3 -63 3");
		for (String[] box : new String[][] { { "coordx", "1000" }, { "coordy", "64" }, { "coordz", "1000" } }) {
			Field f = Minecraft.getInstance().screen.getClass().getDeclaredField(box[0]);
			f.setAccessible(true);
			((EditBox) f.get(Minecraft.getInstance().screen)).m_94144_(box[1]);
		}
		assertFalse(tracked.seenBy().contains(p), out);
		out = Launcher.run("click 0");
		assertTrue(v.activevision, out);
		assertTrue(tracked.seenBy().contains(p), out);
	}
}
