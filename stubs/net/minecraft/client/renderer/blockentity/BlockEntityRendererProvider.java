// Stand-in for Minecraft's BlockEntityRendererProvider (not the real one): builds a block entity renderer from a context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
	BlockEntityRenderer<T> create(Context context);

	/**
	 * Only the item renderer is readable; Minecraft's Context also returns the dispatchers, model
	 * set and font, and bakes layers.
	 */
	class Context {
		private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
		private final EntityRenderDispatcher entityRenderer;
		private final ItemRenderer itemRenderer;
		private final EntityModelSet modelSet;
		private final Font font;

		public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityRenderDispatcher entityRenderer, ItemRenderer itemRenderer, EntityModelSet modelSet, Font font) {
			this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
			this.entityRenderer = entityRenderer;
			this.itemRenderer = itemRenderer;
			this.modelSet = modelSet;
			this.font = font;
		}

		public ItemRenderer m_234447_() {
			return itemRenderer;
		}
	}
}
