// Stand-in for Minecraft's BlockSetType (not the real one): a named set of door/trapdoor/button traits.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name, boolean canOpenByHand) {
	public static final BlockSetType OAK = new BlockSetType("oak", true);
	public static final BlockSetType IRON = new BlockSetType("iron", false);
	public static final BlockSetType STONE = new BlockSetType("stone", true);

	public BlockSetType(String name) {
		this(name, true);
	}

	public static BlockSetType register(BlockSetType t) {
		return t;
	}
}
