// Stand-in for Minecraft's GameRenderer (not the real one): keeps the loaded post effect; nothing is drawn.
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
		postEffect = new PostChain(location.toString());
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
