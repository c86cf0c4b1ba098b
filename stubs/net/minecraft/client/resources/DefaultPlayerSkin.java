// Stand-in for Minecraft's DefaultPlayerSkin (not the real one): the default skin a UUID gets (Steve or Alex, as the real
// one chooses by the UUID's hash).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
	private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/player/wide/steve.png");
	private static final ResourceLocation ALEX = new ResourceLocation("textures/entity/player/slim/alex.png");

	private static boolean isAlex(UUID id) {
		return (id.hashCode() & 1) == 1;
	}

	public static ResourceLocation getDefaultSkin(UUID id) {
		return isAlex(id) ? ALEX : STEVE;
	}

	public static String getSkinModelName(UUID id) {
		return isAlex(id) ? "slim" : "default";
	}

	public static String m_118629_(UUID id) {
		return getSkinModelName(id);
	}
}
