// Stand-in for Minecraft's BlockEntityRenderDispatcher (not the real one): builds every registered block entity renderer
// on reload (as the real one does after resources load) and hands them out by type; nothing is drawn.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
	private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

	public void onResourceManagerReload(ResourceManager resourceManager) {
		Minecraft mc = Minecraft.getInstance();
		BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(this, mc.getEntityRenderDispatcher(), mc.m_91291_(), mc.m_167973_(), mc.font);
		renderers.clear();
		BlockEntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
	}

	@SuppressWarnings("unchecked")
	public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
		return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
	}
}
