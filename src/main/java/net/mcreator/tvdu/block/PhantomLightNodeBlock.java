/*
 * Gives phantom lights a block with no rendered model, an empty outline and a light level of 15 in
 * every state, which PhantomLightBlock builds on.
 */
package net.mcreator.tvdu.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// invisible, non-colliding full-brightness light source; base class of PhantomLightBlock
public class PhantomLightNodeBlock extends Block {

	public PhantomLightNodeBlock() {
		// The light function ignores its state argument, so every state, including
		// PhantomLightBlock's, emits 15; the three-argument predicate is always false.
		super(BlockBehaviour.Properties.m_284310_()
		 .m_60910_()
		 .m_60955_()
		 .m_280170_()
		 .m_60978_(0) // no break delay
		 .m_60953_((state) -> 15)
		 .m_222994_()
		 .m_60924_((bs, br, bp) -> false));
	}

	@Override
	public RenderShape m_7514_(BlockState blockstate) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public VoxelShape m_5940_(BlockState blockstate, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	/**
	 * This override and the next return constants, whatever the state or position.
	 */
	@Override
	public int m_7753_(BlockState blockState, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}
}
