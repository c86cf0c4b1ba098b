// Stand-in for Minecraft's ResourceProvider (not the real one): finds a resource by id.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
	Optional<Resource> m_213713_(ResourceLocation id);

	default Optional<Resource> getResource(ResourceLocation id) {
		return m_213713_(id);
	}

	default Resource getResourceOrThrow(ResourceLocation id) throws FileNotFoundException {
		return m_213713_(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
	}

	default InputStream open(ResourceLocation id) throws IOException {
		return getResourceOrThrow(id).open();
	}

	default InputStream m_215595_(ResourceLocation id) throws IOException {
		return open(id);
	}

	default BufferedReader openAsReader(ResourceLocation id) throws IOException {
		return getResourceOrThrow(id).openAsReader();
	}
}
