package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain block that only sets its sound and a 0.5 value through m_60978_, with no other flags.
 */
public class ConcecratedSoilBlock extends Block {
	public ConcecratedSoilBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56739_).m_60978_(0.5f));
	}
}
