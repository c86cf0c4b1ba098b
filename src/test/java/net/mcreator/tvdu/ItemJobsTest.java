/*
 * Hands items to the current player through Launcher "give" commands, uses them with "use",
 * "useon" or "attack", and checks the player variables, persistent data, inventory or targets each
 * item changes. fresh() boots, puts the player in survival, runs 20 ticks, empties the inventory
 * and returns the variables, which each test then sets to the values it relies on. held() formats
 * the main-hand stack for failure messages and for equality checks. "player NAME" joins or
 * switches the current player, so Launcher.player() returns whoever was named last.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.launcher.Launcher;

import org.junit.jupiter.api.Test;

class ItemJobsTest {
	// An empty inventory, survival, no item cooldowns left: the player variables are returned for the test to set.
	private static TvduModVariables.PlayerVariables fresh() {
		Launcher.boot();
		ServerPlayer p = Launcher.player();
		p.m_143403_(GameType.SURVIVAL);
		Launcher.run("tick 20");
		p.m_150109_().m_6211_();
		return TvduModVariables.variables(p).orElse(null);
	}

	/**
	 * Count, a space and the item, e.g. "5 elijah_diary" as compared in
	 * theGatesTheseItemsCheckHoldThemBack.
	 */
	private static String held() {
		ServerPlayer p = Launcher.player();
		return p.m_21205_().m_41613_() + " " + p.m_21205_().m_41720_();
	}

	@Test
	void studyingAGrimoireRaisesMaxMagicAndUsesTheBookUp() {
		TvduModVariables.PlayerVariables v = fresh();
		// magiclock must be 0 because a locked player does not study (see
		// theGatesTheseItemsCheckHoldThemBack); magicmax starts at 0 so one use must land it
		// between 2.5 and 5.
		v.magiclock = 0;
		v.magicmax = 0;
		Launcher.run("give grimoire");
		String out = Launcher.run("use");
		assertTrue(v.magicmax >= 2.5 && v.magicmax <= 5, out + v.magicmax);
		assertTrue(Launcher.player().m_21205_().m_41619_(), held());
		v.magicmax = 0;
	}

	@Test
	void aCreativePlayerCollectsALibraryBookByUsingIt() {
		fresh();
		ServerPlayer p = Launcher.player();
		// Creative mode is needed: in survival the same use points to the sigil table instead of
		// learning.
		p.m_143403_(GameType.CREATIVE);
		Launcher.run("give alchemy_grimoire");
		String out = Launcher.run("use");
		// Learned books are stored as boolean keys inside the tvdu_learned_grimoires compound of
		// persistent data, which is removed afterwards.
		assertTrue(p.getPersistentData().m_128469_("tvdu_learned_grimoires").m_128471_("alchemy_grimoire"), out);
		assertTrue(out.contains("| You learned Grimoire of Alchemy."), out);
		p.getPersistentData().m_128473_("tvdu_learned_grimoires");
		p.m_143403_(GameType.SURVIVAL);
	}

	@Test
	void drinkingHybridBloodPutsVampireBloodInTheSystemAndLeavesABowl() {
		TvduModVariables.PlayerVariables v = fresh();
		// All four fields start at 0; after one use, vampirebloodinsystem must be 1 and exactly
		// one Items.f_42399_ must be in the inventory.
		v.vampire = v.werewolf = v.vampirebloodinsystem = v.vampireintransition = 0;
		Launcher.run("give hybrid_blood_in_bowl");
		String out = Launcher.run("use");
		assertEquals(1, v.vampirebloodinsystem, out);
		assertEquals(1, Launcher.player().m_150109_().m_18947_(Items.f_42399_), out);
		v.vampirebloodinsystem = 0;
	}

	@Test
	void aWhiteOakStakeKillsAnOriginalVampireMobAndIsUsedUp() {
		fresh();
		ServerPlayer p = Launcher.player();
		// The vampire is spawned 1 block along x from p's current coordinates, in reach of the
		// attack command.
		Launcher.run("spawn vampire " + (p.m_20185_() + 1) + " " + p.m_20186_() + " " + p.m_20189_());
		LivingEntity victim = null;
		// victim ends up as the last live entity other than p in iteration order.
		for (Entity e : p.m_9236_().allEntities())
			if (e != p && e instanceof LivingEntity living && living.m_6084_())
				victim = living;
		// Rank 5 (an original) falls only to white oak; any other death is prevented by the mod.
		OthersideSystem.vars(victim).vampire = 5;
		Launcher.run("give white_oak_stake");
		String out = "";
		// Up to 60 rounds of an attack and 20 ticks run until the victim is dead; the stake must
		// be gone from the hand.
		for (int i = 0; i < 60 && victim.m_6084_(); i++) {
			out = Launcher.run("attack");
			Launcher.run("tick 20");
			// The vampire fights back; the player is kept alive through the fight.
			p.m_21153_(p.m_21233_());
		}
		assertFalse(victim.m_6084_(), out);
		assertTrue(p.m_21205_().m_41619_(), held());
	}

	@Test
	void aCovenInvitationHandsTheInvitedALetterThatAcceptsIt() {
		fresh();
		String out = Launcher.run("player Ivy") + Launcher.run("player Lea");
		ServerPlayer lea = Launcher.player();
		OthersideSystem.vars(lea).witch = 1;
		// Lea, made a witch, creates and invites; then Ivy becomes current and uses the item she
		// received.
		out += Launcher.run("/coven create Letters") + Launcher.run("/coven invite Ivy") + Launcher.run("player Ivy") + Launcher.run("use");
		ServerPlayer ivy = Launcher.player();
		// Both results are stored before the coven is disbanded and both players are removed, and
		// they are checked only afterwards, so a failed check cannot skip the cleanup.
		boolean joined = Groups.same(lea, ivy), usedUp = ivy.m_21205_().m_41619_();
		Launcher.run("player Lea");
		Launcher.run("/coven disband");
		Launcher.run("player Dev");
		Launcher.server.getPlayerList().remove(lea);
		Launcher.server.getPlayerList().remove(ivy);
		assertTrue(joined && usedUp, out);
	}

	@Test
	void theDaylightRingTakesItsOwnerAndTicksDaylightOnInTheInventory() {
		TvduModVariables.PlayerVariables v = fresh();
		ServerPlayer p = Launcher.player();
		v.magiclock = 0;
		// The daylightring flag is cleared first, so seeing it true after one use and one tick
		// proves the ring set it.
		p.getPersistentData().m_128473_("daylightring");
		Launcher.run("give daylight_ring");
		String out = Launcher.run("use") + Launcher.run("tick");
		assertEquals("Dev", p.m_21205_().m_41784_().m_128461_("owner"), out);
		assertTrue(p.getPersistentData().m_128471_("daylightring"), out);
		p.getPersistentData().m_128473_("daylightring");
	}

	@Test
	void theDebugAncestralItemTogglesTheAncestralWitchLevel() {
		TvduModVariables.PlayerVariables v = fresh();
		// Two uses toggle the ancestral level 0 → 10 → 0, so the test ends where it started.
		v.witchlevelancestral = 0;
		Launcher.run("give debug_ancestral");
		Launcher.run("use");
		assertEquals(10, v.witchlevelancestral);
		Launcher.run("use");
		assertEquals(0, v.witchlevelancestral);
	}

	@Test
	void elijahsDiaryProgressesAVampireAndIsReadUp() {
		TvduModVariables.PlayerVariables v = fresh();
		v.vampire = 1;
		v.vampirelevel = 0;
		Launcher.run("give elijah_diary 64");
		String out = "";
		int uses = 0;
		// Uses continue until vampirelevel leaves 0 or 64 uses are made; each use must consume one
		// diary, e.g. 3 uses leave 61.
		while (v.vampirelevel == 0 && uses < 64) {
			out = Launcher.run("use");
			uses++;
		}
		assertEquals(1, v.vampirelevel, out);
		assertTrue(out.contains("| Your vampire level has progressed..."), out);
		assertEquals(64 - uses, Launcher.player().m_21205_().m_41613_(), out);
		v.vampire = v.vampirelevel = 0;
	}

	@Test
	void theGatesTheseItemsCheckHoldThemBack() {
		TvduModVariables.PlayerVariables v = fresh();
		ServerPlayer p = Launcher.player();
		// A survival player is sent to the sigil table instead of learning the book.
		Launcher.run("give alchemy_grimoire");
		String out = Launcher.run("use");
		assertFalse(p.getPersistentData().m_128469_("tvdu_learned_grimoires").m_128471_("alchemy_grimoire"), out);
		assertTrue(out.contains("sigil table"), out);
		// magiclock stops studying: no magic and the grimoire is kept.
		p.m_150109_().m_6211_();
		v.magiclock = 1;
		v.magicmax = 0;
		Launcher.run("give grimoire");
		out = Launcher.run("use");
		assertEquals(0, v.magicmax, out);
		assertEquals("1 grimoire", held());
		v.magiclock = 0;
		// A non-vampire neither progresses nor uses up the diary.
		p.m_150109_().m_6211_();
		v.vampire = v.vampirelevel = 0;
		Launcher.run("give elijah_diary 5");
		for (int i = 0; i < 5; i++)
			out = Launcher.run("use");
		assertEquals(0, v.vampirelevel, out);
		assertEquals("5 elijah_diary", held());
	}

	// A sneaking player with an empty bottle draws a fed player's blood with the syringe; the player left without
	// magic immunity bleeds.
	@Test
	void drawingAnotherPlayersBloodWithTheSyringeLeavesThemBleeding() {
		fresh();
		ServerPlayer p = Launcher.player();
		// Alex joins and Dev becomes current again; Alex is moved 1 block along x from p so the
		// sneaking attack can reach him.
		String out = Launcher.run("player Alex") + Launcher.run("player Dev");
		ServerPlayer alex = Launcher.server.getPlayerList().getPlayerByName("Alex");
		alex.m_6021_(p.m_20185_() + 1, p.m_20186_(), p.m_20189_());
		out += Launcher.run("give syringe") + Launcher.run("give minecraft:glass_bottle") + Launcher.run("sneak on") + Launcher.run("attack")
				+ Launcher.run("sneak off");
		// The effect is read before Alex is removed, and the check runs after, so Alex is removed
		// even when it fails.
		boolean bleeding = alex.m_21023_(TvduModMobEffects.BLEEDING.get());
		Launcher.server.getPlayerList().remove(alex);
		assertTrue(bleeding, out);
	}

	@Test
	void venomOfTypeNMarksNInTheBodyOnUseAndOnHit() {
		TvduModVariables.PlayerVariables v = fresh();
		ServerPlayer p = Launcher.player();
		v.vemoninbody = 0;
		Launcher.run("give venom_type_3");
		String out = Launcher.run("use");
		// Using venom_type_3 must write 3 into the user's vemoninbody.
		assertEquals(3, v.vemoninbody, out);
		p.m_150109_().m_6211_();
		// p is moved to 1200.5, 64, 1200.5 and the witch is spawned 1 block along x from there.
		p.m_6021_(1200.5, 64, 1200.5);
		out = Launcher.run("spawn minecraft:witch 1201.5 64 1200.5");
		// The witch is looked up by the id after '#' in the spawn output; for example, output
		// ending "#42" gives entity 42.
		Entity witch = p.m_9236_().m_6815_(Integer.parseInt(out.substring(out.indexOf('#') + 1).trim()));
		Launcher.run("give venom_type_7");
		out = Launcher.run("attack");
		// Hitting with venom_type_7 must write 7 into the witch's own vemoninbody.
		assertEquals(7, OthersideSystem.vars(witch).vemoninbody, out);
		witch.m_146870_();
		v.vemoninbody = 0;
	}
}
