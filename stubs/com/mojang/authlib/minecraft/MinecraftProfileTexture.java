// Stand-in for authlib's MinecraftProfileTexture (not the real one): a skin/cape texture url with its metadata.
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
	private final String url;
	private final Map<String, String> metadata;

	public MinecraftProfileTexture(String url, Map<String, String> metadata) {
		this.url = url;
		this.metadata = metadata;
	}

	public String getMetadata(String key) {
		return metadata == null ? null : metadata.get(key);
	}

	public enum Type {
		SKIN, CAPE, ELYTRA
	}
}
