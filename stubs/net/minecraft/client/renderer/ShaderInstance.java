// Stand-in for Minecraft's ShaderInstance (not the real one): a named shader with its vertex format; no program is compiled.
package net.minecraft.client.renderer;

import java.io.IOException;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
	private final String name;
	private final VertexFormat vertexFormat;

	public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
		this.name = name.toString();
		this.vertexFormat = format;
	}

	public String getName() {
		return name;
	}
}
