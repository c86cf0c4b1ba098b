// Stand-in for Minecraft's ItemTransforms (not the real one): the transform of each display context.
package net.minecraft.client.renderer.block.model;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
	public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms(new EnumMap<>(ItemDisplayContext.class));
	private final Map<ItemDisplayContext, ItemTransform> transforms;

	public ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) {
		this.transforms = transforms;
	}

	public ItemTransform m_269404_(ItemDisplayContext context) {
		return transforms.getOrDefault(context, ItemTransform.NO_TRANSFORM);
	}
}
