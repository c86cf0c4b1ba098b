/*
 * Drives the mod's member features through the Launcher's text commands (ticks, gives, key
 * presses, spoken spell phrases and slash commands) and checks the player variables, persistent
 * data, effects, entities and chat output that result. One server player and its variables object
 * are fetched once for the class and shared by every test. Before each test that player becomes a
 * level-1 witch with 100 of 100 magic, and after each the witch fields, magic and dead flag are
 * zeroed. Tests needing more players build extra ServerPlayer instances with offline-style
 * profiles and place them on the server, most removing them again at the end. Assertions mostly
 * pass the collected command output as their message, so a failure shows what the game printed.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.artifact.AccessoryEquipment;
import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.remains.RemainsData;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.psychicrealm.PsychicRealmData;
import net.mcreator.tvdu.social.GroupAction;
import net.mcreator.tvdu.social.GroupData;
import net.mcreator.tvdu.social.GroupNetwork;
import net.mcreator.tvdu.social.Groups;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.launcher.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MemberJobsTest {
	static ServerPlayer p;
	static TvduModVariables.PlayerVariables v;

	/**
	 * Runs once for the class: boots the launcher and caches the player and its variables, and
	 * orElse(null) makes a missing variables object fail later as a NullPointerException.
	 */
	@BeforeAll
	static void boot() {
		Launcher.boot();
		p = Launcher.player();
		v = TvduModVariables.variables(p).orElse(null);
	}

	/**
	 * Baseline for every test: a level-1 witch with dark level 1 and a full 100-magic pool; tests
	 * that need a non-witch set v.witch back to 0 themselves.
	 */
	@BeforeEach
	void witch() {
		v.witch = 1;
		v.witchlevel = 1;
		v.witchleveldark = 1;
		v.magicmax = 100;
		v.magiccurrent = 100;
	}

	@AfterEach
	void reset() {
		// The chained assignment zeroes all five fields in one statement; other fields a test
		// changes (vampire, werewolf, lifelink and so on) are restored inside that test, not here.
		v.witch = v.witchlevel = v.witchleveldark = v.magicmax = v.magiccurrent = 0;
		v.dead = false;
		p.m_21219_();
		p.m_6915_();
	}

	@Test
	void spokenAquaRespiratioGivesWaterBreathing() {
		// Speaks the phrase and then runs one tick so the effect, cost and cooldown the cast
		// applies can be read back.
		String out = Launcher.run("aqua respiratio") + Launcher.run("tick");
		MobEffectInstance breath = p.m_21124_(MobEffects.f_19608_);
		assertNotNull(breath, out);
		// The 998 to 1000 window allows for a tick or two passing after the effect was applied;
		// the cooldown check below uses the same window.
		assertTrue(breath.m_19557_() >= 998 && breath.m_19557_() <= 1000, breath.toString());
		// Starting from 100, the cast leaves 85, a cost of 15; the upper bound of 85.1 tolerates a
		// little regeneration during the tick.
		assertTrue(v.magiccurrent >= 85 && v.magiccurrent < 85.1, "magic " + v.magiccurrent);
		int cooldown = p.getPersistentData().m_128451_("aqua respiratio");
		assertTrue(cooldown >= 998 && cooldown <= 1000, "cooldown " + cooldown);
	}

	// A level-5 witch, the level ageing reaches, gets the level-4 tier of resistus kinto and saturus, not the weakest.
	@Test
	void spokenResistusKintoAndSaturusAtLevelFiveGetTheLevelFourTier() {
		v.witchlevel = 5;
		v.witchleveldark = 5;
		v.magiccurrent = 1000;
		// The 20 ticks between the two phrases keep the two casts apart, and the final tick lets
		// the second one apply.
		String out = Launcher.run("resistus kinto") + Launcher.run("tick 20") + Launcher.run("saturus") + Launcher.run("tick");
		// Cooldowns and the next-cast key are removed before asserting, so a failing assertion
		// does not leave them behind for later tests.
		for (String key : List.of("resistus", "saturus", "tvdu_book_next_cast"))
			p.getPersistentData().m_128473_(key);
		MobEffectInstance resistance = p.m_21124_(MobEffects.f_19606_), saturation = p.m_21124_(MobEffects.f_19618_);
		// Amplifiers count from 0, so amplifier 3 is the fourth tier; the duration floors of 3900
		// and 240 ticks separate that tier from shorter ones.
		assertTrue(resistance != null && resistance.m_19564_() == 3 && resistance.m_19557_() > 3900, out);
		assertTrue(saturation != null && saturation.m_19564_() == 3 && saturation.m_19557_() > 240, out);
	}

	@Test
	void crystalClusterEffectKeepsAmythWhileItLasts() {
		// Places the cluster two blocks west of where the mob is spawned at x 22.
		Launcher.run("setblock 20 -63 20 crystal_cluster");
		Launcher.run("spawn vampire 22 -63 20");
		LivingEntity mob = null;
		// Finds the spawned mob by its exact x of 22; if nothing matches, mob stays null and the
		// next assertion throws.
		for (Entity e : p.m_9236_().allEntities())
			if (e != p && e instanceof LivingEntity l && l.m_20185_() == 22)
				mob = l;
		String out = Launcher.run("tick 3");
		assertTrue(mob.m_21023_(TvduModMobEffects.CRYSTAL_CLUSTER_EFFECT.get()), out);
		// With the block gone, the mob keeps only the effect it already has, so what follows shows
		// that effect's own tick and its expiry.
		Launcher.run("setblock 20 -63 20 air");
		// Cleared by hand so the next tick has to set it again, which proves the effect's tick
		// writes the flag.
		mob.getPersistentData().m_128379_("amyth", false);
		Launcher.run("tick");
		assertTrue(mob.getPersistentData().m_128471_("amyth"), "the effect's tick did not set amyth");
		// Sixty more ticks let the effect run out; then both the effect and the amyth flag must be
		// gone.
		String after = Launcher.run("tick 60");
		assertFalse(mob.m_21023_(TvduModMobEffects.CRYSTAL_CLUSTER_EFFECT.get()), mob.m_21220_() + after);
		assertFalse(mob.getPersistentData().m_128471_("amyth"), "expiry did not clear amyth");
		mob.m_146870_();
	}

	@Test
	void covenRegenerationTargetAndUnlink() {
		// The UUID is derived from "OfflinePlayer:" plus the name, as an offline server does, so
		// Bee gets the identity the server would assign it.
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Bee".getBytes(StandardCharsets.UTF_8)), "Bee");
		ServerPlayer b = new ServerPlayer(Launcher.server, Launcher.server.overworld(), profile);
		Launcher.server.getPlayerList().placeNewPlayer(b);
		// The main player (named Dev, as the accept command shows) creates coven Moon and invites
		// Bee, and Bee accepts through its own command source.
		String out = Launcher.run("/coven create Moon") + Launcher.run("/coven invite Bee");
		Launcher.server.getCommands().performPrefixedCommand(b.m_20203_(), "/coven accept Dev");
		assertTrue(Groups.same(p, b), out + b.receivedMessages());
		// A coven member nearby adds 5% to magic regeneration.
		b.m_6021_(p.m_20185_(), p.m_20186_(), p.m_20189_());
		v.magiccurrent = 0;
		v.magicregen = 2;
		out = Launcher.run("tick");
		// Worked: regen 2 with the 5% bonus is 2 × 1.05 = 2.1 in one tick from 0; the 1e-9
		// tolerance absorbs floating-point error.
		assertEquals(2.1, v.magiccurrent, 1e-9, out);
		v.magiccurrent = 100;
		v.magicregen = 0.025;
		// MenuAction messages are built from the open menu's id, so the info sheet has to be open
		// before the two actions below are sent.
		out = Launcher.run("key PLAYER_INFORMATION");
		assertTrue(p.f_36096_ instanceof PlayerInfoSheetMenu, out);
		// Sent as from the client; the tick afterwards lets the server handle it, store Bee's UUID
		// and report the target.
		GroupNetwork.CHANNEL.sendToServer(new GroupNetwork.MenuAction(p.f_36096_.f_38840_, false, GroupAction.TARGET, b.m_20148_(), ""));
		out = Launcher.run("tick");
		assertEquals(b.m_20148_(), p.getPersistentData().m_128342_("tvdu_coven_target"));
		assertTrue(out.contains("Spell target: Bee"), out);
		GroupData.Group g = Groups.of(p, false);
		// The link is set directly on the group object so UNLINK has something to end, and the
		// assertion reads that same object back.
		g.linked = true;
		GroupNetwork.CHANNEL.sendToServer(new GroupNetwork.MenuAction(p.f_36096_.f_38840_, false, GroupAction.UNLINK, null, ""));
		out = Launcher.run("tick");
		assertFalse(g.linked);
		assertTrue(out.contains("Coven life link ended."), out);
	}

	// A helper who joins a shared cast and walks away before it fires leaves the caster to cast the spell alone.
	@Test
	void aSharedCastWhoseHelperLeftIsCastAlone() {
		// Hal is a second witch, placed two blocks east of the caster.
		ServerPlayer h = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Hal".getBytes(StandardCharsets.UTF_8)), "Hal"));
		Launcher.server.getPlayerList().placeNewPlayer(h);
		TvduModVariables.variables(h).orElse(null).witch = 1;
		h.m_6021_(p.m_20185_() + 2, p.m_20186_(), p.m_20189_());
		// Removes any aqua respiratio cooldown from an earlier cast and clears magiclock, so the
		// cast below is not refused for either.
		p.getPersistentData().m_128473_("aqua respiratio");
		v.magiclock = 0;
		try {
			// Both players turn channelling on; the caster then speaks and Hal joins the pending
			// cast.
			String out = Launcher.run("/tvduchannel on");
			Launcher.server.getCommands().performPrefixedCommand(h.m_20203_(), "/tvduchannel on");
			out += Launcher.run("aqua respiratio");
			Launcher.server.getCommands().performPrefixedCommand(h.m_20203_(), "/tvduchannel join");
			assertTrue(h.receivedMessages().toString().contains("You joined the spell."), out + h.receivedMessages());
			// Hal moves 20 blocks away before the 60 ticks pass, so the helper is gone when the
			// spell fires, and the caster must still receive the effect.
			h.m_6021_(p.m_20185_() + 20, p.m_20186_(), p.m_20189_());
			out += Launcher.run("tick 60");
			assertNotNull(p.m_21124_(MobEffects.f_19608_), out);
		} finally {
			// Runs even when an assertion fails: channelling off, cooldown and next-cast keys
			// removed, Hal taken off the server.
			Launcher.run("/tvduchannel off");
			p.getPersistentData().m_128473_("aqua respiratio");
			p.getPersistentData().m_128473_("tvdu_book_next_cast");
			Launcher.server.getPlayerList().remove(h);
		}
	}

	// Spoken in a blood circle by candlelight, holding another witch's blood, conjunctio pools the two witches' magic.
	@Test
	void spokenConjunctioSharesMagicWithTheBloodsOwner() {
		ServerPlayer c = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Cee".getBytes(StandardCharsets.UTF_8)), "Cee"));
		Launcher.server.getPlayerList().placeNewPlayer(c);
		TvduModVariables.variables(c).orElse(null).witch = 1;
		// The blood circle is given as a persistent flag and the candle as a 200-tick effect,
		// instead of being built in the world.
		p.getPersistentData().m_128379_("bloodcircle", true);
		p.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 200, 0));
		Launcher.run("give bottle_of_blood");
		// The held bottle's "owner" tag holds Cee's UUID as a string, which ties the blood to the
		// other witch.
		p.m_21205_().m_41784_().m_128359_("owner", c.m_20149_());
		String out = Launcher.run("conjunctio");
		assertTrue(ConjunctioMagic.linked(p), out);
		assertTrue(out.contains("| Your current magic is now shared."), out);
		// Unlinked and cleaned up here because @AfterEach resets none of this.
		ConjunctioMagic.unlink(p);
		p.getPersistentData().m_128473_("bloodcircle");
		p.getPersistentData().m_128473_("tvdu_book_next_cast");
		p.m_150109_().m_6211_();
		Launcher.server.getPlayerList().remove(c);
	}

	// Spoken in the nether, ex nihilo in carnem et ossa brings the dead owner of the held blood out of the overworld to the caster.
	@Test
	void spokenExNihiloBringsTheDeadOwnerIntoTheCastersDimension() {
		ServerPlayer w = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Wes".getBytes(StandardCharsets.UTF_8)), "Wes"));
		Launcher.server.getPlayerList().placeNewPlayer(w);
		TvduModVariables.variables(w).orElse(null).dead = true;
		ServerLevel nether = Launcher.server.m_129880_(Level.f_46429_);
		// Moves the caster into the nether while Wes stays in the overworld, marked dead.
		p.m_8999_(nether, 5.5, 70, 5.5, 0, 0);
		v.witchlevel = 8;
		v.magiccurrent = 10000;
		v.magiclock = 0;
		// Sets the two persistent flags and the candle effect that the ritual's conditions read,
		// beside the circle and items placed below.
		p.getPersistentData().m_128379_("skeleton", true);
		p.getPersistentData().m_128379_("wither", true);
		p.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 200, 0));
		String out = Launcher.run("setblock 5 70 5 blood_circle") + Launcher.run("give bottle_of_blood") + Launcher.run("give tessa_blood_tablet");
		p.m_21205_().m_41784_().m_128359_("owner", w.m_20149_());
		out += Launcher.run("ex nihilo in carnem et ossa");
		// The result is captured before cleanup, so the caster is returned to the overworld and
		// Wes removed even if the assertion at the end fails.
		boolean broughtOver = w.m_9236_() == nether;
		Launcher.run("setblock 5 70 5 air");
		p.m_8999_(Launcher.server.overworld(), 0.5, -63, 0.5, 0, 0);
		p.getPersistentData().m_128473_("skeleton");
		p.getPersistentData().m_128473_("wither");
		p.m_150109_().m_6211_();
		Launcher.server.getPlayerList().remove(w);
		assertTrue(broughtOver, out);
	}

	@Test
	void peaceWithNoOthersideRerollsAndEndsTheOldLife() {
		v.magicmax = 500;
		// Adding the player's UUID to the realm's peace set makes the next tick end this life;
		// with no Otherside it clears witch and magic and sets triggerreroll.
		PsychicRealmData.get(Launcher.server).peace.add(p.m_20148_());
		String out = Launcher.run("tick");
		assertEquals(0, v.witch, out);
		assertEquals(0, v.magicmax, out);
		assertTrue(v.triggerreroll, out);
		assertTrue(out.contains("| You have found peace. With no Otherside to receive you, your old life ends."), out);
		// The player is dead after that tick, so it is respawned and p and v reassigned; the
		// reroll flag on the new variables is cleared so later tests are not sent through a
		// reroll.
		assertFalse(p.m_6084_(), out);
		p = Launcher.server.getPlayerList().respawn(p, false);
		v = TvduModVariables.variables(p).orElse(null);
		v.triggerreroll = false;
	}

	/**
	 * Spawns a villager one block east of the player and returns the last living villager the
	 * level lists, or null if there is none.
	 */
	private static Villager villager() {
		Launcher.run("spawn villager " + (p.m_20185_() + 1) + " " + p.m_20186_() + " " + p.m_20189_());
		Villager found = null;
		for (Entity e : p.m_9236_().allEntities())
			if (e instanceof Villager villager && villager.m_6084_())
				found = villager;
		return found;
	}

	@Test
	void choosingWerewitchKeepsTheWitchSide() {
		// Replaces every variable with a fresh PlayerVariables' defaults and then posts the login
		// event, so the player goes through the first-join flow.
		v.deserializeNBT(new TvduModVariables.PlayerVariables().serializeNBT());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
		// The two clicks answer the flow that opens; the test expects witch 2 and werewolf 1, with
		// the magic pool kept unlocked.
		String out = Launcher.run("tick") + Launcher.run("click 1") + Launcher.run("click 2") + Launcher.run("tick");
		assertEquals(2, v.witch, out);
		assertEquals(1, v.werewolf, out);
		assertTrue(v.magicmax >= 100 && v.magiclock == 0, out);
		// Defaults are restored again so the werewolf side does not carry into later tests.
		v.deserializeNBT(new TvduModVariables.PlayerVariables().serializeNBT());
	}

	@Test
	void aVampireWearingHisDaylightRingKeepsItsProtection() {
		v.witch = 0;
		v.vampire = v.magiclock = 1;
		// "use" on the held ring claims it, and one item split off the hand stack is then worn in
		// accessory slot 3.
		String out = Launcher.run("give daylight_ring") + Launcher.run("use");
		AccessoryEquipment.get(p).setStackInSlot(3, p.m_21205_().m_41620_(1));
		out += Launcher.run("tick 40");
		// After 40 ticks the protection flag must be set from the worn ring; slot and flag are
		// then cleared by hand.
		assertTrue(p.getPersistentData().m_128471_("daylightring"), out);
		AccessoryEquipment.get(p).setStackInSlot(3, ItemStack.f_41583_);
		p.getPersistentData().m_128473_("daylightring");
		v.vampire = v.magiclock = 0;
	}

	// The necklace the daylight spell makes is claimed by a right-click as the ring is; worn, it protects its owner.
	@Test
	void aVampireWearingHisDaylightNecklaceKeepsItsProtection() {
		v.witch = 0;
		v.vampire = v.magiclock = 1;
		String out = Launcher.run("give daylight_necklace") + Launcher.run("use");
		// The necklace is worn in accessory slot 0 instead of the ring's slot 3, and the same flag
		// is checked.
		AccessoryEquipment.get(p).setStackInSlot(0, p.m_21205_().m_41620_(1));
		out += Launcher.run("tick 40");
		assertTrue(p.getPersistentData().m_128471_("daylightring"), out);
		AccessoryEquipment.get(p).setStackInSlot(0, ItemStack.f_41583_);
		p.getPersistentData().m_128473_("daylightring");
		v.vampire = v.magiclock = 0;
	}

	@Test
	void aWerewolfKillingAVillagerFeelsTheCurseTakeHold() {
		v.witch = 0;
		v.werewolf = 1;
		// Leaving the villager at 1 health lets one attack kill it; 45 ticks are then run before
		// checking the message and effect.
		villager().m_21153_(1);
		String out = Launcher.run("attack") + Launcher.run("tick 45");
		assertTrue(out.contains("| §4The moon calls to your blood. The curse takes hold."), out);
		assertNotNull(p.m_21124_(MobEffects.f_19600_), out);
		v.werewolf = 0;
	}

	// A hurt werewolf of the lowest levels heals through its regeneration too.
	@Test
	void aHurtYoungWerewolfHeals() {
		v.witch = 0;
		v.werewolf = 3;
		// Health and food both start at 10; after 100 ticks health must be above 10, and both are
		// refilled afterwards.
		p.m_21153_(10);
		p.m_36324_().m_38705_(10);
		String out = Launcher.run("tick 100");
		assertTrue(p.m_21223_() > 10, out);
		p.m_21153_(p.m_21233_());
		p.m_36324_().m_38705_(20);
		v.werewolf = v.magiclock = 0;
	}

	@Test
	void aHeadRipNamesTheSkullAfterTheVictim() {
		v.witch = 0;
		v.vampire = 4;
		Villager victim = villager();
		// Arms the head rip and then attacks the villager standing one block away.
		String out = Launcher.run("key HEAD_RIP") + Launcher.run("attack");
		// Takes the first inventory stack whose tag holds "tvdu_entity_type"; with none, the empty
		// stack makes the name check fail.
		ItemStack head = p.m_150109_().f_35974_.stream().filter(s -> s.m_41782_() && s.m_41783_().m_128441_("tvdu_entity_type")).findFirst().orElse(ItemStack.f_41583_);
		// Expected name is the victim's display name followed by "'s Head".
		assertEquals(victim.m_7755_().getString() + "'s Head", head.m_41786_().getString(), out);
		p.m_150109_().m_6211_();
		v.vampire = 0;
	}

	// A cloak the full moon exposed comes back when its owner dies before the minute is out.
	@Test
	void aCloakExposedByTheLocatorComesBackWhenItsOwnerDies() {
		ServerPlayer b = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dee".getBytes(StandardCharsets.UTF_8)), "Dee"));
		Launcher.server.getPlayerList().placeNewPlayer(b);
		TvduModVariables.variables(b).orElse(null).cloaked = 3;
		// Saves the day time so the finally block can undo the /time set 18000 below.
		long time = p.m_9236_().m_46468_();
		BlockPos at = p.m_20183_();
		v.witchlevel = 6;
		v.magiccurrent = 2000;
		v.ancientbloodline = true;
		p.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 200, 0));
		try {
			// Builds the ritual around the caster: blood circle at the feet, skull two blocks
			// east, amethyst cluster two blocks south, plus a bottle of blood.
			String out = Launcher.run("/time set 18000") + Launcher.run("setblock " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_() + " tvdu:blood_circle")
					+ Launcher.run("setblock " + (at.m_123341_() + 2) + " " + at.m_123342_() + " " + at.m_123343_() + " minecraft:skeleton_skull")
					+ Launcher.run("setblock " + at.m_123341_() + " " + at.m_123342_() + " " + (at.m_123343_() + 2) + " minecraft:amethyst_cluster") + Launcher.run("give bottle_of_blood");
			p.m_21205_().m_41784_().m_128359_("owner", b.m_20149_());
			out += Launcher.run("vitto brosche tarem car manifesto fen");
			// The spell strips Dee's cloak to 0; after the kill, respawn returns a new player
			// object, so Dee's variables are read again and must be back at 3.
			assertEquals(0, TvduModVariables.variables(b).orElse(null).cloaked, out);
			out += Launcher.run("/kill Dee");
			b = Launcher.server.getPlayerList().respawn(b, false);
			assertEquals(3, TvduModVariables.variables(b).orElse(null).cloaked, out);
		} finally {
			Launcher.run("/time set " + time);
			for (BlockPos pos : List.of(at, at.m_7918_(2, 0, 0), at.m_7918_(0, 0, 2)))
				Launcher.run("setblock " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " air");
			v.ancientbloodline = false;
			p.getPersistentData().m_128473_("tvdu_ancient_cast");
			p.getPersistentData().m_128473_("tvdu_ancient_LOCATOR");
			p.m_150109_().m_6211_();
			Launcher.server.getPlayerList().remove(b);
		}
	}

	// Two players life-linked to each other: a hit on one hurts the other once, and the linked hurt is not mirrored back.
	@Test
	void aHitOnALifeLinkedPlayerHurtsThePartnerOnce() {
		ServerPlayer a = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes(StandardCharsets.UTF_8)), "Alex"));
		Launcher.server.getPlayerList().placeNewPlayer(a);
		a.m_6021_(p.m_20185_(), p.m_20186_(), p.m_20189_());
		TvduModVariables.PlayerVariables av = TvduModVariables.variables(a).orElse(null);
		// Each player names the other as its link partner; "Dev" is the main player's name.
		v.lifelink = av.lifelink = true;
		v.lifelinkedname = "Alex";
		av.lifelinkedname = "Dev";
		try {
			// The attack hits Alex on the player's own spot; both drop from 20 to 19, one point
			// each, so the hurt crosses once and is not echoed back.
			String out = Launcher.run("attack");
			assertEquals(19, a.m_21223_(), out);
			assertEquals(19, p.m_21223_(), out);
		} finally {
			v.lifelink = false;
			v.lifelinkedname = "";
			p.m_21153_(p.m_21233_());
			Launcher.server.getPlayerList().remove(a);
		}
	}

	// Sanguines vinciant makes two links at 1500 each: 1500 magic is refused, not spent below 0 on them.
	@Test
	void sanguinesVinciantNeedsTheMagicForBothLinks() {
		ServerPlayer b = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Lia".getBytes(StandardCharsets.UTF_8)), "Lia"));
		Launcher.server.getPlayerList().placeNewPlayer(b);
		BlockPos at = p.m_20183_();
		v.witchlevelancestral = 5;
		// Max and current are both 1500: enough for one link, not for two (2 × 1500 = 3000).
		v.magicmax = v.magiccurrent = 1500;
		try {
			String out = Launcher.run("setblock " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_() + " tvdu:blood_circle") + Launcher.run("give bottle_of_blood 2")
					+ Launcher.run("give mugwort") + Launcher.run("give minecraft:lead");
			// One bottle goes to the off hand named "Lia"; the one left in the main hand is named
			// after the caster.
			ItemStack others = p.m_21205_().m_41620_(1);
			others.m_41784_().m_128359_("name", "Lia");
			p.m_21008_(InteractionHand.OFF_HAND, others);
			p.m_21205_().m_41784_().m_128359_("name", p.m_5446_().getString());
			out += Launcher.run("sanguines vinciant") + Launcher.run("tick 2");
			// A tolerance of 1 allows regeneration over the two ticks; no lifelink shows that
			// neither link was formed.
			assertEquals(1500, v.magiccurrent, 1, out);
			assertFalse(v.lifelink, out);
		} finally {
			Launcher.run("setblock " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_() + " air");
			v.witchlevelancestral = 0;
			v.lifelink = false;
			v.lifelinkedname = "";
			p.getPersistentData().m_128473_("tvdu_book_next_cast");
			p.m_150109_().m_6211_();
			Launcher.server.getPlayerList().remove(b);
		}
	}

	// With PvP off, another player's blood in the off hand is refused as it is in the main hand.
	@Test
	void withPvpOffBreatvisShamilLeavesTheOffHandBloodsOwnerAlone() {
		ServerPlayer e = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Eve".getBytes(StandardCharsets.UTF_8)), "Eve"));
		Launcher.server.getPlayerList().placeNewPlayer(e);
		BlockPos at = p.m_20183_();
		v.witchlevel = 8;
		v.magiccurrent = 10000;
		v.ancientbloodline = true;
		p.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 200, 0));
		// Turns PvP off for this test; the finally block turns it back on.
		Launcher.server.m_129997_(false);
		try {
			String out = Launcher.run("setblock " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_() + " tvdu:blood_circle")
					+ Launcher.run("setblock " + (at.m_123341_() + 2) + " " + at.m_123342_() + " " + at.m_123343_() + " minecraft:skeleton_skull")
					+ Launcher.run("setblock " + at.m_123341_() + " " + at.m_123342_() + " " + (at.m_123343_() + 2) + " minecraft:amethyst_cluster") + Launcher.run("give bottle_of_blood 2");
			// The off-hand bottle belongs to Eve and the main-hand bottle to the caster, so only
			// the off hand names another player.
			ItemStack others = p.m_21205_().m_41620_(1);
			others.m_41784_().m_128359_("owner", e.m_20149_());
			p.m_21008_(InteractionHand.OFF_HAND, others);
			p.m_21205_().m_41784_().m_128359_("owner", p.m_20149_());
			out += Launcher.run("breatvis shamil");
			assertTrue(out.contains("| Player rituals are disabled while PvP is off."), out);
			// Eve still at 20 health shows the refused ritual did nothing to her.
			assertEquals(20, e.m_21223_(), out);
		} finally {
			Launcher.server.m_129997_(true);
			for (BlockPos pos : List.of(at, at.m_7918_(2, 0, 0), at.m_7918_(0, 0, 2)))
				Launcher.run("setblock " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " air");
			v.ancientbloodline = false;
			p.m_150109_().m_6211_();
			Launcher.server.getPlayerList().remove(e);
		}
	}

	@Test
	void aPlayerKilledBySomeoneBecomesAGhostAndLeavesRemains() {
		ServerPlayer anchor = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Ana".getBytes(StandardCharsets.UTF_8)), "Ana"));
		Launcher.server.getPlayerList().placeNewPlayer(anchor);
		OthersideData d = OthersideData.get(Launcher.server);
		try {
			// Ana becomes the Otherside anchor and the Otherside is raised; 1000 damage from a
			// source built from Ana then kills the main player.
			String out = Launcher.run("/tvdu otherside anchor Ana") + Launcher.run("/tvdu otherside raise");
			p.m_6469_(p.m_269291_().m_269075_(anchor), 1000);
			// A death at another player's hand must register both a ghost and a remains entry
			// keyed by the dead player's UUID.
			assertTrue(d.ghosts.containsKey(p.m_20148_()), out);
			assertTrue(RemainsData.get(Launcher.server).latest.containsKey(p.m_20148_()), out);
		} finally {
			// Remains entities are discarded, the player respawned with p and v reassigned, and
			// the Otherside state reset in both its data and the map variables.
			for (Entity e : p.m_9236_().allEntities())
				if (e instanceof PlayerRemainsEntity)
					e.m_146870_();
			p = Launcher.server.getPlayerList().respawn(p, false);
			v = TvduModVariables.variables(p).orElse(null);
			d.active = false;
			d.anchor = null;
			d.ghosts.clear();
			TvduModVariables.MapVariables.get(p.m_9236_()).otherside = false;
			Launcher.server.getPlayerList().remove(anchor);
		}
	}

	@Test
	void aWaitingGhostSayingMeAdVitamRevocaReturnsToLife() {
		ServerPlayer anchor = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Ana".getBytes(StandardCharsets.UTF_8)), "Ana"));
		Launcher.server.getPlayerList().placeNewPlayer(anchor);
		OthersideData d = OthersideData.get(Launcher.server);
		v.ancientbloodline = true;
		v.witchlevel = v.witchlevelspirit = 8;
		v.magiccurrent = 750;
		double x = p.m_20185_(), y = p.m_20186_(), z = p.m_20189_();
		try {
			// Refused first because no Otherside is active; anchor, raise and enter then make Dev
			// a waiting ghost, and the second cast must return him.
			String out = Launcher.run("me ad vitam revoca");
			assertTrue(out.contains("| That soul is not available for revival."), out);
			out = Launcher.run("/tvdu otherside anchor Ana") + Launcher.run("/tvdu otherside raise") + Launcher.run("/tvdu otherside enter Dev");
			assertTrue(v.dead, out);
			out = Launcher.run("me ad vitam revoca");
			assertFalse(v.dead, out);
			assertTrue(out.contains("| You have returned to life."), out);
		} finally {
			// The player is put back where it stood before the test; the finally block also resets
			// the Otherside state.
			p.m_6021_(x, y, z);
			v.ancientbloodline = false;
			v.witchlevelspirit = 0;
			p.getPersistentData().m_128473_("tvdu_spirit_revive");
			p.getPersistentData().m_128473_("tvdu_book_next_cast");
			d.active = false;
			d.anchor = null;
			d.ghosts.clear();
			TvduModVariables.MapVariables.get(p.m_9236_()).otherside = false;
			Launcher.server.getPlayerList().remove(anchor);
		}
	}

	@Test
	void aGhostCanUseTheAnfangs() {
		// Set directly; using the anfangs must clear it, and @AfterEach clears it anyway.
		v.dead = true;
		String out = Launcher.run("give anfangs") + Launcher.run("use");
		assertFalse(v.dead, out);
		p.m_150109_().m_6211_();
	}

	@Test
	void aPlacedCandleIsNotBlue() {
		Launcher.run("setblock 3 -63 3 candle");
		// BLUE is a block-state property; a candle set by command must have it false.
		assertFalse(p.m_9236_().m_8055_(new BlockPos(3, -63, 3)).m_61143_(ReworkVisuals.BLUE));
		Launcher.run("setblock 3 -63 3 air");
	}
	// Resetting a Harvest member aborts the ritual and brings the witch already sacrificed back from the Ancestral Plane.
	@Test
	void resettingAHarvestMemberBringsTheSacrificedBackFromThePlane() {
		BlockPos at = p.m_20183_();
		BlockState floor = p.m_9236_().m_8055_(at.m_7495_());
		TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(p.m_9236_());
		double stage = map.harveststage;
		float yaw = p.m_146908_(), pitch = p.m_146909_();
		List<ServerPlayer> witches = new ArrayList<>();
		try {
			// Rings the player with salt dust on every block where dx or dz is ±8, the edge of a
			// 17 by 17 square: 17 × 4 − 4 = 64 blocks.
			for (int dx = -8; dx <= 8; dx++)
				for (int dz = -8; dz <= 8; dz++)
					if (Math.abs(dx) == 8 || Math.abs(dz) == 8)
						Launcher.run("setblock " + (at.m_123341_() + dx) + " " + at.m_123342_() + " " + (at.m_123343_() + dz) + " tvdu:salt_dust");
			Launcher.run("setblock " + at.m_123341_() + " " + (at.m_123342_() - 1) + " " + at.m_123343_() + " tvdu:concecrated_soil");
			// The ritual stage is set directly on the map variables; its old value was saved above
			// and is restored in finally.
			map.harveststage = 2;
			v.witchlevel = 3;
			v.witchlevelancestral = 7;
			v.ancestralwitch = true;
			String out = Launcher.run("give harvest_knife") + Launcher.run("face -90 0");
			// Each witch is put 1.5 blocks east, where the knife user facing yaw −90 reaches it,
			// is interacted with, then moved into a row 6.5 blocks south at x offsets −5.5, −3.5,
			// −1.5 and 0.5.
			for (String name : List.of("Ava", "Bo", "Cy", "Di")) {
				ServerPlayer w = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
				Launcher.server.getPlayerList().placeNewPlayer(w);
				TvduModVariables.PlayerVariables wv = TvduModVariables.variables(w).orElse(null);
				wv.witch = 1;
				wv.witchlevelancestral = 3;
				wv.ancestralwitch = true;
				w.m_6021_(at.m_123341_() + 1.5, at.m_123342_(), at.m_123343_() + 0.5);
				out += Launcher.run("interact");
				w.m_6021_(at.m_123341_() - 5.5 + witches.size() * 2, at.m_123342_(), at.m_123343_() + 6.5);
				witches.add(w);
			}
			// Killing Ava, the first witch sacrificed, moves her out of the overworld; resetting
			// Bo must then bring her back.
			out += Launcher.run("/kill Ava");
			assertNotEquals(Level.f_46428_, witches.get(0).m_9236_().m_46472_(), out);
			out += Launcher.run("/tvdu reset Bo");
			assertEquals(Level.f_46428_, witches.get(0).m_9236_().m_46472_(), out);
		} finally {
			for (int dx = -8; dx <= 8; dx++)
				for (int dz = -8; dz <= 8; dz++)
					if (Math.abs(dx) == 8 || Math.abs(dz) == 8)
						Launcher.run("setblock " + (at.m_123341_() + dx) + " " + at.m_123342_() + " " + (at.m_123343_() + dz) + " air");
			// Restores the block under the player that the consecrated soil replaced.
			p.m_9236_().m_46597_(at.m_7495_(), floor);
			map.harveststage = stage;
			Launcher.run("face " + yaw + " " + pitch);
			v.witchlevelancestral = 0;
			v.ancestralwitch = false;
			p.getPersistentData().m_128473_(WitchSpecialization.KEY);
			p.m_150109_().m_6211_();
			for (ServerPlayer w : witches)
				Launcher.server.getPlayerList().remove(w);
		}
	}

	@Test
	void fullResetCommandResetsTheNamedPlayer() {
		v.darksoul = true;
		v.started = true;
		String out = Launcher.run("/tvdu reset Dev");
		assertFalse(v.darksoul, out);
		assertFalse(v.started, out);
	}

	@Test
	void resetAndRerollRefuseANameThatIsNoPlayer() {
		v.started = true;
		String out = Launcher.run("/tvdu reset Nobody") + Launcher.run("/tvdu reroll Nobody");
		// With limit −1, split keeps trailing empty pieces, so pieces minus one counts the
		// matches: both commands must report the missing player, and started stays true.
		assertEquals(2, out.split("\\| No player was found", -1).length - 1, out);
		assertTrue(v.started, out);
		v.started = false;
	}

	@Test
	void venezGivesEachBleedingTargetsOwnBlood() {
		Villager villager = villager();
		// Every living non-player entity and the caster are given bleeding for 200 ticks, and the
		// inventory is emptied so only clots from venez are counted.
		for (Entity e : p.m_9236_().allEntities())
			if (e instanceof LivingEntity living && !(e instanceof ServerPlayer))
				living.m_7292_(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 200));
		p.m_7292_(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 200));
		p.m_150109_().m_6211_();
		String out = Launcher.run("venez");
		List<CompoundTag> clots = new ArrayList<>();
		for (int i = 0; i < p.m_150109_().m_6643_(); i++)
			if (p.m_150109_().m_8020_(i).m_150930_(TvduModItems.BLOODCLOTT.get()))
				clots.add(p.m_150109_().m_8020_(i).m_41783_());
		// Two clots are expected, one for the villager and one for the caster's own blood.
		assertEquals(2, clots.size(), out + clots);
		for (CompoundTag clot : clots)
			assertEquals(clot.m_128461_("owner").equals(p.m_20149_()), clot.m_128441_("witchtype"), clots.toString());
		p.m_150109_().m_6211_();
		villager.m_146870_();
	}
}
