// Stand-in for Minecraft's Material (not the real one): an atlas and a texture; sprite() looks the texture up in that atlas.
package net.minecraft.client.resources.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class Material {
	private final ResourceLocation atlasLocation;
	private final ResourceLocation texture;

	public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
		this.atlasLocation = atlasLocation;
		this.texture = texture;
	}

	public TextureAtlasSprite sprite() {
		return Minecraft.getInstance().m_91258_(atlasLocation).apply(texture);
	}
}
