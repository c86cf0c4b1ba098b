// Stand-in for Minecraft's FlowerBlock (not the real one): a flower: a bush that carries a suspicious-stew effect.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerBlock extends BushBlock {
	private final Supplier<MobEffect> effect;
	private final int duration;

	public FlowerBlock(Supplier<MobEffect> effect, int duration, BlockBehaviour.Properties p) {
		super(p);
		this.effect = effect;
		this.duration = duration;
	}

	public FlowerBlock(MobEffect effect, int duration, BlockBehaviour.Properties p) {
		this(() -> effect, duration, p);
	}
}
