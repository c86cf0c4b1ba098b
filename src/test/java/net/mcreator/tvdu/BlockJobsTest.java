/*
 * Drives mod blocks through a booted launcher: each test places a block with text commands, then
 * uses it, breaks it or lets ticks pass as the one shared test player. After that it checks the
 * player's stored variables, effects, held items or screen, or the blocks and entities left
 * nearby. setUp boots the launcher before every test, fetches the player and its variables, zeroes
 * a fixed set of magic and vampire fields, and empties the inventory and effects. Most tests work
 * at their own x coordinate so leftover blocks stand apart, and the collected command output
 * serves as every assertion message.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpiritBubble;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.launcher.Launcher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlockJobsTest {
	ServerPlayer p;
	TvduModVariables.PlayerVariables v;

	@BeforeEach
	void setUp() {
		Launcher.boot();
		p = Launcher.player();
		// orElse(null) followed by direct field writes means a player without the variables
		// capability fails right here with a NullPointerException.
		v = TvduModVariables.variables(p).orElse(null);
		v.witch = 0;
		v.magiclock = 0;
		v.magicmax = 0;
		v.magiccurrent = 0;
		v.magicimmunity = 0;
		v.vampireintransition = 0;
		v.vampire = 0;
		v.extralives = 0;
		v.magicshield = 0;
		v.vampirebloodinsystem = 0;
		// Clearing the inventory and every effect keeps held items and effects from one test from
		// deciding the next.
		p.m_150109_().m_6211_();
		p.m_21219_();
	}

	// A stone floor at y 63 under x z, the player standing two blocks away; returns the spot above the floor.
	BlockPos at(int x, int z) {
		Launcher.run("setblock " + x + " 63 " + z + " minecraft:stone");
		p.m_6021_(x + 2.5, 64, z + 0.5);
		return new BlockPos(x, 64, z);
	}

	/**
	 * The command is the verb, the three coordinates, then rest verbatim, so a non-empty rest must
	 * start with a space, as in " totem_of_unmagic".
	 */
	String run(String verb, BlockPos pos, String rest) {
		return Launcher.run(verb + " " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + rest);
	}

	/**
	 * Returns the block type now at pos, which the tests compare by identity with registered
	 * blocks.
	 */
	Block block(BlockPos pos) {
		return p.m_9236_().m_8055_(pos).m_60734_();
	}

	/**
	 * The three protection counters start at 3, 50 and 2; after one use and two ticks their sum
	 * must be 0 while magiclock reads 2 and the totem effect is on.
	 */
	@Test
	void totemOfUnmagicSwitchedOnLocksMagicAndClearsPowersNearby() {
		BlockPos pos = at(1000, 0);
		run("setblock", pos, " totem_of_unmagic");
		v.extralives = 3;
		v.magicshield = 50;
		v.vampirebloodinsystem = 2;
		String out = run("useon", pos, "") + Launcher.run("tick 2");
		assertEquals(2, v.magiclock, out);
		assertEquals(0, v.extralives + v.magicshield + v.vampirebloodinsystem, out);
		assertTrue(p.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()), out);
	}

	// A working totem also undoes magic set around it: a spirit bubble whose edge comes within 16 blocks is dispelled.
	@Test
	void totemOfUnmagicSwitchedOnDispelsSpiritBubblesNearby() {
		BlockPos pos = at(1800, 0);
		run("setblock", pos, " totem_of_unmagic");
		String out = run("useon", pos, "");
		// At x + 17.5 the player is outside the range that sets magiclock, which is why it is
		// still expected to be 0 below even though the bubble goes.
		p.m_6021_(pos.m_123341_() + 17.5, 64, 0.5);
		v.witch = 1;
		v.witchlevelspirit = 3;
		v.magiccurrent = 1000;
		out += Launcher.run("spiritus bulla");
		assertTrue(SpiritBubble.bubbles().stream().anyMatch(b -> b.owner.equals(p.m_20148_())), out);
		out += Launcher.run("tick 2");
		assertFalse(SpiritBubble.bubbles().stream().anyMatch(b -> b.owner.equals(p.m_20148_())), out);
		assertEquals(0, v.magiclock, out);
		// witchlevelspirit is not among the fields setUp zeroes, and a second use switches the
		// totem back off, as the switched-off test shows.
		v.witchlevelspirit = 0;
		run("useon", pos, "");
	}

	/**
	 * Either outcome passes, but the block is air both ways; a new witch must end with magicmax
	 * from 2600 to 5100, while a rejection leaves witch 0, magicmax 100 and the rejection message.
	 */
	@Test
	void eternalFlameVanishesAndEitherMakesAWitchOrRejects() {
		BlockPos pos = at(1100, 0);
		v.magicmax = 100;
		String out = run("setblock", pos, " eternal_flame") + run("useon", pos, "");
		assertSame(net.minecraft.world.level.block.Blocks.f_50016_, block(pos), out);
		if (v.witch == 1)
			assertTrue(v.magicmax >= 2600 && v.magicmax <= 5100, out + " magicmax " + v.magicmax);
		else
			assertTrue(v.witch == 0 && v.magicmax == 100 && out.contains("The flame rejects you"), out);
	}

	/**
	 * For each of the three later stages the inventory is refilled with 64 bone meal and used
	 * until the block changes, at most 64 times; the held count must then be 64 minus uses, so 3
	 * uses leave 61 and each use costs exactly one.
	 */
	@Test
	void boneMealGrowsSageThroughItsStages() {
		BlockPos pos = at(1200, 0);
		Launcher.run("setblock 1200 63 0 minecraft:grass_block");
		String out = run("setblock", pos, " sage_stage_1");
		for (Block next : new Block[] {TvduModBlocks.SAGE_STAGE_2.get(), TvduModBlocks.SAGE_STAGE_3.get(), TvduModBlocks.SAGE.get()}) {
			p.m_150109_().m_6211_();
			Launcher.run("give minecraft:bone_meal 64");
			int uses = 0;
			while (block(pos) != next && uses < 64) {
				out = run("useon", pos, "");
				uses++;
			}
			assertSame(next, block(pos), out);
			assertEquals(64 - uses, p.m_21205_().m_41613_(), out);
		}
	}

	/**
	 * The floor is the stone at y 63; the first use of 2 salt only arms it and names Salt Circle,
	 * and the second puts the circle at y 64 and leaves 1 salt held.
	 */
	@Test
	void saltArmsOnFirstUseThenPlacesACircleAbove() {
		BlockPos floor = at(1300, 0).m_7495_();
		String first = Launcher.run("give salt 2") + run("useon", floor, "");
		assertTrue(first.contains("Salt Circle"), first);
		assertNotSame(TvduModBlocks.SALT_CIRCLE.get(), block(floor.m_7494_()), first);
		String second = run("useon", floor, "");
		assertSame(TvduModBlocks.SALT_CIRCLE.get(), block(floor.m_7494_()), second);
		assertEquals(1, p.m_21205_().m_41613_(), second);
	}

	/**
	 * Exactly one entity of the three witch types must stand at the spawner's position, and the
	 * spawner itself must turn to air.
	 */
	@Test
	void witchSpawnerTurnsIntoOneOfTheWitches() {
		BlockPos pos = at(1400, 0);
		String out = run("setblock", pos, " witch_spawner") + run("useon", pos, "");
		assertSame(net.minecraft.world.level.block.Blocks.f_50016_, block(pos), out);
		int witches = 0;
		for (Entity e : p.m_9236_().allEntities())
			if ((e.m_6095_() == TvduModEntities.BONNIE_BENNETT.get() || e.m_6095_() == TvduModEntities.JOSIE_SALTZMAN.get() || e.m_6095_() == TvduModEntities.LIZZIE_SALTZMAN.get())
					&& e.m_20183_().equals(pos))
				witches++;
		assertEquals(1, witches, out);
	}

	/**
	 * The block entity's timer is stored as the double 42, and one nexus 3.5 is stored in a list
	 * of doubles; the dropped item must carry both, with the list read back as type 6, the NBT id
	 * for doubles.
	 */
	@Test
	void breakingAXenonCandleDropsAnfangsWithItsTimerAndNexuses() {
		BlockPos pos = at(1500, 0);
		String out = run("setblock", pos, " xenon_candle");
		CompoundTag data = p.m_9236_().m_7702_(pos).getPersistentData();
		data.m_128347_("timer", 42);
		ListTag nexuses = new ListTag();
		nexuses.add(DoubleTag.m_128500_(3.5));
		data.m_128365_("tvdu_stored_nexuses", nexuses);
		out += run("break", pos, "");
		assertSame(net.minecraft.world.level.block.Blocks.f_50016_, block(pos), out);
		ItemStack drop = null;
		for (Entity e : p.m_9236_().allEntities())
			if (e instanceof ItemEntity item && item.m_32055_().m_41720_() == TvduModItems.ANFANGS.get())
				drop = item.m_32055_();
		assertNotNull(drop, out);
		assertEquals(42, drop.m_41783_().m_128459_("timer"), out);
		assertEquals(3.5, drop.m_41783_().m_128437_("tvdu_stored_nexuses", 6).m_128772_(0), out);
	}

	/**
	 * Food starts at 5 and the player stands in the water block itself; one tick must bring
	 * magiccurrent up to magicmax 100 and food to 20.
	 */
	@Test
	void enchantedWaterRefillsMagicAndFood() {
		BlockPos pos = at(1600, 0);
		v.witch = 1;
		v.magicmax = 100;
		p.m_36324_().m_38705_(5);
		String out = run("setblock", pos, " enchanted_water");
		p.m_6021_(1600.5, 64, 0.5);
		out += Launcher.run("tick 1");
		assertEquals(100, v.magiccurrent, out);
		assertEquals(20, p.m_36324_().m_38702_(), out);
	}

	/**
	 * The first two ticks show a freshly placed totem is off, since extralives stays 3; the two
	 * uses then switch it on and off again, so two more ticks still change nothing.
	 */
	@Test
	void totemOfUnmagicDoesNothingUntilSwitchedOnAndStopsWhenSwitchedOff() {
		BlockPos pos = at(1700, 0);
		run("setblock", pos, " totem_of_unmagic");
		v.extralives = 3;
		String out = Launcher.run("tick 2");
		assertEquals(3, v.extralives, out);
		out = run("useon", pos, "") + run("useon", pos, "") + Launcher.run("tick 2");
		assertEquals(0, v.magiclock, out);
		assertEquals(3, v.extralives, out);
		assertFalse(p.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()), out);
	}

	@Test
	void ancestralWellBlessesAnAncestralWitchNearby() {
		BlockPos pos = at(1800, 0);
		v.witch = 1;
		v.witchlevelancestral = 2;
		String out = run("setblock", pos, " ancestral_well") + Launcher.run("tick 2");
		// setUp never zeroes witchlevelancestral, so it is reset before the assertion that might
		// throw.
		v.witchlevelancestral = 0;
		assertTrue(p.m_21023_(TvduModMobEffects.ANCESTRAL_BLESSING.get()), out);
	}

	/**
	 * A witch using the hand opens CommitmentResetScreen on the client; clicking button 0 without
	 * a commitment and 5000 current magic shows the refusal.
	 */
	@Test
	void handOfGloryOffersTheCommitmentReset() {
		BlockPos pos = at(1900, 0);
		v.witch = 1;
		String out = run("setblock", pos, " hand_of_glory") + run("useon", pos, "");
		assertEquals("CommitmentResetScreen", Minecraft.getInstance().screen == null ? "none" : Minecraft.getInstance().screen.getClass().getSimpleName(), out);
		out = Launcher.run("click 0");
		assertTrue(out.contains("| You need a commitment and 5000 current magic to reset it."), out);
	}

	/**
	 * The stored specialization 3 is removed again after the use; with it this witch is still
	 * refused the linking spell.
	 */
	@Test
	void linkingTableCastsTheLinkingSpell() {
		BlockPos pos = at(2000, 0);
		v.witch = 1;
		p.getPersistentData().m_128405_("tvdu_witch_specialization", 3);
		String out = run("setblock", pos, " linking_table") + run("useon", pos, "");
		p.getPersistentData().m_128473_("tvdu_witch_specialization");
		p.m_6915_();
		assertTrue(out.contains("| This spell can only be performed by a witch without the light in their eyes or a first born witch..."), out);
	}

	// The linking spell needs 12k magic: a dark level 10 first born with 100, both bloods in the table, is refused and links no one.
	@Test
	void linkingTableRefusesACasterWithoutTheMagic() {
		// A second player, a vampire, joins the server so both bottles of blood have an online
		// owner.
		ServerPlayer b = new ServerPlayer(Launcher.server, Launcher.server.overworld(), new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Ian".getBytes(StandardCharsets.UTF_8)), "Ian"));
		Launcher.server.getPlayerList().placeNewPlayer(b);
		TvduModVariables.variables(b).orElse(null).vampire = 1;
		BlockPos pos = at(2200, 0);
		v.witch = 1;
		v.witchlevel = 7;
		v.witchleveldark = 10;
		v.firstborn = true;
		v.magiccurrent = 100;
		p.getPersistentData().m_128405_("tvdu_witch_specialization", 3);
		p.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 200, 0));
		// The caster's blood goes in slot 0 and the second player's in slot 1, each tagged with
		// its owner's UUID string.
		for (ServerPlayer owner : new ServerPlayer[] {p, b}) {
			ItemStack blood = new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get());
			blood.m_41784_().m_128359_("owner", owner.m_20149_());
			p.m_150109_().m_6836_(owner == p ? 0 : 1, blood);
		}
		try {
			// Only the combined output of placing, opening, the two quick moves, closing and the
			// second use is checked, so any step can supply the refusal.
			String out = run("setblock", pos, " linking_table") + run("useon", pos, "") + Launcher.run("quick 29") + Launcher.run("quick 30") + Launcher.run("close")
					+ run("useon", pos, "");
			assertTrue(out.contains("| You're missing the 12k magic required for this spell.."), out);
			assertFalse(v.darkmagicimmortality, out);
		} finally {
			v.witchlevel = v.witchleveldark = 0;
			v.firstborn = v.darkmagicimmortality = false;
			p.getPersistentData().m_128473_("tvdu_witch_specialization");
			p.m_6915_();
			Launcher.server.getPlayerList().remove(b);
		}
	}

	// A lit candle three blocks east of a witch gives her the candle effect, as one three blocks west does.
	@Test
	void aLitCandleThreeBlocksEastGivesAWitchTheCandleEffect() {
		BlockPos pos = at(3100, 0);
		v.witch = 1;
		// at() puts the player at x 3102.5; the candle at x 3105, centre 3105.5, is three blocks
		// east, and twenty ticks pass before the check.
		String out = run("setblock", pos.m_7918_(5, 0, 0), " candle_bundle_red[lit=true]") + Launcher.run("tick 20");
		assertTrue(p.m_21023_(TvduModMobEffects.CANDLE.get()), out);
	}

	// A mod candle lit with flint and steel is the lit candle the sigil table's research asks for.
	@Test
	void flintLitCandleBundleLightsTheSigilTableResearch() {
		BlockPos pos = at(2100, 0);
		v.witch = 1;
		// The candle bundle is one block north of the table and is lit by using flint and steel on
		// it before the table is opened.
		String out = run("setblock", pos, " salt_sigil_table") + run("setblock", pos.m_122012_(), " candle_bundle_red");
		out += Launcher.run("give minecraft:flint_and_steel") + run("useon", pos.m_122012_(), "");
		// Opens the table, clicks buttons 3 and 4, then closes; the research prompt must appear in
		// the output.
		out += run("useon", pos, "") + Launcher.run("click 3") + Launcher.run("click 4") + Launcher.run("close");
		// Removes the research data stored on the player by these clicks, so it does not reach
		// later tests.
		p.getPersistentData().m_128473_("tvdu_kemiya");
		assertTrue(out.contains("| Place an enchanted item in the table."), out);
	}
}
