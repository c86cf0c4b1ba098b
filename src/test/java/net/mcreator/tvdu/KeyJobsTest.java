package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.MuseMagic;
import net.mcreator.tvdu.magic.client.SpellWheelScreen;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.launcher.Launcher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KeyJobsTest {
	static CompoundTag baseVars, baseData;
	TvduModVariables.PlayerVariables v;
	ServerPlayer p;

	// Each test starts from the player as logged in: variables, persistent data (cooldowns, wheels), no effects, empty inventory, full food, no screen.
	@BeforeEach
	void reset() {
		Launcher.boot();
		p = Launcher.player();
		v = TvduModVariables.variables(p).orElse(null);
		if (baseVars == null) {
			baseVars = v.serializeNBT();
			baseData = p.getPersistentData().m_6426_();
		}
		v.deserializeNBT(baseVars.m_6426_());
		for (String key : new ArrayList<>(p.getPersistentData().m_128431_()))
			p.getPersistentData().m_128473_(key);
		p.getPersistentData().m_128391_(baseData.m_6426_());
		p.m_21219_();
		p.m_150109_().m_6211_();
		p.m_36324_().m_38705_(20);
		Minecraft.getInstance().m_91152_(null);
	}

	// Holds KEY down; while it is held, runs `during`; then releases it. Returns what the hold and release lines printed.
	static String hold(String key, Runnable during) {
		String out = Launcher.run("hold " + key);
		during.run();
		return out + Launcher.run("release " + key);
	}

	@Test
	void siphonIsOnWhileHeldAndOffAfterRelease() throws Exception {
		v.witch = 3;
		String out = hold("SIPHON", () -> assertTrue(v.siphoningothers));
		assertFalse(v.siphoningothers, out);
	}

	@Test
	void vampireSpeedStrengthAndSight() throws Exception {
		v.vampire = 1;
		String out = hold("VAMPIRE_SPEED", () -> {
			assertTrue(v.vampirespeed);
			Launcher.tick();
			assertTrue(p.m_21023_(MobEffects.f_19596_));
		});
		assertFalse(v.vampirespeed, out);
		assertFalse(p.m_21023_(MobEffects.f_19596_), out);
		out = Launcher.run("key VAMPIRE_STRENGTH");
		assertTrue(v.strength && out.contains("| Strength On.."), out);
		out = Launcher.run("key VAMPIRE_SIGHT");
		assertTrue(v.vampiresight && out.contains("| Eyes on"), out);
		out = Launcher.run("key VAMPIRE_SIGHT");
		assertTrue(!v.vampiresight && out.contains("| Eyes off"), out);
	}

	@Test
	void werewolfTransformsAfterThreeStages() {
		v.werewolf = 3;
		String out = Launcher.run("key WEREWOLF_TRANSFORM") + Launcher.run("tick 20");
		assertFalse(v.transformed, out);
		out += Launcher.run("tick 21");
		assertTrue(v.transformed, out);
	}

	@Test
	void spellWheelOpensStepsAndCasts() {
		v.witch = 1;
		v.magiccurrent = 100;
		String out = Launcher.run("key OPEN_SPELL_WHEEL");
		assertTrue(p.getPersistentData().m_128441_("tvdu_spell_wheels"), out);
		assertTrue(Minecraft.getInstance().screen instanceof SpellWheelScreen, out);
		out = Launcher.run("key NEXT_SPELL_WHEEL");
		assertTrue(out.contains("| Wheel 1, slot 1: Empty"), out);
		out = Launcher.run("key CAST_WHEEL_SPELL");
		assertTrue(out.contains("| This slot is empty."), out);
		p.getPersistentData().m_128469_("tvdu_spell_wheels").m_128359_("Spell0_0", "celeritas");
		out = Launcher.run("key CAST_WHEEL_SPELL");
		assertTrue(p.m_21023_(MobEffects.f_19596_) && v.magiccurrent == 85, out);
	}

	@Test
	void grimoireQuickCastsItsSpell() {
		v.witch = 1;
		v.magiccurrent = 100;
		Launcher.run("give personal_grimoire");
		p.m_21205_().m_41784_().m_128359_("spell", "celeritas");
		String out = Launcher.run("key CAST_GRIMOIRE");
		assertTrue(p.m_21023_(MobEffects.f_19596_) && v.magiccurrent == 85 && out.contains("Mea celeritas est auctus"), out);
	}

	@Test
	void psychicInvisibilitySpendsEnergy() {
		v.psychic = 1;
		v.energycurrent = 25;
		String out = Launcher.run("key PHYSIC_INVISIBILITY");
		assertTrue(v.invisiblity, out);
		assertEquals(15, v.energycurrent, out);
	}

	// A sneaking siren's toggle for those around leaves the siren's own invisibility as the press set it.
	@Test
	void aSneakingSirenStaysInvisibleAfterThePress() {
		v.psychic = 1;
		v.siren = true;
		v.energycurrent = 25;
		String out = Launcher.run("sneak on") + Launcher.run("key PHYSIC_INVISIBILITY") + Launcher.run("sneak off");
		assertTrue(v.invisiblity, out);
		assertEquals(15, v.energycurrent, out);
	}

	@Test
	void sirenSongShootsTheTamingProjectile() {
		v.siren = true;
		v.psychiclevel = 2;
		String out = Launcher.run("key KEYBIND_SIREN_TAMING_SONG");
		assertEquals(19, p.m_36324_().m_38702_(), out);
		assertEquals(1, count(TvduModEntities.SIREN_TAMING.get()), out);
		assertTrue(out.contains("| §8Sneak To Untame..."), out);
	}

	// Species, energy and level gates: each press is refused without effect or cost.
	@Test
	void powersRefusedWithoutTheirSpeciesOrResources() {
		String out = Launcher.run("key VAMPIRE_STRENGTH") + Launcher.run("key WEREWOLF_TRANSFORM") + Launcher.run("tick 41");
		assertFalse(v.strength || v.transformed || out.contains("Strength"), out);
		out = Launcher.run("key OPEN_SPELL_WHEEL");
		assertTrue(!p.getPersistentData().m_128441_("tvdu_spell_wheels") && out.contains("| Only witches can use the spell wheel."), out);
		v.psychic = 1;
		v.energycurrent = 9;
		out = Launcher.run("key PHYSIC_INVISIBILITY");
		assertTrue(!v.invisiblity && v.energycurrent == 9, out);
		v.siren = true;
		v.psychiclevel = 1;
		out = Launcher.run("key KEYBIND_SIREN_TAMING_SONG");
		assertTrue(p.m_36324_().m_38702_() == 20 && out.contains("| §8Psychic level 2 required..."), out);
	}

	// The player stands on the floor at X -63 0.5 looking south; a witch (a mob every draining power may target) stands DZ blocks ahead.
	LivingEntity witchAhead(int x, double dz) {
		p.m_6021_(x + 0.5, -63, 0.5);
		p.m_146922_(0);
		p.m_146926_(0);
		Launcher.run("spawn minecraft:witch " + (x + 0.5) + " -63 " + (0.5 + dz));
		for (Entity e : p.m_284548_().allEntities())
			if (e instanceof Witch w && w.m_20185_() == x + 0.5)
				return w;
		throw new IllegalStateException("no witch");
	}

	@Test
	void spellCooldownsEnd() {
		v.witch = 1;
		String out = Launcher.run("gratas");
		assertEquals(500, p.getPersistentData().m_128459_("gratas"), out);
		out = Launcher.run("tick 500");
		assertEquals(0, p.getPersistentData().m_128459_("gratas"), out);
	}

	// Siphoning others moves magic every 10 ticks while the key is held: 50 of a witch's magic gives 25.
	// An enchanted item in hand comes first in the key's choice: one level of it becomes magic.
	@Test
	void siphonDrawsMagicFromTheLookedAtTargetOrTheEnchantmentHeld() {
		v.witch = 3;
		v.magicmax = 1000;
		LivingEntity witch = witchAhead(2000, 2);
		TvduModVariables.PlayerVariables their = TvduModVariables.variables(witch).orElse(null);
		double before = their.magiccurrent;
		String out = Launcher.run("key SIPHON 600");
		assertEquals(25, v.magiccurrent, out);
		assertEquals(before - 50, their.magiccurrent, out);
		Launcher.run("give salt");
		EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44986_, 2), p.m_21205_());
		out = Launcher.run("key SIPHON");
		assertEquals(625, v.magiccurrent, out);
		assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44986_, p.m_21205_()), out);
		witch.m_146870_();
	}

	@Test
	void selfSiphonTurnsTheChosenSideIntoMagic() {
		v.witch = 3;
		v.vampire = 1;
		v.magicmax = 1000;
		v.magicregen = 0;
		String out = Launcher.run("key SELF_SIPHON 600");
		assertTrue(out.contains("Self siphon: Vampire"), out);
		assertEquals(200, v.magiccurrent, out);
		assertEquals(19, p.m_36324_().m_38702_(), out);
	}

	// Held, the witch's pain key hurts the looked-at target every 10 ticks for 10 magic, the psychic's for 5 energy.
	@Test
	void painKeysHurtTheLookedAtTarget() {
		v.witch = 1;
		v.witchlevel = 3;
		v.magiccurrent = 100;
		v.psychic = 1;
		v.psychiclevel = 2;
		v.energycurrent = 50;
		LivingEntity witch = witchAhead(2100, 3);
		String out = Launcher.run("key PAIN_INFLICTION 600");
		float health = witch.m_21223_();
		assertTrue(health < witch.m_21233_(), out);
		assertEquals(90, v.magiccurrent, out);
		out = Launcher.run("tick 10") + Launcher.run("key KEYBIND_PSYCHIC_PAIN_INFLICTION 600");
		assertTrue(witch.m_21223_() < health, out);
		assertEquals(45, v.energycurrent, out);
		witch.m_146870_();
	}

	// The mental shutdown key knocks out the aimed target for 100 energy; psychic sight has its own key.
	@Test
	void psychicShutdownAndSightKeys() {
		v.psychic = 1;
		v.energycurrent = 150;
		LivingEntity witch = witchAhead(2200, 4);
		String out = Launcher.run("key KEYBINDPSYCHICMENTALSHUTDOWN");
		assertTrue(((Witch) witch).m_21525_(), out);
		assertEquals(50, v.energycurrent, out);
		assertFalse(v.psychicsight, out);
		out = Launcher.run("key KEYBIND_PSYCHIC_SIGHT");
		assertTrue(v.psychicsight, out);
		witch.m_146870_();
	}

	// Held, the feeding key bites the looked-at donor every 10 ticks: in transition the bite completes it,
	// as a vampire it feeds.
	@Test
	void feedingKeyBitesTheLookedAtTarget() {
		v.vampireintransition = 1;
		LivingEntity witch = witchAhead(2300, 1.5);
		String out = Launcher.run("key VAMPIRE_FEEDING 600");
		assertEquals(1, v.vampire, out);
		assertEquals(0, v.vampireintransition, out);
		float health = witch.m_21223_();
		p.m_36324_().m_38705_(10);
		out = Launcher.run("key VAMPIRE_FEEDING 600");
		assertEquals(11, p.m_36324_().m_38702_(), out);
		assertEquals(health - 3, witch.m_21223_(), out);
		witch.m_146870_();
	}

	// A hybrid armed by the force-feeding key feeds its blood to the player it right-clicks, which stops
	// that player's wolf venom.
	@Test
	void forceFedHybridBloodStopsTheFedPlayersWolfVenom() {
		v.vampire = 4;
		v.werewolf = 2;
		String out = Launcher.run("player Vee") + Launcher.run("player Dev");
		ServerPlayer vee = Launcher.server.getPlayerList().getPlayerByName("Vee");
		TvduModVariables.PlayerVariables fed = TvduModVariables.variables(vee).orElse(null);
		fed.vemoninbody = 1;
		p.m_6021_(2500.5, -63, 0.5);
		p.m_146922_(0);
		p.m_146926_(0);
		vee.m_6021_(2500.5, -63, 2);
		out += Launcher.run("key FORCE_FEEDING") + Launcher.run("interact");
		Launcher.server.getPlayerList().remove(vee);
		assertEquals(0, fed.vemoninbody, out);
	}

	// The Ventus key shoots the wind projectile for 75 magic; it flies, pushes the target it hits and counts the hit.
	@Test
	void ventusShootsAProjectileThatPushesItsTarget() {
		v.witch = 1;
		v.magiccurrent = 100;
		LivingEntity witch = witchAhead(2400, 5);
		String out = Launcher.run("key VENTUS");
		assertEquals(25, v.magiccurrent, out);
		assertEquals(100, p.getPersistentData().m_128459_("ventus"), out);
		Entity wind = null;
		for (Entity e : p.m_284548_().allEntities())
			if (e.m_6095_() == TvduModEntities.VENTUS_PROJECTILE.get())
				wind = e;
		assertTrue(wind != null, out);
		for (int i = 0; i < 20 && wind.m_6084_(); i++)
			Launcher.tick();
		assertFalse(wind.m_6084_(), out);
		assertEquals(1, wind.getPersistentData().m_128459_("timer"), out);
		assertTrue(witch.m_20184_().f_82481_ > 0, out);
		witch.m_146870_();
	}

	// The Vados key costs 250 magic per target and hits a target only while 250 are left: 600 magic hits two of three witches.
	@Test
	void vadosHitsTargetsOnlyWhileTheCasterHasTheirCost() {
		v.witch = 1;
		v.witchlevel = 2;
		v.witchlevelspirit = 3;
		v.magiccurrent = 600;
		List<LivingEntity> witches = List.of(witchAhead(2600, 1), witchAhead(2601, 2), witchAhead(2602, 3));
		p.m_6021_(2601.5, -63, 0.5);
		String out = Launcher.run("key KEYBIND_VATOS");
		assertEquals(100, v.magiccurrent, out);
		assertEquals(2, witches.stream().filter(w -> w.m_21023_(MobEffects.f_19613_)).count(), out);
		witches.forEach(Entity::m_146870_);
	}

	// The supporter's healing attack key casts Sanatio a tabe: 100 magic per target, the caster healed, a 500-tick cooldown.
	@Test
	void supporterHealingAttackKeyCastsSanatioATabe() {
		v.witch = 1;
		v.witchlevel = 3;
		v.magiccurrent = 200;
		v.supporterattackheal = true;
		p.m_36324_().m_38705_(10);
		LivingEntity witch = witchAhead(2500, 2);
		String out = Launcher.run("key SUPPORTER_HEALING_ATTACK_SPELL");
		assertEquals(100, v.magiccurrent, out);
		assertEquals(11, p.m_36324_().m_38702_(), out);
		assertEquals(500, p.getPersistentData().m_128459_("Sanatio a tabe"), out);
		witch.m_146870_();
	}

	// Disruption weakens a witch every 20 ticks for as long as it lasts.
	@Test
	void disruptionWeakensWitches() {
		v.witch = 1;
		p.m_7292_(new MobEffectInstance(TvduModMobEffects.DISRUPTION.get(), 100, 0));
		String out = Launcher.run("tick 5");
		assertTrue(p.m_21023_(MobEffects.f_19597_) && p.m_21023_(MobEffects.f_19610_), out);
		assertEquals(1, out.split("Your concentration is disrupted.", -1).length - 1, out);
	}

	// An inspired Muse regenerates magic 1.5 times as fast, and a vampire side's self-siphon spends blood every other time.
	@Test
	void inspirationQuickensRegenerationAndHalvesBloodSpent() {
		v.witch = 3;
		v.vampire = 1;
		v.magicmax = 1000;
		v.magicregen = 2;
		p.getPersistentData().m_128356_(MuseMagic.INSPIRE, Launcher.server.overworld().m_46467_() + 1200);
		String out = Launcher.run("tick");
		assertEquals(3, v.magiccurrent, out);
		out = Launcher.run("key SELF_SIPHON 1100");
		assertEquals(19, p.m_36324_().m_38702_(), out);
	}

	// The hell travel key takes Hell's ruler into Hell and back to the overworld; anyone else stays.
	@Test
	void hellTravelTakesTheRulerToHellAndBack() {
		String out = Launcher.run("key HELL_TRAVEL");
		assertEquals(Level.f_46428_, p.m_9236_().m_46472_(), out);
		HellSystem.claim(Launcher.server, p.m_20148_());
		try {
			out = Launcher.run("key HELL_TRAVEL");
			assertEquals(HellSystem.HELL, p.m_9236_().m_46472_(), out);
			out = Launcher.run("key HELL_TRAVEL");
			assertEquals(Level.f_46428_, p.m_9236_().m_46472_(), out);
		} finally {
			HellSystem.claim(Launcher.server, null);
		}
	}

	static int count(Object type) {
		int n = 0;
		for (Entity e : Launcher.player().m_284548_().allEntities())
			if (e.m_6095_() == type)
				n++;
		return n;
	}
}
