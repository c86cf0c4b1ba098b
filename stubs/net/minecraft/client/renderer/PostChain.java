// Stand-in for Minecraft's PostChain (not the real one): a post-processing effect known by its name; no passes run.
package net.minecraft.client.renderer;

public class PostChain {
	private final String name;

	public PostChain(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String m_110022_() {
		return getName();
	}
}
