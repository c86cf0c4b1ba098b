// Stand-in for Minecraft's ItemTransform (not the real one): rotation, translation and scale of one display context.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;

public class ItemTransform {
	public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
	public final Vector3f f_111755_;
	public final Vector3f f_111756_;
	public final Vector3f f_111757_;

	public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
		this.f_111755_ = new Vector3f(rotation);
		this.f_111756_ = new Vector3f(translation);
		this.f_111757_ = new Vector3f(scale);
	}
}
