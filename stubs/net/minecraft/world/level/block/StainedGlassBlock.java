// Stand-in for Minecraft's StainedGlassBlock (not the real one): a dyed glass block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class StainedGlassBlock extends AbstractGlassBlock {
	public StainedGlassBlock(Object color, BlockBehaviour.Properties p) {
		super(p);
	}
}
