// Stand-in for Minecraft's LiquidBlock (not the real one): a fluid standing as a block with LEVEL; its fluid state is the fluid's source (flow is not simulated).
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
	private final Supplier<? extends FlowingFluid> supplier;

	public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties p) {
		super(p);
		this.supplier = fluid;
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, 0));
	}

	public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties p) {
		this(() -> fluid, p);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(LEVEL);
	}

	public FlowingFluid getFluid() {
		return supplier.get();
	}

	@Override
	public FluidState getFluidState(BlockState state) {
		// LEVEL is ignored; Minecraft gives flowing states for a LEVEL above 0.
		return supplier.get().m_76068_(false);
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public net.minecraft.world.phys.shapes.VoxelShape getCollisionShape(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext ctx) {
		// Minecraft instead gives entities that can stand on the fluid a surface shape over source
		// blocks.
		return net.minecraft.world.phys.shapes.Shapes.m_83040_();
	}
}
