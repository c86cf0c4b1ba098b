// Stand-in for Minecraft's SkinManager (not the real one): no skin server, so a profile's skin is its default skin and it
// has no downloaded textures.
package net.minecraft.client.resources;

import java.util.Map;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import net.minecraft.resources.ResourceLocation;

public class SkinManager {
	public ResourceLocation m_240306_(GameProfile profile) {
		return DefaultPlayerSkin.getDefaultSkin(profile.getId());
	}

	public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> m_118815_(GameProfile profile) {
		return Map.of();
	}
}
