// Stand-in for Minecraft's StainedGlassPaneBlock (not the real one): a dyed glass pane.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class StainedGlassPaneBlock extends IronBarsBlock {
	public StainedGlassPaneBlock(Object color, BlockBehaviour.Properties p) {
		super(p);
	}
}
