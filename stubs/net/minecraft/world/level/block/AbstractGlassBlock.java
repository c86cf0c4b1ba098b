// Stand-in for Minecraft's AbstractGlassBlock (not the real one): a glass block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AbstractGlassBlock extends HalfTransparentBlock {
	public AbstractGlassBlock(BlockBehaviour.Properties p) {
		super(p);
	}
}
