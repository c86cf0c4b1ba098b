package net.mcreator.tvdu.client;

import net.mcreator.tvdu.client.model.ModelFeralWolf;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The wolf of WerewolfRenderer and of a transformed player (WerewolfModelState.model); the same
 * model and layer as ModelFeralWolf.
 */
public class FeralWolfModel<T extends Entity> extends ModelFeralWolf<T> {
	public static final ModelLayerLocation LAYER_LOCATION = ModelFeralWolf.LAYER_LOCATION;

	public FeralWolfModel(ModelPart root) {
		super(root);
	}
}
