// Stand-in for Minecraft's TorchBlock (not the real one): a standing torch.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TorchBlock extends Block {
	public TorchBlock(BlockBehaviour.Properties p) {
		super(p);
	}

	public TorchBlock(BlockBehaviour.Properties p, ParticleOptions flame) {
		super(p);
	}
}
