/*
 * Declares the mod's rarity settings in four Forge config specs and answers random rolls from
 * their live values. Static initialisation runs in textual order: the nexus interval, the family
 * weights, then every chance and structure entry are defined on their builders, and only
 * afterwards are the specs built. chance looks up a probability by category and key, the two
 * rollBloodline methods make weighted picks, and spacing and separation feed structure placement.
 * register attaches the specs to their COMMON config files.
 */
package net.mcreator.tvdu.config;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.tvdu.magic.Bloodline;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class RarityConfig {
	/**
	 * Probabilities keyed as category:key; the category only forms the map key, while the builder
	 * passed to add decides which file holds the entry.
	 */
	private static final Map<String, ForgeConfigSpec.DoubleValue> CHANCES = new HashMap<>();
	/**
	 * Spacing and separation are each keyed by the structure's salt; a repeated salt would replace
	 * the earlier entry.
	 */
	private static final Map<Integer, ForgeConfigSpec.IntValue> SPACING = new HashMap<>();
	private static final Map<Integer, ForgeConfigSpec.IntValue> SEPARATION = new HashMap<>();

	private static final ForgeConfigSpec.Builder TRAITS = new ForgeConfigSpec.Builder();
	private static final ForgeConfigSpec.Builder SPECIES = new ForgeConfigSpec.Builder();
	private static final ForgeConfigSpec.Builder BLOODLINES = new ForgeConfigSpec.Builder();
	private static final ForgeConfigSpec.Builder WORLD = new ForgeConfigSpec.Builder();

	public static final ForgeConfigSpec.IntValue NEXUS_INTERVAL = WORLD
			.comment("Ticks between natural Nexus checks. 72000 = 60 minutes at 20 TPS.")
			.defineInRange("nexus.checkIntervalTicks", 72000, 1, Integer.MAX_VALUE);

	/**
	 * FAMILY_IDS, FAMILY_NAMES and DEFAULT_FAMILY_WEIGHTS are parallel arrays of 11 entries
	 * matched by index. The first, id 1 named unknown, is also what the roll returns when nothing
	 * is picked. The defaults sum to 1200, so unknown starts at 855/1200, about 71%.
	 */
	private static final int[] FAMILY_IDS = {1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12};
	private static final String[] FAMILY_NAMES = {
			"unknown", "labonair", "mikaelson", "hagen", "bennett", "parker",
			"griffith", "claire", "petrova", "salvatore", "forbes"
	};
	private static final double[] DEFAULT_FAMILY_WEIGHTS = {
			855.0d, 10.0d, 10.0d, 10.0d, 15.0d, 60.0d, 35.0d, 40.0d, 50.0d, 55.0d, 60.0d
	};
	private static final ForgeConfigSpec.DoubleValue[] WEIGHTS = new ForgeConfigSpec.DoubleValue[FAMILY_IDS.length];

	static {
		// weight is the running index into the parallel arrays; each family gets a weights.<name>
		// entry in the bloodlines file, range 0 to 1,000,000.
		int weight = 0;
		for (double value : DEFAULT_FAMILY_WEIGHTS) {
			WEIGHTS[weight] = BLOODLINES
					.comment("Relative starting-family weight; 0 disables this direct result. Later family conversions still apply.")
					.defineInRange("weights." + FAMILY_NAMES[weight], value, 0.0d, 1_000_000.0d);
			weight++;
		}
	}

	private RarityConfig() {
	}

	/**
	 * Defines a 0 to 1 probability on the given builder under key and records it as category:key
	 * for chance; a repeated id replaces the earlier map entry.
	 */
	private static void add(ForgeConfigSpec.Builder builder, String category, String key, double defaultValue) {
		String id = category + ":" + key;
		CHANCES.put(id, builder
				.comment("Chance per eligible roll: 0 = never, 1 = always. Nested rolls require their parent condition.")
				.defineInRange(key, defaultValue, 0.0d, 1.0d));
	}

	private static void structure(int salt, String name, int defaultSpacing, int defaultSeparation) {
		// Each structure gets its own structures.<name> section; pop(2) leaves both pushed levels
		// so later definitions land back at the root of WORLD.
		WORLD.push("structures").push(name);
		SPACING.put(salt, WORLD
				.comment("Grid spacing in chunks. Larger = rarer. Applies to newly generated terrain after restart.")
				.defineInRange("spacing", defaultSpacing, 1, 4096));
		SEPARATION.put(salt, WORLD
				.comment("Minimum grid separation in chunks; clamped below spacing.")
				.defineInRange("separation", defaultSeparation, 0, 4095));
		WORLD.pop(2);
	}

	static {
		add(TRAITS, "traits", "bennett.ancientBloodline", 0.05d);
		add(TRAITS, "traits", "bennett.twin", 0.01d);
		add(TRAITS, "traits", "bennett.doppelganger", 0.01d);
		add(TRAITS, "traits", "bennett.firstBorn", 0.01d);
		add(TRAITS, "traits", "claire.twin", 0.01d);
		add(TRAITS, "traits", "claire.doppelganger", 0.01d);
		add(TRAITS, "traits", "claire.firstBorn", 0.01d);
		add(TRAITS, "traits", "forbes.twin", 0.01d);
		add(TRAITS, "traits", "forbes.doppelganger", 0.01d);
		add(TRAITS, "traits", "forbes.firstBorn", 0.01d);
		add(TRAITS, "traits", "griffith.twin", 0.01d);
		add(TRAITS, "traits", "griffith.doppelganger", 0.01d);
		add(TRAITS, "traits", "griffith.firstBorn", 0.01d);
		add(TRAITS, "traits", "labonair.twin", 0.01d);
		add(TRAITS, "traits", "labonair.doppelganger", 0.01d);
		add(TRAITS, "traits", "labonair.firstBorn", 0.01d);
		add(TRAITS, "traits", "mikaelson.ancientBloodline", 0.05d);
		add(TRAITS, "traits", "mikaelson.darkSoul", 0.05d);
		add(TRAITS, "traits", "mikaelson.twin", 0.01d);
		add(TRAITS, "traits", "mikaelson.doppelganger", 0.01d);
		add(TRAITS, "traits", "mikaelson.firstBorn", 0.01d);
		add(TRAITS, "traits", "hagen.firstBornBonus", 0.4d);
		add(TRAITS, "traits", "parker.twin", 0.45d);
		add(TRAITS, "traits", "parker.doppelganger", 0.01d);
		add(TRAITS, "traits", "parker.firstBorn", 0.1d);
		add(TRAITS, "traits", "saltzman.twin", 0.65d);
		add(TRAITS, "traits", "petrova.twin", 0.01d);
		add(TRAITS, "traits", "petrova.doppelganger", 0.4d);
		add(TRAITS, "traits", "petrova.firstBorn", 0.01d);
		add(TRAITS, "traits", "salvatore.twin", 0.01d);
		add(TRAITS, "traits", "salvatore.doppelganger", 0.4d);
		add(TRAITS, "traits", "salvatore.firstBorn", 0.01d);
		add(TRAITS, "traits", "unknown.ancientBloodline", 0.01d);
		add(TRAITS, "traits", "unknown.twin", 0.01d);
		add(TRAITS, "traits", "unknown.doppelganger", 0.01d);
		add(TRAITS, "traits", "unknown.firstBorn", 0.01d);
		add(TRAITS, "traits", "unknown.darkSoul", 0.01d);
		add(TRAITS, "traits", "unknown.muse", 0.01d);
		add(TRAITS, "traits", "unknown.phoenix", 0.01d);
		add(TRAITS, "traits", "creation.firstBorn", 0.01d);
		add(TRAITS, "traits", "creation.twin", 0.01d);
		add(TRAITS, "traits", "creation.muse", 0.01d);
		add(TRAITS, "traits", "creation.phoenix", 0.01d);
		add(TRAITS, "traits", "creation.potentMagic", 0.01d);
		add(TRAITS, "traits", "creation.ancientBloodline", 0.005d);

		add(SPECIES, "species", "bennett.psychicBonus", 0.2d);
		add(SPECIES, "species", "claire.witchBonus", 0.3d);
		add(SPECIES, "species", "griffith.witchBonus", 0.4d);
		add(SPECIES, "species", "labonair.witchBonus", 0.5d);
		add(SPECIES, "species", "labonair.loopholeIfWitchBonus", 0.2d);
		add(SPECIES, "species", "labonair.werewolfBonus", 0.2d);
		add(SPECIES, "species", "mikaelson.witchBonus", 0.4d);
		add(SPECIES, "species", "mikaelson.loopholeIfWitchBonus", 0.3d);
		add(SPECIES, "species", "mikaelson.wolfIfLoophole", 0.1d);
		// Filed in the bloodlines builder and category, so it is read as chance("bloodlines",
		// "mikaelson.hagenConversion") even though it sits among the species entries.
		add(BLOODLINES, "bloodlines", "mikaelson.hagenConversion", 0.1d);
		add(SPECIES, "species", "hagen.witchBonus", 0.6d);
		add(SPECIES, "species", "parker.siphonerBonus", 0.2d);
		add(SPECIES, "species", "parker.siphonerIfWitch", 0.4d);
		add(SPECIES, "species", "saltzman.siphonerBonus", 0.55d);
		add(SPECIES, "species", "creation.initialWitch", 0.7d);
		add(SPECIES, "species", "creation.werewolfAfterFailedWitch", 0.2d);
		add(SPECIES, "species", "creation.fallbackWitch", 0.7d);
		add(SPECIES, "species", "creation.secondFallbackWitch", 0.6d);
		add(SPECIES, "species", "creation.extraPsychic", 0.01d);
		add(SPECIES, "species", "creation.sirenIfExtraPsychic", 0.01d);
		add(SPECIES, "species", "creation.latentWitchInsteadOfPsychic", 0.5d);
		add(BLOODLINES, "bloodlines", "parker.saltzmanConversion", 0.3d);

		// These sit in the world file beside NEXUS_INTERVAL, whose key uses the same nexus prefix.
		add(WORLD, "world", "nexus.naturalChance", 0.05d);
		add(WORLD, "world", "nexus.thinVeilChance", 0.2d);

		// The first argument is the salt that spacing and separation look up; the defaults are
		// spacing then separation, in chunks.
		structure(1769644827, "altar_structure", 300, 100);
		structure(417125105, "ancestral_grounds_structure", 40, 30);
		structure(219927433, "bonnie_house_structure", 60, 30);
		structure(1119839406, "cemetry_structure", 35, 20);
		structure(558632636, "church_structure", 1000, 999);
		structure(993960785, "crypt", 100, 30);
		structure(1442771283, "eternal_flame_structure", 4000, 3000);
		structure(151151472, "hollow_tree_structure", 4000, 3998);
		structure(939645813, "mikael_t_omb_structure", 3000, 2000);
		structure(1343305254, "mysterious_house_structure", 20, 10);
		structure(563803739, "original_tomb_structure", 100, 20);
		structure(751544949, "silas_tomb_structure", 3000, 1500);
		structure(749293054, "sunken_ship_structure", 800, 700);
		structure(69550872, "tessa_garden_structure", 4000, 3990);
		structure(1924039279, "werewolf_grave_site", 20, 10);
		structure(1512033409, "werewolf_shack_structure", 25, 15);
		structure(1008557784, "white_oak", 4000, 3990);
		structure(153245234, "white_oak_root_structure", 4000, 3990);
		structure(2025155094, "witch_hut_structure", 15, 10);
	}

	/**
	 * Built only after both static blocks above have run; a define placed below these fields would
	 * not be part of any spec.
	 */
	public static final ForgeConfigSpec TRAITS_SPEC = TRAITS.build();
	public static final ForgeConfigSpec SPECIES_SPEC = SPECIES.build();
	public static final ForgeConfigSpec BLOODLINES_SPEC = BLOODLINES.build();
	public static final ForgeConfigSpec WORLD_SPEC = WORLD.build();

	public static boolean chance(String category, String key) {
		String id = category + ":" + key;
		ForgeConfigSpec.DoubleValue value = CHANCES.get(id);
		if (value == null)
			throw new IllegalArgumentException("Unknown rarity setting: " + id);
		// Math.random() is in [0, 1), so a value of 0 never passes and 1 always passes; an id
		// never passed to add throws rather than defaulting.
		return Math.random() < value.get();
	}

	/**
	 * Returns a family id chosen with probability weight/total across the eleven weights entries,
	 * or 1 when every weight is 0.
	 */
	public static int rollBloodline(RandomSource random) {
		double total = 0.0d;
		for (ForgeConfigSpec.DoubleValue weight : WEIGHTS)
			total += weight.get();
		if (total <= 0.0d)
			return 1;

		// With the defaults, total is 1200 and a draw of 0.72 gives 864; subtracting 855 leaves 9,
		// subtracting 10 gives -1, so id 2 is returned. A weight of 0 can never be the one that
		// crosses below 0.
		double remaining = random.m_188500_() * total;
		for (int i = 0; i < WEIGHTS.length; i++) {
			remaining -= WEIGHTS[i].get();
			if (remaining < 0.0d)
				return FAMILY_IDS[i];
		}
		// Reached only if the subtractions never go below 0, as when rounding lands the draw at
		// total.
		return 1;
	}

	/**
	 * Weighted pick for a chosen species group: UNKNOWN and every bloodline of that group (every
	 * bloodline for ANY). A family with a weights entry uses its live config value, any other
	 * bloodline its own weight. Returns UNKNOWN when every weight is 0.
	 */
	public static Bloodline rollBloodline(RandomSource random, Bloodline.Group group) {
		// Both loops must use the same filter so the subtractions walk exactly the weights summed
		// into total.
		double total = 0.0d;
		for (Bloodline bloodline : Bloodline.values())
			if (bloodline == Bloodline.UNKNOWN || group == Bloodline.Group.ANY || bloodline.group == group)
				total += weight(bloodline);
		if (total <= 0.0d)
			return Bloodline.UNKNOWN;
		double remaining = random.m_188500_() * total;
		for (Bloodline bloodline : Bloodline.values())
			if (bloodline == Bloodline.UNKNOWN || group == Bloodline.Group.ANY || bloodline.group == group) {
				remaining -= weight(bloodline);
				if (remaining < 0.0d)
					return bloodline;
			}
		// Fallback when rounding leaves remaining at or above 0 after the last eligible bloodline.
		return Bloodline.UNKNOWN;
	}

	/**
	 * Linear search of FAMILY_IDS: a bloodline whose id matches uses its config weight, so editing
	 * the file changes group rolls too; others keep the enum's own weight field.
	 */
	private static double weight(Bloodline bloodline) {
		for (int i = 0; i < FAMILY_IDS.length; i++)
			if (FAMILY_IDS[i] == bloodline.id)
				return WEIGHTS[i].get();
		return bloodline.weight;
	}

	/**
	 * One check of a plain human's psychic awakening: a 1 in base chance, so a larger base (slowed
	 * aging doubles it) makes the awakening rarer.
	 */
	public static boolean rollHumanPsychicAwakening(RandomSource random, int base) {
		// A base of 0 or less returns false without drawing; a base of 200 gives a 1 in 200 chance
		// per check.
		return base > 0 && random.m_188503_(base) == 0;
	}

	public static int spacing(int salt, int fallback) {
		ForgeConfigSpec.IntValue value = SPACING.get(salt);
		// Falls back to the caller's value when the salt has no entry or the world file has not
		// been loaded yet.
		return value == null || !WORLD_SPEC.isLoaded() ? fallback : value.get();
	}

	public static int separation(int salt, int fallback, int spacing) {
		ForgeConfigSpec.IntValue value = SEPARATION.get(salt);
		// The result is capped at spacing - 1, keeping separation below spacing: spacing 20 with
		// 30 configured yields 19. The spacing passed in should be the one actually used, such as
		// the result of spacing().
		return Math.min(spacing - 1,
				value == null || !WORLD_SPEC.isLoaded() ? fallback : value.get());
	}

	/**
	 * Registers all four specs as COMMON configs, each in its own file; the world file also holds
	 * the structure and nexus entries.
	 */
	public static void register() {
		ModLoadingContext context = ModLoadingContext.get();
		context.registerConfig(ModConfig.Type.COMMON, WORLD_SPEC, "tvdu-world-events.toml");
		context.registerConfig(ModConfig.Type.COMMON, TRAITS_SPEC, "tvdu-traits-rarity.toml");
		context.registerConfig(ModConfig.Type.COMMON, BLOODLINES_SPEC, "tvdu-bloodlines-rarity.toml");
		context.registerConfig(ModConfig.Type.COMMON, SPECIES_SPEC, "tvdu-species-rarity.toml");
	}
}
