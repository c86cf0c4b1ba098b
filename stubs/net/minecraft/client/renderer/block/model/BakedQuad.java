// Stand-in for Minecraft's BakedQuad (not the real one): a quad's packed vertex data.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
	protected final int[] vertices;

	public BakedQuad(int[] vertices) {
		this.vertices = vertices;
	}

	public int[] m_111303_() {
		return vertices;
	}
}
