// Stand-in for Minecraft's RenderStateShard (not the real one): named render states; no GPU state is set up or cleared.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
	protected static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency", () -> {
	}, () -> {
	});
	protected static final TransparencyStateShard f_110139_ = TRANSLUCENT_TRANSPARENCY;
	protected static final CullStateShard NO_CULL = new CullStateShard(false);
	protected static final CullStateShard f_110110_ = NO_CULL;
	protected static final WriteMaskStateShard COLOR_WRITE = new WriteMaskStateShard(true, false);
	protected static final WriteMaskStateShard f_110115_ = COLOR_WRITE;
	protected final String name;

	/**
	 * Drops both runnables, unlike Minecraft, which keeps them and runs them when the state is set
	 * up and cleared.
	 */
	public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class TransparencyStateShard extends RenderStateShard {
		public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) {
			super(name, setupState, clearState);
		}
	}

	public static class CullStateShard extends RenderStateShard {
		public CullStateShard(boolean cull) {
			// The cull flag is ignored; Minecraft's shard turns face culling on or off with it.
			super("cull", () -> {
			}, () -> {
			});
		}
	}

	public static class WriteMaskStateShard extends RenderStateShard {
		public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
			super("write_mask_state", () -> {
			}, () -> {
			});
		}
	}

	public static class ShaderStateShard extends RenderStateShard {
		private final Supplier<ShaderInstance> shader;

		public ShaderStateShard(Supplier<ShaderInstance> shader) {
			super("shader", () -> {
			}, () -> {
			});
			this.shader = shader;
		}
	}

	public static class TextureStateShard extends RenderStateShard {
		private final ResourceLocation texture;

		public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
			super("texture", () -> {
			}, () -> {
			});
			this.texture = texture;
		}
	}
}
