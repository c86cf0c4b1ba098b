/*
 * Defines the server-side settings for the artifact features and registers them as
 * tvdu-artifacts-server.toml. Each field is defined in declaration order on one shared builder,
 * and SPEC is built after all of them. Numeric entries carry inclusive ranges, and the three list
 * entries carry custom validators. Other code reads each value through its static field.
 */
package net.mcreator.tvdu.artifact;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class ArtifactConfig {
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.IntValue CAPACITY = B.defineInRange("defaultCapacity", 10_000, 1, 100_000_000);
    public static final ForgeConfigSpec.IntValue TRANSFER = B.defineInRange("transferPerCast", 2_000, 1, 1_000_000);
    public static final ForgeConfigSpec.IntValue CANDLES = B.defineInRange("candleRadius", 5, 1, 10);
    public static final ForgeConfigSpec.IntValue ENCHANT_COST = B.defineInRange("enchantCostPerLevel", 500, 1, 1_000_000);
    public static final ForgeConfigSpec.IntValue ABILITY_COST = B.defineInRange("abilityCost", 250, 1, 1_000_000);
    public static final ForgeConfigSpec.IntValue COOLDOWN = B.defineInRange("abilityCooldownSeconds", 30, 1, 3600);
    public static final ForgeConfigSpec.IntValue RADIUS = B.defineInRange("abilityRadius", 5, 1, 16);
    public static final ForgeConfigSpec.IntValue DURATION = B.defineInRange("abilityDurationSeconds", 5, 1, 60);
    public static final ForgeConfigSpec.IntValue UPKEEP = B.defineInRange("upkeepPerStrengthPerSecond", 5, 1, 10_000);
    /**
     * Limited to 0 through 2 by the range itself.
     */
    public static final ForgeConfigSpec.IntValue MAX_AMPLIFIER = B.defineInRange("maximumPotionAmplifier", 2, 0, 2);
    public static final ForgeConfigSpec.IntValue REGEN_MULTIPLIER = B.defineInRange("regenerationUpkeepMultiplier", 3, 1, 100);
    public static final ForgeConfigSpec.BooleanValue CONSUME_BOOK = B.define("consumeResearchBook", true);
    /**
     * Both study bounds are limited to 180 through 300 seconds.
     */
    public static final ForgeConfigSpec.IntValue PAGE_MIN_SECONDS = B.defineInRange("pageStudyMinimumSeconds", 180, 180, 300);
    public static final ForgeConfigSpec.IntValue PAGE_MAX_SECONDS = B.defineInRange("pageStudyMaximumSeconds", 300, 180, 300);
    /**
     * Exactly four integers from 1 to 1440; e.g. [3, 5, 8, 10] passes, while [3, 5, 8] or [0, 5,
     * 8, 10] fails.
     */
    private static boolean rarityList(Object value) {
        return value instanceof List<?> list && list.size() == 4 && list.stream().allMatch(n -> n instanceof Integer i && i >= 1 && i <= 1440);
    }
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> BASE = B.define("researchBaseMinutes", List.of(3, 5, 8, 10), ArtifactConfig::rarityList);
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> MULT = B.define("researchLevelMultipliers", List.of(1, 2, 3, 4), ArtifactConfig::rarityList);
    /**
     * Each entry is namespace:path=digit 0 to 3; e.g. minecraft:book=3 matches, while
     * Minecraft:book=4 fails on both the capital and the digit.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RARITIES = B.define("researchRarityOverrides", List.of(),
        v -> v instanceof List<?> list && list.stream().allMatch(n -> n instanceof String s && s.matches("[a-z0-9_.-]+:[a-z0-9_./-]+=[0-3]")));
    /**
     * Must stay below every define call; anything defined after build is not part of SPEC.
     */
    public static final ForgeConfigSpec SPEC = B.build();

    public static void register() {
        // Registered as SERVER type, so Forge keeps these values per world and loads them when the
        // server starts.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SPEC, "tvdu-artifacts-server.toml");
    }
}
