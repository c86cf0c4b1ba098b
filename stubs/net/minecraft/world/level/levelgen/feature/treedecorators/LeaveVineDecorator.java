// Stand-in for Minecraft's LeaveVineDecorator (not the real one): hangs vines from leaves with a given chance (its vanilla placement is not rebuilt).
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class LeaveVineDecorator extends TreeDecorator {
	protected final float probability;

	public LeaveVineDecorator(float probability) {
		this.probability = probability;
	}

	@Override
	protected TreeDecoratorType<?> type() {
		return null;
	}

	@Override
	public void place(TreeDecorator.Context context) {
	}
}
