// Stand-in for Minecraft's TrunkVineDecorator (not the real one): puts vines on a trunk (its vanilla placement is not rebuilt).
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class TrunkVineDecorator extends TreeDecorator {
	public TrunkVineDecorator() {
	}

	@Override
	protected TreeDecoratorType<?> type() {
		return null;
	}

	@Override
	public void place(TreeDecorator.Context context) {
	}
}
