// Stand-in for Minecraft's CampfireBlock (not the real one): a campfire with LIT, SIGNAL_FIRE, WATERLOGGED and FACING; it burns entities standing in it while lit.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class CampfireBlock extends Block {
	public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
	public static final BooleanProperty SIGNAL_FIRE = BlockStateProperties.SIGNAL_FIRE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	private final boolean spawnParticles;
	private final int fireDamage;

	public CampfireBlock(boolean spawnParticles, int fireDamage, BlockBehaviour.Properties p) {
		super(p);
		this.spawnParticles = spawnParticles;
		this.fireDamage = fireDamage;
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, true).m_61124_(SIGNAL_FIRE, false).m_61124_(WATERLOGGED, false).m_61124_(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(LIT, SIGNAL_FIRE, WATERLOGGED, FACING);
	}

	/**
	 * The game hurts only living entities without frost walker, by fireDamage; this stub skips
	 * both checks and calls m_20254_ with fireDamage * 4 (1 gives 4).
	 */
	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		if (state.m_61143_(LIT))
			entity.m_20254_(fireDamage * 4);
	}
}
