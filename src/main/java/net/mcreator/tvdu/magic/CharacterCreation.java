/*
 * Sets up a character's species, bloodline and starting magic before it has started, and
 * separately awakens psychic ability in started humans over time. createSpecified applies a
 * bloodline chosen from a menu with fixed starting magic. createRandom seeds the group, may add
 * psychic and siren, rolls a bloodline through RarityConfig and BloodlineInheritance.apply, and
 * then rolls creation traits and extra magic. Both paths end in finish, which fills in age, marks
 * the variables for sync and runs the werewitch and start-information steps.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.NatureGivesWitchesMagicProcedure;
import net.mcreator.tvdu.procedures.StartPlayerInformationProcedure;
import net.mcreator.tvdu.traits.PlayerTrait;
import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

/** Bloodline/species creation rolls. Runs on server only. */
public final class CharacterCreation {
	private CharacterCreation() {}

	/** Applies the given bloodline and bloodline group to a new character. */
	public static void createSpecified(ServerPlayer player, Bloodline.Group group, Bloodline bloodline) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Started characters are never touched, and the bloodline must be selectable for the
		// chosen group.
		if (vars.started || group == null || bloodline == null || !bloodline.selectableFor(group))
			return;
		// Stores the surname id rather than the bloodline's own id.
		vars.bloodline = bloodline.surnameId();
		if (group == Bloodline.Group.WITCH) {
			vars.witch = 1;
			vars.magicregen = 0.025;
			vars.magicmax = 100;
			vars.magiccurrent = 100;
			award(player, "witch_adv");
		}
		if (group == Bloodline.Group.WOLF) {
			BloodlineInheritance.giveWolf(vars, player.getRandom());
			// Runs after giveWolf so the species magic rules see the new wolf side.
			SpeciesMagic.enforce(player);
		}
		finish(player, vars);
	}

	/** Rolls bloodline + magic + passive psychic/muse/phoenix etc. for a
	 * chosen species. Only operates on characters that have not started yet. */
	public static void createRandom(ServerPlayer player, Bloodline.Group group) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (vars.started)
			return;
		RandomSource rng = player.getRandom();

		if (group == Bloodline.Group.WITCH) {
			vars.witch = 1;
			// Keeps any higher regen the character already has.
			vars.magicregen = Math.max(0.025, vars.magicregen);
		}
		if (group == Bloodline.Group.WOLF)
			BloodlineInheritance.giveWolf(vars, rng);
		// Runs after the group seeding, so only witches and wolves get this extra psychic chance.
		if ((vars.witch > 0 || vars.werewolf > 0) && RarityConfig.chance("species", "creation.extraPsychic")) {
			givePsychic(player);
			if (RarityConfig.chance("species", "creation.sirenIfExtraPsychic")) {
				vars.siren = true;
				player.displayClientMessage(Localization.component("You are a natural born siren, your power comes from your hunger..."), false);
			}
		}

		// Uses the full magic roll. Psychic is already set by this point, so the Bennett psychic
		// bonus can apply.
		BloodlineInheritance.apply(player, RarityConfig.rollBloodline(rng, group), false);

		// These rolls use "creation." entries and skip traits the bloodline roll already granted.
		rollTrait(vars, PlayerTrait.FIRST_BORN, "firstBorn");
		rollTrait(vars, PlayerTrait.TWIN, "twin");
		rollTrait(vars, PlayerTrait.ANCIENT_BLOODLINE, "ancientBloodline");
		rollTrait(vars, PlayerTrait.MUSE, "muse");
		rollTrait(vars, PlayerTrait.PHOENIX, "phoenix");

		if (BloodlineInheritance.hasWitchSide(vars)) {
			if (group == Bloodline.Group.WITCH)
				NatureGivesWitchesMagicProcedure.execute(player);
			// A flat 10% chance of 200 to 500; with the first-born bonus below, up to 1000 can be
			// added.
			if (rng.nextDouble() < 0.1)
				vars.magicmax += rng.nextIntBetweenInclusive(200, 500);
			if (vars.firstborn)
				vars.magicmax += rng.nextIntBetweenInclusive(200, 500);
			if (vars.psychic > 0 && RarityConfig.chance("traits", "creation.potentMagic")) {
				vars.potentmagic = true;
				vars.magicmax += rng.nextIntBetweenInclusive(1000, 2000);
			}
			// A siphoner starts empty; any other witch starts with full magic.
			vars.magiccurrent = vars.witch == 3 ? 0 : vars.magicmax;
			award(player, "witch_adv");
		}

		if (vars.muse)
			player.displayClientMessage(Localization.component("You are a muse, a being that inspires..."), false);
		if (vars.phoenix)
			player.displayClientMessage(Localization.component("You have the Phoenix gene, fire calls you..."), false);
		if (vars.ancientbloodline)
			player.displayClientMessage(Localization.component("Your bloodline is old, ancient even. You possess the capacity for ancient magic."), false);
		if (vars.firstborn && BloodlineInheritance.hasWitchSide(vars))
			player.displayClientMessage(Localization.component("\u00a74Your magic is more potent as a first born child..."), false);

		finish(player, vars);
		// Runs after finish so the prompt comes after the start information.
		if (vars.bloodline == Bloodline.UNKNOWN.id)
			UnknownBloodlineName.prompt(player);
	}

	private static void finish(ServerPlayer player, TvduModVariables.PlayerVariables vars) {
		// An age of 0 counts as unset and becomes 15 to 20.
		if (vars.age == 0)
			vars.age = player.getRandom().nextIntBetweenInclusive(15, 20);
		vars.markSyncDirty();
		WerewitchSystem.newCharacter(player);
		StartPlayerInformationProcedure.execute(player);
	}

	/** Slowly awakens psychic ability in regular humans (run each tick). */
	public static void tickPsychicAwakening(ServerPlayer player) {
		// Checks once every 20 ticks.
		if (player.tickCount % 20 != 0 || !player.isAlive())
			return;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (!vars.started)
			return;
		// Negative witch or psychic values are clamped to 0 and resynced before any other test.
		if (vars.witch < 0 || vars.psychic < 0) {
			vars.witch = Math.max(0, vars.witch);
			vars.psychic = Math.max(0, vars.psychic);
			vars.markSyncDirty();
		}
		// Surname-only bloodlines never awaken psychic powers.
		if (Bloodline.isSurnameOnly(vars.bloodline))
			return;
		// Only ages 1 to 29 can awaken.
		if (vars.age <= 0 || vars.age >= 30 || vars.dead)
			return;
		if (vars.vampire != 0 || vars.vampireintransition != 0 || vars.werewolf != 0 || vars.witch != 0 || vars.psychic != 0)
			return;
		if (Immortality.isImmortal(player) || HellSystem.prisoner(player))
			return;
		// Slowed aging doubles the base passed to the roll, and rapid aging halves it.
		int base = vars.slowedaging ? 7200 : vars.rapidaging ? 1800 : 3600;
		if (RarityConfig.rollHumanPsychicAwakening(player.getRandom(), base)) {
			givePsychic(player);
			player.displayClientMessage(Component.translatableWithFallback("message.tvdu.psychic.awakened", "Your psychic powers have awakened."), false);
		}
	}

	private static void givePsychic(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		vars.psychic = 1;
		// Adds 10 to 500 energy, with a 30% chance of 200 to 500 more (at most 1000 in total),
		// then refills current energy.
		vars.energymax += player.getRandom().nextIntBetweenInclusive(10, 500);
		if (player.getRandom().nextDouble() < 0.3)
			vars.energymax += player.getRandom().nextIntBetweenInclusive(200, 500);
		vars.energycurrent = vars.energymax;
		vars.markSyncDirty();
		award(player, "psychic_adv");
	}

	private static void award(ServerPlayer player, String advancement) {
		Advancement holder = player.server.getAdvancements()
			.getAdvancement(new ResourceLocation("tvdu", advancement));
		// A missing advancement is skipped silently.
		if (holder == null)
			return;
		// Awards every remaining criterion, which completes the advancement.
		for (String criterion : player.getAdvancements().getOrStartProgress(holder).getRemainingCriteria())
			player.getAdvancements().award(holder, criterion);
	}

	private static void rollTrait(TvduModVariables.PlayerVariables vars,
			PlayerTrait trait, String key) {
		// Creation rolls read "creation."-prefixed entries, unlike the bloodline rolls.
		if (!trait.has(vars) && RarityConfig.chance("traits", "creation." + key))
			trait.set(vars, true);
	}
}
