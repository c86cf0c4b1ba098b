/*
 * Decorates a generated tree with wither skeleton skulls around the base of its trunk, as a
 * registered tree decorator type with no settings. The mod event bus registration binds the id
 * tvdu:psychic_hell_tree_fruit_decorator to DECORATOR_TYPE, and type() returns that same object so
 * world generation can find the codec.
 */
package net.mcreator.tvdu.world.features.treedecorators;

import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.CocoaDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PsychicHellFruitDecorator extends CocoaDecorator {
	// Registry
	public static Codec<PsychicHellFruitDecorator> CODEC = Codec.unit(PsychicHellFruitDecorator::new);
	public static TreeDecoratorType<?> DECORATOR_TYPE = new TreeDecoratorType<>(CODEC);

	@SubscribeEvent
	public static void registerTreeDecorator(RegisterEvent event) {
		event.register(Registries.TREE_DECORATOR_TYPE,
				registerHelper -> registerHelper.register(new ResourceLocation("tvdu", "psychic_hell_tree_fruit_decorator"), DECORATOR_TYPE));
	}

	// Constructor
	public PsychicHellFruitDecorator() {
		super(0.20f);
	}

	// Main
	@Override
	protected TreeDecoratorType<?> type() {
		return DECORATOR_TYPE;
	}

	@Override
	public void place(Context context) {
		RandomSource r = context.random();
		// One roll per tree: nextFloat is in [0,1), so only about 20% of trees get any skulls and
		// the rest return untouched.
		if (r.nextFloat() >= 0.20f)
			return;
		List<BlockPos> logs = context.logs();
		// Reads the first log, so the log list must not be empty; its height is the base the
		// filter below measures from.
		int minY = logs.get(0).getY();
		// Keeps logs at most two blocks above that first log, so a base of 64 keeps heights up to
		// 66; each side of each kept log then gets its own 25% roll, and a skull is placed only
		// into air.
		logs.stream().filter(p -> p.getY() - minY <= 2).forEach(p -> {
			for (Direction direction : Direction.Plane.HORIZONTAL) {
				if (r.nextFloat() > 0.25f)
					continue;
				Direction offPlaneHoriz = direction.getOpposite();
				BlockPos offset = p.offset(offPlaneHoriz.getStepX(), 0, offPlaneHoriz.getStepZ());
				if (context.isAir(offset))
					context.setBlock(offset, oriented(Blocks.WITHER_SKELETON_SKULL.defaultBlockState(), offPlaneHoriz));
			}
		});
	}

	// Util
	private static BlockState oriented(BlockState base, Direction attachDireection) {
		BlockState state;
		switch (attachDireection) {
			case SOUTH -> state = base.rotate(Rotation.CLOCKWISE_180);
			case NORTH -> state = base;
			case EAST -> state = base.rotate(Rotation.CLOCKWISE_90);
			case WEST -> state = base.rotate(Rotation.COUNTERCLOCKWISE_90);
			default -> state = base;
		}
		return state;
	}
}
