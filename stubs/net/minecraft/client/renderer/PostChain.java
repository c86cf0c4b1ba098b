// Stand-in for Minecraft's PostChain (not the real one): a post-processing effect known by its name, read from its JSON
// (targets and passes); no passes run.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class PostChain {
	private final String name;

	public PostChain(String name) {
		this.name = name;
	}

	public PostChain(ResourceProvider provider, ResourceLocation location) throws IOException {
		this(location.toString());
		try (Reader in = provider.openAsReader(location)) {
			JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("passes").size();
		} catch (RuntimeException e) {
			throw new IOException("Invalid post effect " + location, e);
		}
	}

	public String getName() {
		return name;
	}

	public String m_110022_() {
		return getName();
	}
}
