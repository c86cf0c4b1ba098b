/*
 * Declares the sacrificial-blade server settings with their defaults and allowed ranges on one
 * shared builder, registers the built spec as a server config, and copies every value into static
 * fields of SacrificeRules whenever this spec is loaded or reloaded. Percent settings are divided
 * by 100 on copy, so a witchDrainPercent of 2.0 becomes a DRAIN_FRACTION of 0.02. The static
 * fields run in declaration order, so each define call lands in the builder before SPEC is built
 * from it.
 */
package net.mcreator.tvdu.sacrifice;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Sacrificial-dagger tunables, kept in the server config file
 * <code>tvdu-sacrifice-server.toml</code> and copied into {@link SacrificeRules} on load and reload.
 */
@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SacrificeConfig {
    /**
     * Every define call appends to this builder, so it must be declared before the setting fields,
     * and SPEC must be built after all of them, including the static block.
     */
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();
    private static ForgeConfigSpec.DoubleValue number(String name, double value, double min, double max, String comment) {
        return B.comment(comment).defineInRange(name, value, min, max);
    }
    private static ForgeConfigSpec.IntValue integer(String name, int value, int min, int max, String comment) {
        return B.comment(comment).defineInRange(name, value, min, max);
    }

    /**
     * Setting names are the keys in the TOML file; renaming one leaves an existing file's value
     * unread.
     */
    public static final ForgeConfigSpec.DoubleValue CAPACITY = number("stableMagicCapacity", 35000.0, 0, 1e9,
            "Soft safety threshold. Sacrifices are NEVER rejected for exceeding this; excess causes decay.");
    public static final ForgeConfigSpec.DoubleValue ORIGINAL = number("originalMagic", 15000.0, 0, 1e9,
            "Power per vampire classification 4 through 7.");
    public static final ForgeConfigSpec.DoubleValue BEAST = number("beastMagic", 25000.0, 0, 1e9,
            "Power per vampire classification 8 or above.");
    public static final ForgeConfigSpec.DoubleValue VAMPIRE = number("regularVampireMagic", 1000.0, 0, 1e9,
            "Total extractable power per regular vampire.");
    public static final ForgeConfigSpec.DoubleValue REGEN = number("originalRecoveryPerSecond", 100.0, 0, 1e6,
            "Original/Beast reserve recovery per active second.");
    /**
     * This int setting allows 0, unlike the second-count settings below, whose minimum is 1.
     */
    public static final ForgeConfigSpec.IntValue ORIGINAL_LIMIT = integer("originalCountForOverload", 3, 0, 10000,
            "Originals and Beasts combined across held blades. 0 disables this additional trigger.");
    /**
     * Copied to OVERLOAD_SECONDS, while sacrificeDeathSeconds below goes to SACRIFICE_SECONDS.
     */
    public static final ForgeConfigSpec.IntValue DECAY = integer("overloadSeconds", 120, 1, 86400,
            "Active seconds of overload before death or the immortal knockout exception.");
    public static final ForgeConfigSpec.IntValue DEATH = integer("sacrificeDeathSeconds", 300, 1, 86400,
            "Active seconds until an unprotected witch/regular vampire dies.");
    public static final ForgeConfigSpec.IntValue INTERVAL = integer("drainIntervalSeconds", 5, 1, 3600,
            "Delay between progressive drains.");
    public static final ForgeConfigSpec.DoubleValue DRAIN_PERCENT = number("witchDrainPercent", 2.0, 0, 100,
            "Percentage of victim maximum magic extracted per drain, limited by actual current magic.");
    public static final ForgeConfigSpec.DoubleValue DRAIN_MAX = number("witchDrainMaximum", 500.0, 0, 1e9,
            "Maximum magic per witch drain.");
    public static final ForgeConfigSpec.DoubleValue VAMP_DRAIN = number("vampireMagicPerDrain", 20.0, 0, 1e9,
            "Regular vampire magic per drain.");
    public static final ForgeConfigSpec.DoubleValue RELEASE = number("releaseSpellCost", 1000.0, 0, 1e9,
            "Current magic required by Sacrificium Libera.");
    public static final ForgeConfigSpec.DoubleValue DAGGER_HP = number("physicalDaggerHealthPercent", 100.0, 0, 100,
            "Any player's maximum remaining health percentage for physical left-click daggering. Default allows full health.");
    public static final ForgeConfigSpec.DoubleValue OTHER_HP = number("nonWitchChannelHealthPercent", 100.0, 0, 100,
            "Maximum remaining health percentage for channeling a player without a witch side.");
    /**
     * Eleven defaults, one per witch level 0 to 10, falling from 100 to 10 percent; the length
     * must match WITCH_HP.
     */
    private static final double[] DEFAULT_HP = {100,90,80,70,60,50,40,30,23,17,10};
    public static final ForgeConfigSpec.DoubleValue[] WITCH_HP = new ForgeConfigSpec.DoubleValue[11];
    static {
        // Push and pop nest the eleven level entries in a witchChannelHealthPercent section,
        // giving keys such as witchChannelHealthPercent.level3.
        B.push("witchChannelHealthPercent");
        for (int level=0; level<=10; level++)
            WITCH_HP[level]=number("level"+level,DEFAULT_HP[level],0,100,"Required maximum remaining health percentage. Level 10 also covers higher levels.");
        B.pop();
    }
    public static final ForgeConfigSpec SPEC = B.build();

    public static void register() {
        // As a server config, its values are read per world from this fixed file name.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SPEC, "tvdu-sacrifice-server.toml");
    }

    /**
     * Subscribed on the mod bus, where config events fire; the spec identity check skips the mod's
     * other configs and the type check skips unloading.
     */
    @SubscribeEvent public static void load(ModConfigEvent e) {
        if (e.getConfig().getSpec()==SPEC && (e instanceof ModConfigEvent.Loading || e instanceof ModConfigEvent.Reloading)) apply();
    }

    /**
     * Reads every value with get, so it relies on the spec being loaded; a DAGGER_HP of 100.0
     * becomes a DAGGER_HEALTH of 1.0.
     */
    public static void apply() {
        SacrificeRules.CAPACITY=CAPACITY.get();
        SacrificeRules.ORIGINAL_POWER=ORIGINAL.get();
        SacrificeRules.BEAST_POWER=BEAST.get();
        SacrificeRules.VAMPIRE_POWER=VAMPIRE.get();
        SacrificeRules.ORIGINAL_REGEN=REGEN.get();
        SacrificeRules.ORIGINAL_LIMIT=ORIGINAL_LIMIT.get();
        SacrificeRules.OVERLOAD_SECONDS=DECAY.get();
        SacrificeRules.SACRIFICE_SECONDS=DEATH.get();
        SacrificeRules.DRAIN_INTERVAL=INTERVAL.get();
        SacrificeRules.RELEASE_COST=RELEASE.get();
        SacrificeRules.DRAIN_FRACTION=DRAIN_PERCENT.get()/100.0;
        SacrificeRules.DRAIN_MAX=DRAIN_MAX.get();
        SacrificeRules.VAMPIRE_DRAIN=VAMP_DRAIN.get();
        SacrificeRules.DAGGER_HEALTH=DAGGER_HP.get()/100.0;
        SacrificeRules.OTHER_HEALTH=OTHER_HP.get()/100.0;
        // HEALTH is indexed by witch level 0 to 10 and must hold at least eleven slots.
        for(int level=0; level<11; level++) SacrificeRules.HEALTH[level]=WITCH_HP[level].get()/100.0;
    }
}
