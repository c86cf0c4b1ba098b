// Stand-in for Minecraft's HalfTransparentBlock (not the real one): a see-through block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class HalfTransparentBlock extends Block {
	public HalfTransparentBlock(BlockBehaviour.Properties p) {
		super(p);
	}
}
