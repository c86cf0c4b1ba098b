// Stand-in for Minecraft's BakedModel (not the real one): a model's quads, 3D-in-GUI flag and display transforms;
// EMPTY has no quads and no transforms (models are not loaded).
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
	BakedModel EMPTY = new BakedModel() {
	};

	default List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
		return List.of();
	}

	default boolean m_7539_() {
		return false;
	}

	default ItemTransforms m_7442_() {
		return ItemTransforms.NO_TRANSFORMS;
	}
}
