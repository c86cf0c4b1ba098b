/*
 * Runs mod entities, keybinds, screens and client rendering through the Launcher and checks what
 * each job does to the player p, to spawned mobs or to the client. Boot happens once in
 * @BeforeAll, which stores p and v in static fields that every test uses. After each test, every
 * entity other than p gets m_146870_ and p is moved back to 0.5, -63, 0.5, the point the spawn
 * coordinates in these tests are placed around. all() lists live entities of one class in p's
 * level, which is how tests find what a command spawned. Tests set player variables back
 * themselves, calling markSyncDirty where the client reads them.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.Unpooled;

import net.mcreator.tvdu.client.RemoteCameraClient;
import net.mcreator.tvdu.entity.*;
import net.mcreator.tvdu.glamour.GlamourManager;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.RenderCustomizedwolfProcedure;
import net.mcreator.tvdu.remains.RemainsItem;
import net.mcreator.tvdu.vision.RemoteVisionManager;
import net.mcreator.tvdu.world.inventory.CustomizationScreenMenu;
import net.mcreator.tvdu.world.inventory.SkinChangerMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.network.NetworkHooks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntityJobsTest {
	/**
	 * Set once in boot and shared by every test; if no variables are attached, v stays null and
	 * tests that touch it throw.
	 */
	static ServerPlayer p;
	static TvduModVariables.PlayerVariables v;

	@BeforeAll
	static void boot() {
		Launcher.boot();
		p = Launcher.player();
		v = TvduModVariables.variables(p).orElse(null);
	}

	@AfterEach
	void clear() {
		// Every entity except p in p's level gets m_146870_, so counts taken with all() in the
		// next test start from what that test spawns.
		for (Entity e : p.m_9236_().allEntities())
			if (e != p)
				e.m_146870_();
		p.m_21219_();
		p.m_6915_();
		// p goes back to 0.5, -63, 0.5 with both angles 0, so "spawn ... 0.5 -63 3.5" style
		// coordinates are a fixed distance ahead in each test.
		p.m_7678_(0.5, -63, 0.5, 0, 0);
	}

	/**
	 * Keeps entities of class c that pass m_6084_, in allEntities order;
	 * vampireSpawnEggPicksSkinAndRing takes vampires.get(i) as the one it just spawned, so it
	 * depends on this order.
	 */
	static <T extends Entity> List<T> all(Class<T> c) {
		List<T> list = new ArrayList<>();
		for (Entity e : p.m_9236_().allEntities())
			if (c.isInstance(e) && e.m_6084_())
				list.add(c.cast(e));
		return list;
	}

	@Test
	void vampireSpawnEggPicksSkinAndRing() {
		Set<Integer> skins = new HashSet<>();
		boolean ring = false;
		// Up to 40 eggs are used, stopping early once two distinct skins and at least one daylight
		// ring have appeared; each egg goes at x = i, and the count must be i + 1 after each use.
		for (int i = 0; i < 40 && (skins.size() < 2 || !ring); i++) {
			Launcher.run("give vampire_spawn_egg");
			String out = Launcher.run("useon " + i + " 60 3");
			List<VampireEntity> vampires = all(VampireEntity.class);
			assertEquals(i + 1, vampires.size(), out);
			VampireEntity vampire = vampires.get(i);
			int skin = vampire.m_20088_().m_135370_(VampireEntity.DATA_skin);
			// The skin must be 1 to 7, and the renderer's texture path is built from it, e.g. skin
			// 3 gives tvdu:textures/entities/vampire_3.png.
			assertTrue(skin >= 1 && skin <= 7, "skin " + skin);
			skins.add(skin);
			assertEquals("tvdu:textures/entities/vampire_" + skin + ".png", Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(vampire).m_5478_(vampire).toString());
			ring |= vampire.m_20088_().m_135370_(VampireEntity.DATA_DaylightRing);
			CompoundTag saved = vampire.m_20240_(new CompoundTag());
			// The saved tag must carry the skin, hybrid and ring data keys.
			assertTrue(saved.m_128441_("Dataskin") && saved.m_128441_("DataHybrid") && saved.m_128441_("DataDaylightRing"), saved.toString());
		}
		assertTrue(skins.size() > 1 && ring, "the spawn procedure never picked a skin or ring: " + skins);
	}

	@Test
	void hunterHurtByPlayerGivesHimEffects() {
		Launcher.run("spawn monster_hunter 0.5 -63 2");
		// The only effects the hunter may put on p; any other effect fails the check below.
		List<MobEffect> given = List.of(TvduModMobEffects.VERVAIN_POTION_EFFECT.get(), TvduModMobEffects.DISRUPTION.get(), TvduModMobEffects.ANTI_REGEN.get(), MobEffects.f_19602_,
				MobEffects.f_216964_, MobEffects.f_19604_, MobEffects.f_19614_);
		String out = "";
		// Attacks repeat up to 30 times and stop as soon as p has any effect; the last output must
		// still report an attack.
		for (int i = 0; i < 30 && p.m_21220_().isEmpty(); i++)
			out = Launcher.run("attack");
		assertTrue(out.contains("attacked"), out);
		assertFalse(p.m_21220_().isEmpty(), out);
		p.m_21220_().forEach(e -> assertTrue(given.contains(e.m_19544_()), e.toString()));
	}

	// Bonnie Bennett (witch level 7) shoots the ossox projectile; the target it hits is slowed for 500 ticks.
	@Test
	void bonnieBennettsRangedAttackSlowsTheTargetHit() {
		Launcher.run("spawn bonnie_bennett 0.5 -63 2.5");
		// m_6504_ is invoked on the first Bonnie found, with p as the target, and up to 10 ticks
		// are run until p has MobEffects.f_19597_.
		all(BonnieBennettEntity.class).get(0).m_6504_(p, 1);
		String out = "";
		for (int i = 0; i < 10 && !p.m_21023_(MobEffects.f_19597_); i++)
			out += Launcher.run("tick");
		assertTrue(p.m_21023_(MobEffects.f_19597_), out + p.m_21220_());
		// The effect instance's m_19564_ must read 10.
		assertEquals(10, p.m_21124_(MobEffects.f_19597_).m_19564_(), out);
	}

	@Test
	void sirenHeadacheShotHitsTheMobAheadOnce() {
		v.siren = true;
		v.psychiclevel = 1;
		v.markSyncDirty();
		// p.m_36324_() is set to 10 here and must read 9 after the key press, so the shot costs
		// exactly one.
		p.m_36324_().m_38705_(10);
		Launcher.run("spawn vampire 0.5 -63 3.5");
		VampireEntity target = all(VampireEntity.class).get(0);
		// The key is pressed only after a tick that follows markSyncDirty; the siren flags are
		// cleared straight after, before any assertion, so a failure cannot leave them set.
		String out = Launcher.run("tick") + Launcher.run("key KEYBIND_SIREN_HEADACHE") + Launcher.run("tick 5");
		v.siren = false;
		v.psychiclevel = 0;
		v.markSyncDirty();
		assertEquals(9, p.m_36324_().m_38702_(), out);
		// Each of the five effects must be on the vampire after 5 ticks.
		for (MobEffect e : List.of(TvduModMobEffects.DISRUPTION.get(), MobEffects.f_19604_, MobEffects.f_216964_, MobEffects.f_19613_, MobEffects.f_19597_))
			assertTrue(target.m_21023_(e), e + " missing: " + target.m_21220_() + "\n" + out);
		// the shot passes through (pierce level 1) and does not hit again, so the 100-tick effects run out; the vampire may fight
		// back, and the player is kept alive through it
		for (int i = 0; i < 10; i++) {
			Launcher.run("tick 10");
			p.m_21153_(p.m_21233_());
		}
		assertTrue(target.m_21220_().isEmpty(), target.m_21220_().toString());
		assertTrue(p.m_21220_().isEmpty(), p.m_21220_().toString());
	}

	@Test
	void sirenLurePullsTheAimedMobThatLandsOnTheFloor() {
		v.siren = true;
		v.psychiclevel = 3;
		v.markSyncDirty();
		p.m_36324_().m_38705_(10);
		// The zombie starts at z 8.5; after the key and 20 ticks it must be below z 4.5, so it was
		// pulled more than 4 blocks, and it must be at y -63 and pass m_20096_.
		Launcher.run("spawn minecraft:zombie 0.5 -63 8.5");
		Zombie zombie = all(Zombie.class).get(0);
		String out = Launcher.run("tick 2") + Launcher.run("key KEYBIND_SIREN_SPELL") + Launcher.run("tick 20");
		v.siren = false;
		v.psychiclevel = 0;
		v.markSyncDirty();
		assertEquals(9, p.m_36324_().m_38702_(), out);
		assertTrue(zombie.m_20189_() < 4.5, out + zombie);
		assertEquals(-63, zombie.m_20186_(), out + zombie);
		assertTrue(zombie.m_20096_(), out + zombie);
	}

	@Test
	void customizationScreenShowsTheFurForm() {
		v.furcolour = 5;
		v.markSyncDirty();
		// One tick, the PLAYER_INFORMATION key and a click on button 1 must leave a container
		// screen whose menu is the customization menu.
		String out = Launcher.run("tick") + Launcher.run("key PLAYER_INFORMATION") + Launcher.run("click 1");
		assertTrue(Minecraft.getInstance().screen instanceof AbstractContainerScreen<?> s && s.getMenu() instanceof CustomizationScreenMenu, out);
		AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Minecraft.getInstance().screen;
		// The screen is rendered once before the procedure's entity is read from the menu's world
		// and entity.
		screen.m_88315_(new GuiGraphics(), 0, 0, 0);
		CustomizationScreenMenu menu = (CustomizationScreenMenu) screen.getMenu();
		Entity fur = RenderCustomizedwolfProcedure.execute(menu.world, menu.entity);
		assertTrue(fur instanceof Fur5Entity && fur.m_6095_() == TvduModEntities.FUR_5.get(), String.valueOf(fur));
		v.furcolour = 0;
		v.markSyncDirty();
		Launcher.run("tick");
		// furcolour 0 falls to Fur1Entity; the test then leaves furcolour at 1, not 0.
		assertTrue(RenderCustomizedwolfProcedure.execute(menu.world, menu.entity) instanceof Fur1Entity);
		v.furcolour = 1;
		v.markSyncDirty();
	}

	@Test
	void visionGiverStartsTheRemoteCameraAtTheVisionPoint() {
		v.visionx = 40;
		v.visiony = 70;
		v.visionz = -12;
		String out = Launcher.run("give vision_giver") + Launcher.run("use");
		p.m_150109_().m_6211_();
		assertTrue(RemoteCameraClient.isActive(), out);
		// The camera entity must sit at the vision point raised by 1.6 in y: 70 becomes 71.6.
		assertEquals(new Vec3(40, 71.6, -12), Minecraft.getInstance().m_91288_().m_20182_(), out);
		Launcher.run("tick 100");
		// After 100 ticks the remote camera must have ended.
		assertFalse(RemoteCameraClient.isActive());
	}

	@Test
	void aPlayerJoiningShowsTheVisionGiversHolderTheNewcomer() {
		// "player Eve" joins Eve and "player Dev" switches back, so p holds the vision giver when
		// the newcomer arrives; Eve is removed before the check.
		String out = Launcher.run("give vision_giver") + Launcher.run("player Eve") + Launcher.run("player Dev");
		p.m_150109_().m_6211_();
		Launcher.server.getPlayerList().remove(Launcher.server.getPlayerList().getPlayerByName("Eve"));
		assertTrue(RemoteVisionManager.isActive(p), out);
		// 100 ticks are run here, the same span after which
		// visionGiverStartsTheRemoteCameraAtTheVisionPoint sees its camera stop.
		Launcher.run("tick 100");
	}

	@Test
	void aPlayingClipPosesThePlayerModelWhileItRenders() {
		// the data's clips rotate by 0 for one tick; the pain reaction's head rotation replaces the look, rendered before that tick
		String out = Launcher.run("/tvdu animation play Dev tvdu:pain_reaction 40");
		LocalPlayer local = Minecraft.getInstance().player;
		PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(local);
		// The head rotation is set to 0.7 so the Pre event's pose can be told apart; the Post
		// event must restore 0.7.
		renderer.m_7200_().f_102808_.f_104203_ = 0.7F;
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(local, renderer, 0, new PoseStack(), null, 0));
		float posed = renderer.m_7200_().f_102808_.f_104203_;
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(local, renderer, 0, new PoseStack(), null, 0));
		// The clip is stopped before the assertions so a failure does not leave it playing.
		Launcher.run("/tvdu animation stop Dev");
		assertEquals(0, posed, out);
		assertEquals(0.7F, renderer.m_7200_().f_102808_.f_104203_);
	}

	@Test
	void skinChangerButtonCopiesTheSkinOfTheBloodsOwner() {
		String out = Launcher.run("player Cy") + Launcher.run("player Dev") + Launcher.run("give bloodclott");
		ServerPlayer cy = Launcher.server.getPlayerList().getPlayerByName("Cy");
		LocalPlayer local = Minecraft.getInstance().player;
		Object own = local.getSkinTextureLocation();
		// The held bloodclott's owner tag is set to Cy's m_20149_ value, and the skin changer menu
		// is opened on p at p's block position, which the menu reads from the buffer.
		p.m_21205_().m_41784_().m_128359_("owner", cy.m_20149_());
		NetworkHooks.openScreen(p, new SimpleMenuProvider((id, inv, pl) -> new SkinChangerMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(p.m_20183_())), Component.literal("skin")), p.m_20183_());
		out += Launcher.run("click 0");
		assertTrue(out.contains("Glamour accepted: copying Cy"), out);
		assertNotEquals(own, local.getSkinTextureLocation(), out);
		// After the click, the local skin must differ from before and match the skin the client
		// connection lists for Cy.
		assertEquals(Minecraft.getInstance().m_91403_().m_104949_(cy.m_20148_()).getSkinLocation(), local.getSkinTextureLocation(), out);
		GlamourManager.clear(p);
		p.m_150109_().m_6211_();
		Launcher.server.getPlayerList().remove(cy);
	}

	@Test
	void theOthersideTakesTheEnteredAndABodyIsPickedUpLaidDownAndGoesOnRevival() {
		// Bea joins and Dev is switched back to; an anchor is set on Dev and the otherside is
		// raised before Bea is sent in, and she must then be a ghost.
		String out = Launcher.run("player Bea") + Launcher.run("player Dev") + Launcher.run("/tvdu otherside anchor Dev") + Launcher.run("/tvdu otherside raise")
				+ Launcher.run("/tvdu otherside enter Bea");
		ServerPlayer bea = Launcher.server.getPlayerList().getPlayerByName("Bea");
		assertTrue(OthersideSystem.isGhost(bea), out);
		// Reviving and then killing Bea must leave exactly one remains entity after a tick.
		out += Launcher.run("/tvdu otherside revive Bea") + Launcher.run("/kill Bea") + Launcher.run("tick");
		assertEquals(1, all(PlayerRemainsEntity.class).size(), out);
		// Interacting picks the body up: the entity is gone and the held item's Owner is Bea's
		// UUID; using it on the floor lays one body back down.
		out += Launcher.run("interact");
		assertTrue(all(PlayerRemainsEntity.class).isEmpty(), out);
		assertEquals(bea.m_20148_(), RemainsItem.data(p.m_21205_()).m_128342_("Owner"), out);
		out += Launcher.run("useon 0 -64 3") + Launcher.run("tick");
		assertEquals(1, all(PlayerRemainsEntity.class).size(), out);
		// A second revive must use up the laid-down body.
		out += Launcher.run("/tvdu otherside revive Bea") + Launcher.run("tick");
		assertTrue(all(PlayerRemainsEntity.class).isEmpty(), out);
		Launcher.server.getPlayerList().remove(bea);
		Launcher.run("/tvdu otherside removeanchor");
		// With the anchor removed, setting collapseAt to 1 and ticking once must leave the
		// otherside inactive.
		OthersideData.get(Launcher.server).collapseAt = 1;
		Launcher.run("tick");
		assertFalse(OthersideSystem.active(Launcher.server));
	}

	@Test
	void aVillagerCompelledToLowerItsPricesTradesAtHalfPrice() {
		v.psychic = 1;
		Launcher.run("spawn villager 0.5 -63 2.5");
		Villager villager = all(Villager.class).get(0);
		// A trade whose first cost is 10 of Items.f_42415_ is added to the villager so the
		// compulsion's effect on price can be measured.
		MerchantOffer offer = new MerchantOffer(new ItemStack(Items.f_42415_, 10), ItemStack.f_41583_, new ItemStack(Items.f_42416_), 0, 12, 1, 0.05F);
		villager.m_6616_().add(offer);
		String out = Launcher.run("key OPEN_COMPULSION_WHEEL") + Launcher.run("click 3") + Launcher.run("interact");
		v.psychic = 0;
		// The count read through m_45352_ must fall from the 10 set above to 5, half.
		assertEquals(5, offer.m_45352_().m_41613_(), out);
	}

	@Test
	void skeletonsFleeATransformedWerewolf() {
		v.werewolf = 1;
		v.transformed = true;
		// The skeleton spawns 4 blocks ahead of p and one tick runs while p is a transformed
		// werewolf; the flags are reset and synced before the checks.
		String out = Launcher.run("spawn minecraft:skeleton 0.5 -63 4.5") + Launcher.run("tick");
		v.transformed = false;
		v.werewolf = 0;
		v.markSyncDirty();
		Launcher.run("tick");
		Skeleton skeleton = all(Skeleton.class).get(0);
		assertTrue(skeleton.m_21023_(MobEffects.f_19596_), out);
		// p stands at z 0.5 and the skeleton at z 4.5, so a positive z velocity means it is moving
		// away from p.
		assertTrue(skeleton.m_20184_().f_82481_ > 0, out + skeleton.m_20184_());
	}
}
