/*
 * A candle block that also stores a horizontal facing. The facing is set from the placer's view on
 * first placement and follows structure rotation and mirroring. The parent's flame offsets are
 * turned about the block's centre to match that facing, so the flames stay on the model whichever
 * way it points.
 */
package net.mcreator.tvdu.ritual;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.Vec3;

public final class CandleBundleBlock extends RitualCandleBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	public CandleBundleBlock(List<Vec3> flames) {
		super(flames);
		// North is the default facing, which is the one in which the supplied flame offsets need
		// no turning.
		m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH));
	}
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING);
	}
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState placed = super.m_5573_(ctx);
		// Only a fresh placement picks a facing: the opposite of the placer's horizontal look, so
		// the front faces them. When the target already holds this block, the parent's state is
		// returned as it is, which keeps the bundle's existing facing.
		if (placed != null && !ctx.m_43725_().m_8055_(ctx.m_8083_()).m_60713_(this))
			return placed.m_61124_(FACING, ctx.m_8125_().m_122424_());
		return placed;
	}
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
	}
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		// The mirror is turned into the rotation it implies for the current facing, and the rotate
		// logic is reused.
		return m_6843_(state, mirror.m_54846_(state.m_61143_(FACING)));
	}
	// Flame offsets are defined for north; turn them to match the block's facing
	protected Iterable<Vec3> m_142199_(BlockState state) {
		Direction facing = state.m_61143_(FACING);
		List<Vec3> result = new ArrayList<>();
		for (Vec3 flame : super.m_142199_(state)) {
			Vec3 adjusted = switch (facing) {
				// Each case is a quarter turn about the centre (0.5, 0.5) on x and z, with height
				// unchanged. For example, a north offset of x 0.25, z 0.1 becomes x 0.9, z 0.25
				// for east, x 0.75, z 0.9 for south, and x 0.1, z 0.75 for west.
				case EAST -> new Vec3(1 - flame.f_82481_, flame.f_82480_, flame.f_82479_);
				case SOUTH -> new Vec3(1 - flame.f_82479_, flame.f_82480_, 1 - flame.f_82481_);
				case WEST -> new Vec3(flame.f_82481_, flame.f_82480_, 1 - flame.f_82479_);
				default -> flame;
			};
			result.add(adjusted);
		}
		return result;
	}
}
