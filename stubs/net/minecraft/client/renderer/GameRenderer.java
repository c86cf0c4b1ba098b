// Stand-in for Minecraft's GameRenderer (not the real one): keeps the loaded post effect (read from the client resources; one that
// fails to load is logged and left off, as the game does); nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
	private PostChain postEffect;

	public PostChain currentEffect() {
		return postEffect;
	}

	public PostChain m_109149_() {
		return currentEffect();
	}

	public void loadEffect(ResourceLocation location) {
		try {
			postEffect = new PostChain(net.minecraft.client.Minecraft.getInstance().getResourceManager(), location);
		} catch (java.io.IOException e) {
			org.slf4j.LoggerFactory.getLogger(GameRenderer.class).warn("Failed to load shader: {}", location, e);
			postEffect = null;
		}
	}

	public void m_109128_(ResourceLocation location) {
		loadEffect(location);
	}

	public void shutdownEffect() {
		postEffect = null;
	}

	public void m_109086_() {
		shutdownEffect();
	}
}
