/*
 * A ritual candle that starts lit, has no collision or occlusion, and has hardness -1 so it cannot
 * be mined. It gives light 14 only while lit. Its eight flames ring the block two blocks up, at
 * offsets reaching almost a block past its own cell on each side.
 */
package net.mcreator.tvdu.ritual;

import java.util.List;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public final class ExpressionTorchBlock extends RitualCandleBlock {
	public ExpressionTorchBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60955_().m_60913_(-1f, 3600000f).m_222994_()
				.m_60918_(SoundType.f_56736_)
				.m_60953_(state -> state.m_61143_(BlockStateProperties.f_61443_) ? 14 : 0), List.of(
				new Vec3(-.9375, 2.02, .5), new Vec3(.5, 2.02, 1.9375), new Vec3(.5, 2.02, -.9375),
				new Vec3(1.625, 2.02, -.625), new Vec3(-.625, 2.02, -.625), new Vec3(-.625, 2.02, 1.625),
				new Vec3(1.625, 2.02, 1.625), new Vec3(1.9375, 2.02, .5)));
		m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61443_, true));
	}
}
