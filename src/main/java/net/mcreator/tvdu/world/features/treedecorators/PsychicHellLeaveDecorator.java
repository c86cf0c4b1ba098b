/*
 * Hangs short soul soil columns off the sides of a tree's leaves. For each leaf position it rolls
 * separately for the west, east, north and south neighbours, and addVine fills a chosen air
 * neighbour plus the air straight below it. oriented turns the side into a rotation of the default
 * state. Registration under tvdu:psychic_hell_tree_leave_decorator and type() share the single
 * DECORATOR_TYPE.
 */
package net.mcreator.tvdu.world.features.treedecorators;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.LeaveVineDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PsychicHellLeaveDecorator extends LeaveVineDecorator {
	// Registry
	public static Codec<LeaveVineDecorator> CODEC = Codec.unit(PsychicHellLeaveDecorator::new);
	public static TreeDecoratorType<?> DECORATOR_TYPE = new TreeDecoratorType<>(CODEC);

	@SubscribeEvent
	public static void registerTreeDecorator(RegisterEvent event) {
		event.register(Registries.TREE_DECORATOR_TYPE,
				registerHelper -> registerHelper.register(new ResourceLocation("tvdu", "psychic_hell_tree_leave_decorator"), DECORATOR_TYPE));
	}

	// Constructor
	public PsychicHellLeaveDecorator() {
		super(0.25f);
	}

	// Main
	@Override
	protected TreeDecoratorType<?> type() {
		return DECORATOR_TYPE;
	}

	@Override
	public void place(Context context) {
		context.leaves().forEach(p -> {
			// The four rolls are independent, so one leaf can sprout from zero to four sides, each
			// with a 25% chance.
			if (context.random().nextFloat() < 0.25f) {
				BlockPos left = p.west();
				// Only air is replaced, so existing leaves, logs or terrain beside the leaf are
				// left alone.
				if (context.isAir(left))
					addVine(left, Direction.WEST, context);
			}
			if (context.random().nextFloat() < 0.25f) {
				BlockPos right = p.east();
				if (context.isAir(right))
					addVine(right, Direction.EAST, context);
			}
			if (context.random().nextFloat() < 0.25f) {
				BlockPos front = p.north();
				if (context.isAir(front))
					addVine(front, Direction.NORTH, context);
			}
			if (context.random().nextFloat() < 0.25f) {
				BlockPos back = p.south();
				if (context.isAir(back))
					addVine(back, Direction.SOUTH, context);
			}
		});
	}

	/**
	 * Writes the starting block without checking it, so callers test that it is air first.
	 */
	private static void addVine(BlockPos from, Direction direction, Context context) {
		context.setBlock(from, Blocks.SOUL_SOIL.defaultBlockState());
		int i = 4;
		// Extends down while air continues, for at most four more blocks: i counts 4, 3, 2, 1, so
		// with open air beneath, the column is five blocks tall, and it stops early at the first
		// non-air block.
		for (BlockPos blockpos = from.below(); context.isAir(blockpos) && i > 0; --i) {
			context.setBlock(blockpos, oriented(Blocks.SOUL_SOIL.defaultBlockState(), direction));
			blockpos = blockpos.below();
		}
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
