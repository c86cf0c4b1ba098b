/*
 * Applies a bloodline to an entity's stored variables on the server. It records the bloodline id
 * and rolls configurable chances, read from RarityConfig under "species", that can grant a witch
 * side, siphoner status (witch 3), a wolf side or the loophole witch-wolf state (witch 2). It then
 * hands off to SiphonerBloodlines and SpeciesMagic before adding magic capacity, school levels and
 * family traits. hasWitchSide is the shared test that decides whether magic is granted, and select
 * wraps apply for menu choices with a halved magic bonus.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.NatureGivesWitchesMagicProcedure;
import net.mcreator.tvdu.traits.PlayerTrait;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Applies bloodline traits/magic. */
public final class BloodlineInheritance {
	private BloodlineInheritance() {}

	/** @param halved when true, the bloodline's rolled magic bonus is halved. */
	public static void apply(Entity entity, Bloodline bloodline, boolean halved) {
		// Nothing runs on the client, so every roll and write happens once, on the server copy of
		// the variables.
		if (entity == null || entity.level().isClientSide())
			return;
		TvduModVariables.variables(entity).ifPresent(vars -> {
			RandomSource random = entity.level().getRandom();
			// Captured before any roll, so later steps can tell a newly gained witch side and a
			// newly made siphoner from ones the character already had.
			boolean alreadyWitch = vars.witch > 0;
			double witchBeforeSpecies = vars.witch;
			// The display name is cleared unless the bloodline is UNKNOWN and already stored, so
			// re-applying UNKNOWN keeps a name the player has entered.
			if (bloodline != Bloodline.UNKNOWN || vars.bloodline != bloodline.id)
				vars.bloodlinedisplayname = "";
			vars.bloodline = bloodline.id;
			String speciesKey = bloodline.key();
			if (vars.vampire == 0 && vars.witch <= 0 && witchInheritance(bloodline))
				vars.witch = 1;
			// Runs after the plain witch roll above, so a witch granted on that line can still be
			// upgraded to siphoner here.
			if (vars.vampire == 0 && (vars.witch == 0 || vars.witch == 1)
					&& (bloodline == Bloodline.PARKER || bloodline == Bloodline.SALTZMAN)
					&& species(speciesKey, "siphonerBonus"))
				vars.witch = 3;
			if (vars.werewolf == 0 && wolfInheritance(bloodline))
				giveWolf(vars, random);
			// A plain witch from a werewitch bloodline may become witch 2, which also grants a
			// wolf side if the character has none.
			if (vars.vampire == 0 && vars.witch == 1 && WerewitchSystem.bloodline(bloodline.id)
					&& species(speciesKey, "loopholeIfWitchBonus")) {
				vars.witch = 2;
				if (vars.werewolf == 0)
					giveWolf(vars, random);
			}
			// This second siphoner chance requires an active witch side, so, for example, a witch
			// with psychic 2 is skipped.
			if (vars.witch == 1 && BloodlineInheritance.hasWitchSide(vars)
					&& (bloodline == Bloodline.PARKER || bloodline == Bloodline.TULLE)
					&& species(speciesKey, "siphonerIfWitch"))
				vars.witch = 3;
			// Both calls run before the magic reset and the hasWitchSide check below, so those
			// checks see the state after these adjustments.
			SiphonerBloodlines.finishRoll(entity);
			SpeciesMagic.enforce(entity);
			// A new siphoner starts without stored magic.
			if (vars.witch == 3 && witchBeforeSpecies != 3)
				vars.magiccurrent = 0;
			if (BloodlineInheritance.hasWitchSide(vars)) {
				if (!alreadyWitch)
					NatureGivesWitchesMagicProcedure.execute(entity);
				// Magic is added to existing values, so each call to apply stacks another roll.
				applyMagic(vars, bloodline, random, halved);
			}
			rollFamilyTraits(vars, bloodline);
			if (bloodline == Bloodline.BENNETT && vars.psychic > 0 && species(speciesKey, "psychicBonus")) {
				// Adds 10 to 250 energy; current energy is refilled only before the character has
				// started, so a running character keeps its current energy.
				vars.energymax += random.nextIntBetweenInclusive(10, 250);
				if (!vars.started)
					vars.energycurrent = vars.energymax;
			}
			vars.markSyncDirty();
		});
	}

	/** Applies a bloodline chosen from a menu and closes that menu. */
	public static void select(Player player, Bloodline bloodline) {
		// Menu picks always use the halved magic roll.
		apply(player, bloodline, true);
		if (player instanceof ServerPlayer serverPlayer) {
			TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
			// Only started werewitches are re-maintained; unstarted ones are handled at creation.
			if (vars.started && WerewitchSystem.werewitch(vars))
				WerewitchSystem.maintain(serverPlayer);
			player.closeContainer();
		}
	}

	/** True when the character has an active witch side; siphoners always do,
	 * a dominant wolf side or strong psychic ability rules it out. */
	public static boolean hasWitchSide(TvduModVariables.PlayerVariables vars) {
		// The wolf check comes before the siphoner rule, so a dominant wolf side overrides even
		// witch 3.
		if (vars.witch <= 0 || SpeciesMagic.wolfDominates(vars))
			return false;
		if (vars.witch == 3)
			return true;
		if (!(vars.psychic < 2))
			return false;
		// The vampire value is cast to int; only the listed states keep a witch side, and any
		// other vampire state removes it.
		return switch ((int) vars.vampire) {
			case 0, 3, 6, 7, 10, 11 -> true;
			default -> false;
		};
	}

	/**
	 * Each call overwrites fur, venom and fang with new inclusive-range rolls, even for an
	 * existing wolf.
	 */
	public static void giveWolf(TvduModVariables.PlayerVariables vars, RandomSource random) {
		vars.werewolf = 1;
		vars.furcolour = random.nextIntBetweenInclusive(1, 9);
		vars.venomtype = random.nextIntBetweenInclusive(1, 7);
		vars.fangtype = random.nextIntBetweenInclusive(1, 2);
	}

	private static boolean witchInheritance(Bloodline bloodline) {
		// Only these 13 bloodlines can inherit a witch side, each gated by its own "witchBonus"
		// chance.
		return switch (bloodline) {
			case MIKAELSON, HAGEN, CLAIRE, GRIFFITH, LABONAIR, DEVERAUX, MARTIN,
				NGUYEN, SINCLAIR, DUBOIS, TUNDE, TULLE, WESTPHALL ->
				species(bloodline.key(), "witchBonus");
			default -> false;
		};
	}

	private static boolean wolfInheritance(Bloodline bloodline) {
		// Only these five bloodlines can inherit a wolf side.
		return switch (bloodline) {
			case LABONAIR, LOCKWOOD, KENNER, GUERRERA, DUMAS ->
				species(bloodline.key(), "werewolfBonus");
			default -> false;
		};
	}

	private static boolean species(String key, String name) {
		// Builds the config entry as the bloodline key, a dot, then the bonus name.
		return RarityConfig.chance("species", key + "." + name);
	}

	private static void applyMagic(TvduModVariables.PlayerVariables vars, Bloodline bloodline, RandomSource random, boolean halved) {
		if (bloodline.maxMagic == 0)
			return;
		// Halving rounds odd rolls up: with a range of 50 to 150 and a roll of 101, (101 + 1) / 2
		// adds 51.
		int roll = random.nextIntBetweenInclusive(bloodline.minMagic, bloodline.maxMagic);
		vars.magicmax += halved ? ((roll + 1) / 2) : roll;
		// Regen is replaced rather than added, and only when the bloodline defines a positive
		// rate.
		if (bloodline.regen > 0)
			vars.magicregen = bloodline.regen;
		for (Bloodline.LevelRange range : bloodline.levels) {
			int level = range.roll(random);
			switch (range.school()) {
				// Math.max keeps the higher of the existing and rolled level, so a roll never
				// lowers a school.
				case WITCHCRAFT -> vars.witchlevel = Math.max(vars.witchlevel, level);
				case TRADITIONAL -> vars.witchleveltraditional = Math.max(vars.witchleveltraditional, level);
				case ANCESTRAL -> vars.witchlevelancestral = Math.max(vars.witchlevelancestral, level);
				case SPIRIT -> vars.witchlevelspirit = Math.max(vars.witchlevelspirit, level);
				case DARK -> vars.witchleveldark = Math.max(vars.witchleveldark, level);
				case SACRIFICIAL -> vars.witchlevelsacrificial = Math.max(vars.witchlevelsacrificial, level);
				default -> {
				}
			}
		}
	}

	private static void rollFamilyTraits(TvduModVariables.PlayerVariables vars, Bloodline bloodline) {
		String speciesKey = bloodline.key();
		// UNKNOWN rolls every trait; the switch has no default, so a new PlayerTrait constant will
		// not compile until it gets a name here.
		if (bloodline == Bloodline.UNKNOWN) {
			for (PlayerTrait trait : PlayerTrait.values()) {
				String name = switch (trait) {
					case FIRST_BORN -> "firstBorn";
					case TWIN -> "twin";
					case DARK_SOUL -> "darkSoul";
					case ANCIENT_BLOODLINE -> "ancientBloodline";
					case MUSE -> "muse";
					case PHOENIX -> "phoenix";
					case DOPPELGANGER -> "doppelganger";
				};
				rollTrait(vars, trait, speciesKey + "." + name);
			}
			return;
		}
		// Relies on id order: every bloodline whose id is at most FORBES's, plus Tulle, may roll
		// twin.
		if (bloodline.id <= Bloodline.FORBES.id || bloodline == Bloodline.TULLE)
			rollTrait(vars, PlayerTrait.TWIN, speciesKey + ".twin");
		if (bloodline.id <= Bloodline.FORBES.id && bloodline != Bloodline.SALTZMAN)
			rollTrait(vars, PlayerTrait.FIRST_BORN,
				speciesKey + (bloodline == Bloodline.HAGEN ? ".firstBornBonus" : ".firstBorn"));
		if (bloodline == Bloodline.PETROVA || bloodline == Bloodline.SALVATORE)
			rollTrait(vars, PlayerTrait.DOPPELGANGER,
				speciesKey + ".doppelganger");
		if (bloodline == Bloodline.MIKAELSON || bloodline == Bloodline.HAGEN)
			rollTrait(vars, PlayerTrait.DARK_SOUL, "mikaelson.darkSoul");
		if (bloodline == Bloodline.BENNETT || bloodline == Bloodline.MIKAELSON || bloodline == Bloodline.HAGEN)
			rollTrait(vars, PlayerTrait.ANCIENT_BLOODLINE,
				(bloodline == Bloodline.HAGEN ? "mikaelson" : speciesKey) + ".ancientBloodline");
	}

	private static void rollTrait(TvduModVariables.PlayerVariables vars,
			PlayerTrait trait, String key) {
		// A trait already held is never re-rolled, and a failed roll never clears one.
		if (!trait.has(vars) && RarityConfig.chance("traits", key))
			trait.set(vars, true);
	}
}
