// Stand-in for Minecraft's BlockTags (not the real one): the tag keys the mod names, each one object under both its names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	public static final TagKey<Block> CANDLES = bind("candles");
	public static final TagKey<Block> f_144265_ = CANDLES;
	public static final TagKey<Block> f_144274_ = bind("dirt");
	public static final TagKey<Block> FLOWERS = bind("flowers");
	public static final TagKey<Block> SAPLINGS = bind("saplings");
	public static final TagKey<Block> FIRE = bind("fire");
	public static final TagKey<Block> f_13076_ = FIRE;

	private BlockTags() {
	}

	private static TagKey<Block> bind(String name) {
		return TagKey.create(Registries.BLOCK, new ResourceLocation(name));
	}

	public static TagKey<Block> create(ResourceLocation name) {
		return TagKey.create(Registries.BLOCK, name);
	}
}
