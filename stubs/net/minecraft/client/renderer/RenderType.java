// Stand-in for Minecraft's RenderType (not the real one): a named render type (format, mode, buffer size, state);
// the factories the mod calls give a type named after the texture. Nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
	private final VertexFormat format;
	private final VertexFormat.Mode mode;
	private final int bufferSize;

	public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		super(name, setupState, clearState);
		this.format = format;
		this.mode = mode;
		this.bufferSize = bufferSize;
	}

	public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
		return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
	}

	public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
		return create(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
	}

	/**
	 * Builds a new type on each call with only the texture shard set, while Minecraft caches each
	 * entity type per texture and also gives it shader, transparency and other state shards.
	 */
	private static RenderType entity(String name, ResourceLocation texture) {
		return create(name, DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 256, true, false, CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(true));
	}

	public static RenderType m_110452_(ResourceLocation texture) {
		return entity("entity_cutout", texture);
	}

	public static RenderType m_110458_(ResourceLocation texture) {
		return entity("entity_cutout_no_cull", texture);
	}

	public static RenderType m_110473_(ResourceLocation texture) {
		return entity("entity_translucent", texture);
	}

	public static RenderType m_173235_(ResourceLocation texture) {
		return entity("entity_translucent_cull", texture);
	}

	public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
		return entity("entity_translucent_emissive", texture);
	}

	public static RenderType m_234338_(ResourceLocation texture) {
		return entityTranslucentEmissive(texture);
	}

	public static RenderType m_110431_(ResourceLocation texture) {
		return entity("armor_cutout_no_cull", texture);
	}

	public static RenderType m_110488_(ResourceLocation texture) {
		return entity("eyes", texture);
	}

	/**
	 * Uses the entity vertex format and no texture or shader shard, unlike Minecraft's cutout
	 * type, which uses the block format with the block atlas and the cutout shader.
	 */
	private static final RenderType CUTOUT = create("cutout", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 131072, true, false, CompositeState.builder().createCompositeState(true));

	public static RenderType m_110463_() {
		return CUTOUT;
	}

	static final class CompositeRenderType extends RenderType {
		private final CompositeState state;

		CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
			super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {
			}, () -> {
			});
			this.state = state;
		}
	}

	public static final class CompositeState {
		private final RenderStateShard[] states;
		private final boolean outline;

		private CompositeState(boolean outline, RenderStateShard... states) {
			this.outline = outline;
			this.states = states;
		}

		public static CompositeStateBuilder builder() {
			return new CompositeStateBuilder();
		}

		public static CompositeStateBuilder m_110628_() {
			return builder();
		}

		public static class CompositeStateBuilder {
			private RenderStateShard texture, shader, transparency, cull, writeMask;

			public CompositeStateBuilder setTextureState(RenderStateShard texture) {
				this.texture = texture;
				return this;
			}

			public CompositeStateBuilder m_173290_(RenderStateShard texture) {
				return setTextureState(texture);
			}

			public CompositeStateBuilder m_173292_(ShaderStateShard shader) {
				this.shader = shader;
				return this;
			}

			public CompositeStateBuilder m_110685_(TransparencyStateShard transparency) {
				this.transparency = transparency;
				return this;
			}

			public CompositeStateBuilder m_110661_(CullStateShard cull) {
				this.cull = cull;
				return this;
			}

			public CompositeStateBuilder m_110687_(WriteMaskStateShard writeMask) {
				this.writeMask = writeMask;
				return this;
			}

			public CompositeState createCompositeState(boolean outline) {
				return new CompositeState(outline, texture, shader, transparency, cull, writeMask);
			}

			public CompositeState m_110691_(boolean outline) {
				return createCompositeState(outline);
			}
		}
	}
}
