// Stand-in for Minecraft's SpriteContents (not the real one): the sprite's name; no pixels.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
	private final ResourceLocation name;

	public SpriteContents(ResourceLocation name) {
		this.name = name;
	}

	public ResourceLocation name() {
		return name;
	}

	public ResourceLocation m_246162_() {
		return name();
	}
}
