// Stand-in for Minecraft's CocoaDecorator (not the real one): puts cocoa on a trunk with a given chance (its vanilla placement is not rebuilt).
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class CocoaDecorator extends TreeDecorator {
	protected final float probability;

	public CocoaDecorator(float probability) {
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
