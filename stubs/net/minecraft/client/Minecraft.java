// Stand-in for Minecraft's client (not the real one): keeps the local player, client level, open screen (setScreen posts Forge's
// ScreenEvent.Opening, which may cancel or replace the screen, and runs the screen's init), game mode, options with their key mappings, font, camera entity and connection; no window is opened, no render loop.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

import java.util.function.Function;

public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer player;
	public LocalPlayer f_91074_;
	public ClientLevel level;
	public ClientLevel f_91073_;
	public Screen screen;
	public Screen f_91080_;
	public MultiPlayerGameMode gameMode;
	public MultiPlayerGameMode f_91072_;
	public final Options options;
	public final Options f_91066_;
	public final Font font;
	public final Font f_91062_;
	public final GameRenderer gameRenderer;
	public final GameRenderer f_91063_;
	public final LevelRenderer levelRenderer;
	public final LevelRenderer f_91060_;
	private final EntityModelSet entityModels = new EntityModelSet();
	private final EntityRenderDispatcher entityRenderDispatcher;
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final SkinManager skinManager = new SkinManager();
	private final ResourceManager resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES);
	private ClientPacketListener connection;
	private Entity cameraEntity;
	private boolean pause;
	private float frameTime;
	/**
	 * The size is fixed in this stub; the game's window takes its size from the real display.
	 */
	private final Window window = new Window(427, 240);

	public Minecraft() {
		instance = this;
		options = f_91066_ = new Options();
		font = f_91062_ = new Font();
		gameRenderer = f_91063_ = new GameRenderer();
		levelRenderer = f_91060_ = new LevelRenderer();
		entityRenderDispatcher = new EntityRenderDispatcher(this, itemRenderer, entityModels, font);
	}

	public static Minecraft getInstance() {
		// Builds a client whenever none exists yet, unlike the game, whose single instance is
		// created once at start-up.
		return instance == null ? new Minecraft() : instance;
	}

	public static Minecraft m_91087_() {
		return getInstance();
	}

	// For the launcher: the client world, the local player and its connection after login.
	public void setLevel(ClientLevel level) {
		this.level = this.f_91073_ = level;
	}

	public void setPlayer(LocalPlayer player, ClientPacketListener connection, MultiPlayerGameMode gameMode) {
		this.player = this.f_91074_ = player;
		this.connection = connection;
		this.gameMode = this.f_91072_ = gameMode;
		this.cameraEntity = player;
	}

	public void setScreen(Screen screen) {
		Screen old = this.screen;
		// Unlike the game, a null screen here only closes the open one; the game opens the title
		// screen when no level is loaded, or deals with a dying player.
		if (screen != null) {
			net.minecraftforge.client.event.ScreenEvent.Opening event = new net.minecraftforge.client.event.ScreenEvent.Opening(old, screen);
			if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event))
				return;
			screen = event.getNewScreen();
		}
		if (old != null && screen != old)
			old.m_7861_();
		this.screen = this.f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}

	public void m_91152_(Screen screen) {
		setScreen(screen);
	}

	public Window getWindow() {
		return window;
	}

	// For the launcher: one client tick of the open screen (the launcher posts Forge's client tick events around it).
	public void tick() {
		// Only the open screen ticks in this stub; the game's client tick also advances the level,
		// the player and input handling.
		if (screen != null)
			screen.m_86600_();
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	public ClientPacketListener m_91403_() {
		return getConnection();
	}

	public Entity getCameraEntity() {
		return cameraEntity;
	}

	public Entity m_91288_() {
		return getCameraEntity();
	}

	public void setCameraEntity(Entity entity) {
		this.cameraEntity = entity;
	}

	public void m_91118_(Entity entity) {
		setCameraEntity(entity);
	}

	public boolean shouldEntityAppearGlowing(Entity entity) {
		return entity.m_142038_();
	}

	public boolean isPaused() {
		// pause is never set in this stub, so it always reports not paused, unlike the game.
		return pause;
	}

	public boolean m_91104_() {
		return isPaused();
	}

	public float getFrameTime() {
		return frameTime;
	}

	public float m_91296_() {
		return getFrameTime();
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public EntityRenderDispatcher m_91290_() {
		return getEntityRenderDispatcher();
	}

	public ItemRenderer m_91291_() {
		return itemRenderer;
	}

	public EntityModelSet m_167973_() {
		return entityModels;
	}

	public BlockEntityRenderDispatcher m_167982_() {
		return blockEntityRenderDispatcher;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public ResourceManager m_91098_() {
		return getResourceManager();
	}

	public SkinManager m_91109_() {
		return skinManager;
	}

	public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
		return name -> new TextureAtlasSprite(atlas, new SpriteContents(name));
	}
}
