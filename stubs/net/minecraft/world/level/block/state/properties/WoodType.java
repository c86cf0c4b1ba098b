// Stand-in for Minecraft's WoodType (not the real one): a named wood kind with its block set.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
	public static final WoodType OAK = new WoodType("oak", BlockSetType.OAK);

	public static WoodType register(WoodType t) {
		return t;
	}
}
