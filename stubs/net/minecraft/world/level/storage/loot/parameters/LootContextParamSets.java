// Stand-in for Minecraft's LootContextParamSets (not the real one): the parameter sets the mod names.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
	public static final LootContextParamSet f_81411_ = new LootContextParamSet("chest");
	public static final LootContextParamSet CHEST = f_81411_;
}
