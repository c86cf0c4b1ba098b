package net.mcreator.tvdu.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The wolf of the Fur1-8 renderers and of the first-person paw (FirstPersonMagicHands); it is
 * Modelwerewolf under the name those callers use, baked from the same registered layer.
 */
public class ModelFeralWolf<T extends Entity> extends Modelwerewolf<T> {
	public static final ModelLayerLocation LAYER_LOCATION = Modelwerewolf.LAYER_LOCATION;

	public ModelFeralWolf(ModelPart root) {
		super(root);
	}
}
