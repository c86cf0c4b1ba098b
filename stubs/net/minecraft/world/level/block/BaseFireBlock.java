// Stand-in for Minecraft's BaseFireBlock (not the real one): fire; getState picks soul fire over soul soil, canBePlacedAt asks for air and a solid block below.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fire has a one-pixel-high shape, and an entity inside only gets m_20254_(8). Unlike Minecraft,
 * it is never hurt, so fireDamage is only stored.
 */
public abstract class BaseFireBlock extends Block {
	private final float fireDamage;

	public BaseFireBlock(BlockBehaviour.Properties p, float fireDamage) {
		super(p);
		this.fireDamage = fireDamage;
	}

	public static BlockState m_49245_(BlockGetter level, BlockPos pos) {
		BlockState below = level.m_8055_(pos.m_7495_());
		return below.m_60713_(Blocks.f_50136_) ? Blocks.f_50084_.m_49966_() : Blocks.f_50083_.m_49966_();
	}

	public static BlockState getState(BlockGetter level, BlockPos pos) {
		return m_49245_(level, pos);
	}

	public static boolean m_49255_(Level level, BlockPos pos, Direction dir) {
		return level.m_8055_(pos).m_60795_() && m_49245_(level, pos).m_60710_(level, pos);
	}

	public static boolean canBePlacedAt(Level level, BlockPos pos, Direction dir) {
		return m_49255_(level, pos, dir);
	}

	@Override
	public net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext ctx) {
		return m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);
	}

	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, net.minecraft.world.entity.Entity entity) {
		entity.m_20254_(8);
	}
}
