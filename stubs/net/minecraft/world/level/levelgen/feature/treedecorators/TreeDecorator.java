// Stand-in for Minecraft's TreeDecorator (not the real one): decorates a grown tree through a Context of its logs and leaves (trees are not generated here).
package net.minecraft.world.level.levelgen.feature.treedecorators;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TreeDecorator {
	protected abstract TreeDecoratorType<?> type();

	public abstract void place(TreeDecorator.Context context);

	public static final class Context {
		private final Predicate<BlockPos> isAir;
		private final BiConsumer<BlockPos, BlockState> setter;
		private final RandomSource random;
		private final List<BlockPos> logs;
		private final List<BlockPos> leaves;
		private final List<BlockPos> roots;

		/**
		 * Keeps the three lists as passed, unsorted, whereas Minecraft's Context copies the log,
		 * leaf and root sets into lists sorted by height.
		 */
		public Context(Predicate<BlockPos> isAir, BiConsumer<BlockPos, BlockState> setter, RandomSource random, List<BlockPos> logs, List<BlockPos> leaves, List<BlockPos> roots) {
			this.isAir = isAir;
			this.setter = setter;
			this.random = random;
			this.logs = logs;
			this.leaves = leaves;
			this.roots = roots;
		}

		public void setBlock(BlockPos pos, BlockState state) {
			setter.accept(pos, state);
		}

		public boolean isAir(BlockPos pos) {
			return isAir.test(pos);
		}

		public RandomSource random() {
			return random;
		}

		public List<BlockPos> logs() {
			return logs;
		}

		public List<BlockPos> leaves() {
			return leaves;
		}

		public List<BlockPos> roots() {
			return roots;
		}
	}
}
