// Stand-in for Minecraft's EntityRenderDispatcher (not the real one): on reload builds the renderer of every registered
// entity type and the two player renderers ("default" and "slim"); getRenderer hands out the one for an entity (a player
// gets the one its model name picks). Nothing is drawn.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class EntityRenderDispatcher implements ResourceManagerReloadListener {
	private static final Material FIRE_0 = new Material(InventoryMenu.f_39692_, new ResourceLocation("block/fire_0"));
	private static final Material FIRE_1 = new Material(InventoryMenu.f_39692_, new ResourceLocation("block/fire_1"));
	private Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();
	private final ItemRenderer itemRenderer;
	private final EntityModelSet entityModels;
	private final Font font;
	private final ModelManager modelManager = new ModelManager();

	public EntityRenderDispatcher(Minecraft minecraft, ItemRenderer itemRenderer, EntityModelSet entityModels, Font font) {
		this.itemRenderer = itemRenderer;
		this.entityModels = entityModels;
		this.font = font;
	}

	@Override
	public void m_6213_(ResourceManager resourceManager) {
		// The font and resource manager given to reload stay out of this context; Minecraft's
		// context carries both, along with the block and held-item renderers.
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemRenderer, entityModels, modelManager);
		Map<EntityType<?>, EntityRenderer<?>> built = new HashMap<>();
		// If a provider throws, its exception leaves reload unchanged and renderers keeps its old
		// map; Minecraft wraps it in an error that names the entity type.
		EntityRenderers.PROVIDERS.forEach((type, provider) -> built.put(type, provider.create(context)));
		renderers = built;
		Map<String, EntityRenderer<? extends Player>> players = new HashMap<>();
		players.put("default", new PlayerRenderer(context, false));
		players.put("slim", new PlayerRenderer(context, true));
		playerRenderers = players;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		if (entity instanceof AbstractClientPlayer player) {
			EntityRenderer<? extends Player> renderer = playerRenderers.get(player.getModelName());
			return (EntityRenderer<? super T>) (renderer != null ? renderer : playerRenderers.get("default"));
		}
		return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
	}

	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
		return getRenderer(entity);
	}

	private void renderFlame(PoseStack pose, MultiBufferSource buffers, Entity entity) {
		// The flame would be drawn with these two sprites; nothing is drawn.
		FIRE_0.sprite();
		FIRE_1.sprite();
	}
}
