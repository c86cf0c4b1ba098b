// Stand-in for Minecraft's ShaderInstance (not the real one): a named shader with its vertex format; reads the shader's JSON
// (<namespace>:shaders/core/<path>.json) and checks that its vertex and fragment programs are there; no program is compiled.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
	private final String name;
	private final VertexFormat vertexFormat;

	public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
		this.name = name.toString();
		this.vertexFormat = format;
		JsonObject json;
		try (Reader in = provider.openAsReader(new ResourceLocation(name.m_135827_(), "shaders/core/" + name.m_135815_() + ".json"))) {
			json = JsonParser.parseReader(in).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new IOException("Invalid shader " + name, e);
		}
		for (String[] program : new String[][] { { "vertex", ".vsh" }, { "fragment", ".fsh" } }) {
			ResourceLocation id = new ResourceLocation(json.get(program[0]).getAsString());
			provider.getResourceOrThrow(new ResourceLocation(id.m_135827_(), "shaders/core/" + id.m_135815_() + program[1]));
		}
	}

	public String getName() {
		return name;
	}
}
