// Stand-in for Forge's mod loader and Minecraft's integrated game (not the real ones): builds the @Mod class named in META-INF/mods.toml,
// registers the mod's @Mod.EventBusSubscriber classes (both sides) on their buses, fires the registry, config, capability, attribute, setup,
// key-mapping, renderer, sky-effect and menu-screen events, reloads client assets and server data, starts a server with the vanilla dimensions
// and the data packs' dimensions and damage types, logs one player in (the server's ServerPlayer and the client's LocalPlayer) and runs input
// lines as that player (or as another player it logs in, each with its own client). No window, no sockets, no world generation.
package net.minecraftforge.launcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.*;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.GameData;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Launcher {
	public static String modId;
	public static Object mod;
	public static MinecraftServer server;
	public static GameProfile profile;
	public static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
	public static final Map<String, KeyMapping> KEYS = new LinkedHashMap<>();
	public static final Map<ResourceLocation, DimensionSpecialEffects> SKY_EFFECTS = new HashMap<>();
	private static final Map<Player, Integer> SEEN = new WeakHashMap<>();
	private static StringBuilder out = new StringBuilder();

	public static void main(String[] args) throws IOException {
		System.out.print(boot());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; )
			if (!line.isBlank() && !line.startsWith("#"))
				System.out.print("> " + line + "\n" + run(line));
	}

	public static ServerPlayer player() {
		return server.getPlayerList().getPlayer(profile.getId());
	}

	private static void say(String line) {
		out.append(line).append('\n');
	}

	private interface Action {
		void run() throws Exception;
	}

	private static void step(String what, Action action) {
		try {
			action.run();
		} catch (Throwable t) {
			say(what + " failed: " + cause(t));
		}
	}

	private static String cause(Throwable t) {
		while ((t instanceof InvocationTargetException || t instanceof ExceptionInInitializerError) && t.getCause() != null)
			t = t.getCause();
		return t.toString();
	}

	private static void post(Event event) {
		FMLJavaModLoadingContext.get().getModEventBus().post(event);
	}

	// The start, in the order Forge and the integrated server do it. Returns what it printed.
	public static synchronized String boot() {
		if (server != null)
			return "";
		out = new StringBuilder();
		// The game's log configuration: warnings and errors of every log4j logger go to standard error.
		step("logging", () -> {
			var log = org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory.newConfigurationBuilder();
			log.add(log.newAppender("stderr", "Console").addAttribute("target", "SYSTEM_ERR").add(log.newLayout("PatternLayout").addAttribute("pattern", "[%level] [%logger{1}]: %msg%n%throwable")));
			org.apache.logging.log4j.core.config.Configurator.reconfigure(log.add(log.newRootLogger(org.apache.logging.log4j.Level.WARN).add(log.newAppenderRef("stderr"))).build());
		});
		for (Class<?> c : List.of(Blocks.class, Items.class, MobEffects.class, EntityType.class, Enchantments.class, Potions.class, MenuType.class))
			step("bootstrap " + c.getSimpleName(), () -> Class.forName(c.getName(), true, c.getClassLoader()));
		List<Class<?>> found = new ArrayList<>();
		step("scan", () -> {
			String toml = read(Launcher.class.getClassLoader().getResource("META-INF/mods.toml"));
			Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
			modId = m.find() ? m.group(1) : null;
			scan(found);
		});
		for (Class<?> c : found) {
			Mod m = c.getAnnotation(Mod.class);
			if (m != null && m.value().equals(modId))
				step("constructing " + c.getName(), () -> mod = c.getDeclaredConstructor().newInstance());
		}
		if (mod == null)
			say("no @Mod class for mod id " + modId);
		for (Class<?> c : found) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)))
				step("subscriber " + c.getName(), () -> {
					sub.bus().bus().get().register(c);
					SUBSCRIBERS.add(c);
				});
		}
		step("registries", GameData::postRegisterEvents);
		step("capabilities", () -> post(new RegisterCapabilitiesEvent()));
		step("configs", () -> {
			ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT);
			ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON);
		});
		step("attributes", () -> {
			Map<EntityType<? extends LivingEntity>, net.minecraft.world.entity.ai.attributes.AttributeSupplier> map = new LinkedHashMap<>();
			post(new EntityAttributeCreationEvent(map));
			map.forEach(DefaultAttributes::put);
		});
		step("common setup", () -> post(new FMLCommonSetupEvent()));
		List<KeyMapping> keys = new ArrayList<>();
		step("key mappings", () -> post(new RegisterKeyMappingsEvent(keys)));
		// The mod's layer definitions join the game's model set, as Forge adds them to the model roots.
		step("layer definitions", () -> {
			Map<net.minecraft.client.model.geom.ModelLayerLocation, java.util.function.Supplier<net.minecraft.client.model.geom.builders.LayerDefinition>> layers = new HashMap<>();
			post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
			layers.forEach((location, definition) -> Minecraft.getInstance().m_167973_().roots.put(location, definition.get()));
		});
		step("renderers", () -> post(new EntityRenderersEvent.RegisterRenderers(new HashMap<>(), new HashMap<>())));
		step("dimension special effects", () -> post(new RegisterDimensionSpecialEffectsEvent(SKY_EFFECTS)));
		// The game's own client reload listeners come first (the entity renderers), then the mod's.
		List<PreparableReloadListener> clientListeners = new ArrayList<>(List.of(Minecraft.getInstance().getEntityRenderDispatcher()));
		step("client reload listeners", () -> post(new RegisterClientReloadListenersEvent(clientListeners)));
		step("client setup", () -> post(new FMLClientSetupEvent()));
		reload(clientListeners, Minecraft.getInstance().getResourceManager());
		step("shaders", () -> post(new RegisterShadersEvent(Minecraft.getInstance().getResourceManager())));
		step("load complete", () -> {
			post(new InterModEnqueueEvent());
			post(new InterModProcessEvent());
			post(new FMLLoadCompleteEvent());
		});
		for (KeyMapping key : keys)
			KEYS.put(key.getName(), key);
		for (Class<?> c : SUBSCRIBERS)
			step("key fields of " + c.getSimpleName(), () -> {
				for (Field f : c.getDeclaredFields())
					if (Modifier.isStatic(f.getModifiers()) && KeyMapping.class.isAssignableFrom(f.getType()) && f.trySetAccessible() && keys.contains(f.get(null)))
						KEYS.put(f.getName(), (KeyMapping) f.get(null));
			});
		step("damage types", () -> new MultiPackResourceManager(PackType.SERVER_DATA).m_214159_("damage_type", id -> id.m_135815_().endsWith(".json")).forEach((id, res) -> step("damage type " + id, () -> {
			JsonObject json = JsonParser.parseString(read(res)).getAsJsonObject();
			String path = id.m_135815_().substring("damage_type/".length(), id.m_135815_().length() - 5);
			Registry.m_122965_(RegistryAccess.BUILT_IN.m_175515_(Registries.f_268580_), new ResourceLocation(id.m_135827_(), path), new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
		})));
		server = new MinecraftServer();
		ServerLifecycleHooks.setCurrentServer(server);
		step("server about to start", () -> MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server)));
		step("server configs", () -> ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER));
		step("data reload", () -> {
			AddReloadListenerEvent event = new AddReloadListenerEvent();
			MinecraftForge.EVENT_BUS.post(event);
			reload(event.getListeners(), new MultiPackResourceManager(PackType.SERVER_DATA));
		});
		addLevel(Level.f_46428_, DimensionType.OVERWORLD);
		addLevel(Level.f_46429_, DimensionType.NETHER);
		addLevel(Level.f_46430_, DimensionType.END);
		step("dimensions", () -> new MultiPackResourceManager(PackType.SERVER_DATA).m_214159_("dimension", id -> id.m_135815_().endsWith(".json")).forEach((id, res) -> step("dimension " + id, () -> {
			String path = id.m_135815_().substring("dimension/".length(), id.m_135815_().length() - 5);
			String type = JsonParser.parseString(read(res)).getAsJsonObject().get("type").getAsString();
			addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id.m_135827_(), path)), dimensionType(new ResourceLocation(type)));
		})));
		step("server starting", () -> MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server)));
		step("server started", () -> MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server)));
		step("login", () -> login("Dev"));
		say("started " + modId + ": " + server.levelKeys().size() + " levels, " + SUBSCRIBERS.size() + " subscribers, " + keys.size() + " keys; player " + (profile == null ? "none" : profile.getName()));
		return out.toString();
	}

	private static void reload(List<PreparableReloadListener> listeners, ResourceManager manager) {
		for (PreparableReloadListener listener : listeners)
			step("reloading " + listener.getName(), () -> listener.reload(new PreparableReloadListener.PreparationBarrier() {
				public <T> java.util.concurrent.CompletableFuture<T> m_6769_(T value) {
					return java.util.concurrent.CompletableFuture.completedFuture(value);
				}
			}, manager, ProfilerFiller.EMPTY, ProfilerFiller.EMPTY, Runnable::run, Runnable::run).join());
	}

	private static String read(Object source) throws IOException {
		try (InputStream in = source instanceof Resource r ? r.m_215507_() : ((URL) source).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// The classes (in the directories and jars that hold the mod's resources and classes) that name Forge's @Mod annotations.
	private static void scan(List<Class<?>> found) throws IOException {
		ClassLoader loader = Launcher.class.getClassLoader();
		Set<String> roots = new LinkedHashSet<>();
		for (URL url : Collections.list(loader.getResources("META-INF/mods.toml")))
			roots.add(url.toString().substring(0, url.toString().length() - "META-INF/mods.toml".length()));
		for (URL url : Collections.list(loader.getResources("")))
			roots.add(url.toString());
		byte[] marker = "net/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8);
		Set<String> names = new TreeSet<>();
		for (String root : roots) {
			try {
				if (root.startsWith("jar:file:")) {
					try (JarFile jar = new JarFile(new File(new URL(root.substring(4, root.indexOf("!/"))).toURI()))) {
						for (var e : Collections.list(jar.entries()))
							if (e.getName().endsWith(".class") && contains(jar.getInputStream(e).readAllBytes(), marker))
								names.add(e.getName());
					}
				} else if (root.startsWith("file:")) {
					Path base = Paths.get(new URL(root).toURI());
					try (Stream<Path> files = Files.walk(base)) {
						for (Path p : (Iterable<Path>) files::iterator)
							if (p.toString().endsWith(".class") && contains(Files.readAllBytes(p), marker))
								names.add(base.relativize(p).toString().replace(File.separatorChar, '/'));
					}
				}
			} catch (Exception e) {
				say("scan of " + root + " failed: " + e);
			}
		}
		for (String name : names) {
			try {
				found.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			} catch (Throwable t) {
				say("skipped " + name + ": " + t);
			}
		}
	}

	private static boolean contains(byte[] data, byte[] part) {
		outer:
		for (int i = 0; i + part.length <= data.length; i++) {
			for (int j = 0; j < part.length; j++)
				if (data[i + j] != part[j])
					continue outer;
			return true;
		}
		return false;
	}

	private static DimensionType dimensionType(ResourceLocation type) throws IOException {
		if (type.m_135827_().equals("minecraft"))
			return type.m_135815_().equals("the_nether") ? DimensionType.NETHER : type.m_135815_().equals("the_end") ? DimensionType.END : DimensionType.OVERWORLD;
		JsonObject json = JsonParser.parseString(read(new MultiPackResourceManager(PackType.SERVER_DATA).m_213713_(new ResourceLocation(type.m_135827_(), "dimension_type/" + type.m_135815_() + ".json")).orElseThrow())).getAsJsonObject();
		return new DimensionType(json.has("fixed_time") ? OptionalLong.of(json.get("fixed_time").getAsLong()) : OptionalLong.empty(), json.get("has_skylight").getAsBoolean(), json.get("has_ceiling").getAsBoolean(),
				json.get("ultrawarm").getAsBoolean(), json.get("min_y").getAsInt(), json.get("height").getAsInt());
	}

	private static void addLevel(ResourceKey<Level> key, DimensionType type) {
		ServerLevel level = new ServerLevel(server, key, type, 0L);
		server.addLevel(level);
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
	}

	// A logged-in player's client: its world, LocalPlayer and game mode, and the screen and camera it keeps while another player's client runs.
	private static final class Client {
		GameProfile profile;
		ClientLevel level;
		LocalPlayer player;
		MultiPlayerGameMode gameMode;
		Screen screen;
		Entity camera;
	}

	private static final Map<String, Client> CLIENTS = new LinkedHashMap<>();
	private static final ClientPacketListener CONNECTION = new ClientPacketListener();

	// As the integrated server's login: the client's world and LocalPlayer come first (the login packet), then the server places its player.
	// The first player (Dev) is op. One tab list serves every client: it holds every player.
	private static void login(String name) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
		Client client = new Client();
		client.profile = profile;
		client.level = new ClientLevel(Level.f_46428_);
		client.player = new LocalPlayer(Minecraft.getInstance(), client.level, profile);
		client.camera = client.player;
		client.player.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
		client.level.addPlayer(player.m_19879_(), client.player);
		client.gameMode = new MultiPlayerGameMode();
		client.gameMode.serverPlayer = () -> server.getPlayerList().getPlayer(profile.getId());
		CONNECTION.addPlayer(new PlayerInfo(profile, () -> server.getPlayerList().getPlayer(profile.getId()).f_8941_.m_9290_()));
		CLIENTS.put(name.toLowerCase(Locale.ROOT), client);
		become(client, player);
		if (CLIENTS.size() == 1)
			server.getPlayerList().op(profile);
		step("player login", () -> server.getPlayerList().placeNewPlayer(player));
		step("client login", () -> MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(client.player)));
	}

	// This client's game runs the following lines: Minecraft's world, player, game mode, screen and camera become its own (the client running
	// before keeps its screen and camera), and the client-bound deliveries that waited for it run.
	private static void become(Client client, ServerPlayer player) {
		Minecraft mc = Minecraft.getInstance();
		Client before = profile == null ? null : CLIENTS.get(profile.getName().toLowerCase(Locale.ROOT));
		if (before != null) {
			before.screen = mc.screen;
			before.camera = mc.getCameraEntity();
		}
		mc.setLevel(client.level);
		mc.setPlayer(client.player, CONNECTION, client.gameMode);
		mc.screen = mc.f_91080_ = client.screen;
		mc.setCameraEntity(client.camera);
		profile = client.profile;
		NetworkRegistry.setClientPlayer(player);
	}

	// Logs the player in if it is not, then runs the following lines as that player.
	private static void play(String name) {
		Client client = CLIENTS.get(name.toLowerCase(Locale.ROOT));
		if (client == null)
			login(name);
		else
			become(client, server.getPlayerList().getPlayer(client.profile.getId()));
		say("playing as " + profile.getName());
	}

	// One input line as the player; returns what it printed, then the messages the server and client players received meanwhile.
	public static synchronized String run(String line) {
		boot();
		out = new StringBuilder();
		line = line.trim();
		String[] a = line.split("\\s+");
		try {
			ServerPlayer p = player();
			NetworkRegistry.setClientPlayer(p);
			NetworkRegistry.runServerQueue();
			if (line.startsWith("/"))
				server.getCommands().performPrefixedCommand(p.m_20203_(), line);
			else if (a[0].equals("key"))
				key(a[1], a.length > 2 ? Long.parseLong(a[2]) : 0L);
			else if (a[0].equals("hold") || a[0].equals("release"))
				hold(a[1], a[0].equals("hold"));
			else if (a[0].equals("player"))
				play(a[1]);
			else if (a[0].equals("slot"))
				slot(p, Integer.parseInt(a[1]));
			else if (a[0].equals("swap"))
				swap(p);
			else if (a[0].equals("face"))
				face(p, Float.parseFloat(a[1]), Float.parseFloat(a[2]));
			else if (a[0].equals("sneak"))
				sneak(p, a[1].equals("on"));
			else if (a[0].equals("give"))
				give(p, a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
			else if (a[0].equals("use"))
				use(p);
			else if (a[0].equals("useon"))
				say("use on block: " + p.f_8941_.m_7179_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos(a, 1)), Direction.UP, pos(a, 1), false)));
			else if (a[0].equals("break"))
				say("break: " + p.f_8941_.m_9280_(pos(a, 1)));
			else if (a[0].equals("attack"))
				attack(p);
			else if (a[0].equals("interact"))
				interact(p);
			else if (a[0].equals("setblock"))
				say(p.m_9236_().m_7731_(pos(a, 1), blockState(line.substring(line.indexOf(a[4]))), 3) ? "set " + a[4] : "not set");
			else if (a[0].equals("spawn"))
				spawn(p, EntityType.m_20632_(modId + ":" + a[1]).or(() -> EntityType.m_20632_(a[1])).orElseThrow(() -> new IllegalArgumentException("unknown entity " + a[1])), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
						Double.parseDouble(a[4]));
			else if (a[0].equals("tick")) {
				int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
				for (int i = 0; i < n; i++)
					tick();
				say("ticked " + n);
			} else if (a[0].equals("click"))
				click(Integer.parseInt(a[1]));
			else if (a[0].equals("type"))
				type(Integer.parseInt(a[1]), a.length > 2 ? line.split("\\s+", 3)[2] : "");
			else if (a[0].equals("quick"))
				quick(p, Integer.parseInt(a[1]));
			else if (a[0].equals("close"))
				close();
			else if (a[0].equals("respawn"))
				respawn();
			else if (a[0].equals("look"))
				look(p);
			else
				chat(p, line);
		} catch (Throwable t) {
			say(a[0] + " failed: " + cause(t));
		}
		step("server-bound messages", NetworkRegistry::runServerQueue);
		ServerPlayer p = player();
		news("", p);
		news("client: ", Minecraft.getInstance().player);
		for (Client client : CLIENTS.values())
			if (client.profile != profile)
				news(client.profile.getName() + ": ", server.getPlayerList().getPlayer(client.profile.getId()));
		return out.toString();
	}

	private static void news(String prefix, Player p) {
		if (p == null)
			return;
		List<Component> messages = p.receivedMessages();
		for (int i = SEEN.getOrDefault(p, 0); i < messages.size(); i++)
			say("  " + prefix + "| " + messages.get(i).getString());
		SEEN.put(p, messages.size());
	}

	private static BlockPos pos(String[] a, int from) {
		return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private static <V> V lookup(IForgeRegistry<V> registry, String name, String what) {
		ResourceLocation id = name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(modId, name);
		if (!registry.containsKey(id) && !name.contains(":"))
			id = new ResourceLocation(name);
		if (!registry.containsKey(id))
			throw new IllegalArgumentException("unknown " + what + " " + name);
		return registry.getValue(id);
	}

	// BLOCK or BLOCK[prop=value,...], as vanilla's /setblock reads it: a property the block lacks or a value the property does not take is refused.
	private static BlockState blockState(String text) {
		int open = text.indexOf('[');
		Block block = lookup(ForgeRegistries.BLOCKS, open < 0 ? text : text.substring(0, open), "block");
		BlockState state = block.m_49966_();
		if (open < 0)
			return state;
		if (!text.endsWith("]"))
			throw new IllegalArgumentException("expected ] to close the block state properties");
		for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
			if (pair.isBlank())
				continue;
			String[] kv = pair.split("=", 2);
			Property<?> property = block.m_49965_().m_61081_(kv[0].trim());
			if (property == null)
				throw new IllegalArgumentException("block " + ForgeRegistries.BLOCKS.getKey(block) + " does not have property '" + kv[0].trim() + "'");
			state = with(state, property, kv.length > 1 ? kv[1].trim() : "");
		}
		return state;
	}

	private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
		return state.m_61124_(property, property.m_6215_(value).orElseThrow(() -> new IllegalArgumentException("block property '" + property.m_61708_() + "' can't take '" + value + "'")));
	}

	private static void chat(ServerPlayer p, String text) {
		ServerChatEvent event = new ServerChatEvent(p, text, Component.literal(text));
		if (!MinecraftForge.EVENT_BUS.post(event))
			server.getPlayerList().broadcastSystemMessage(Component.translatableWithFallback("chat.type.text", "<%s> %s", p.m_5446_(), event.getMessage()), false);
	}

	// Press, hold for ms while the game runs ms/50 ticks (at least one client tick), release.
	private static void key(String name, long ms) {
		// A letter or digit that names no mapping is that keyboard key (its GLFW code is the capital letter or digit): Forge's key event only.
		KeyMapping key = name.length() == 1 && Character.isLetterOrDigit(name.charAt(0)) && !KEYS.containsKey(name) ? null : key(name);
		int raw = Character.toUpperCase(name.charAt(0));
		if (key == null)
			MinecraftForge.EVENT_BUS.post(new InputEvent.Key(raw, 0, 1, 0));
		else
			press(key, true);
		long ticks = ms / 50;
		if (ticks == 0)
			clientTick();
		for (long i = 0; i < ticks; i++)
			tick();
		if (key == null)
			MinecraftForge.EVENT_BUS.post(new InputEvent.Key(raw, 0, 0, 0));
		else
			press(key, false);
		say("pressed " + (key == null ? "the key " + (char) raw : key.getName()) + (ms > 0 ? " for " + ms + " ms (" + ticks + " ticks)" : ""));
	}

	// hold: press and one client tick, the key staying down through the following lines; release: let go.
	private static void hold(String name, boolean down) {
		KeyMapping key = key(name);
		press(key, down);
		if (down)
			clientTick();
		say((down ? "holding " : "released ") + key.getName());
	}

	private static KeyMapping key(String name) {
		KeyMapping key = KEYS.containsKey(name) ? KEYS.get(name) : KEYS.get(name.toUpperCase(Locale.ROOT));
		if (key == null)
			throw new IllegalArgumentException("unknown key " + name);
		return key;
	}

	// A key going down (one click queued) or up, through the mapping's own m_7249_, and Forge's key event.
	private static void press(KeyMapping key, boolean down) {
		key.press(down);
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().getValue(), 0, down ? 1 : 0, 0));
	}

	// Selects hotbar slot N on the client and on the server (as the client's carried-item packet sets it).
	private static void slot(ServerPlayer p, int n) {
		if (!Inventory.m_36045_(n))
			throw new IllegalArgumentException("hotbar slots are 0-8");
		Minecraft.getInstance().player.m_150109_().f_35977_ = n;
		p.m_150109_().f_35977_ = n;
		say("slot " + n + ": " + hand(p, InteractionHand.MAIN_HAND));
	}

	// The swap-hands key, as the server handles the client's swap action: the main and off hand's items change places, an item's use stops.
	private static void swap(ServerPlayer p) {
		if (p.m_5833_())
			throw new IllegalStateException("a spectator has no hands");
		ItemStack off = p.m_21120_(InteractionHand.OFF_HAND);
		p.m_21008_(InteractionHand.OFF_HAND, p.m_21120_(InteractionHand.MAIN_HAND));
		p.m_21008_(InteractionHand.MAIN_HAND, off);
		p.m_5810_();
		say("main hand: " + hand(p, InteractionHand.MAIN_HAND) + "; off hand: " + hand(p, InteractionHand.OFF_HAND));
	}

	private static String hand(ServerPlayer p, InteractionHand hand) {
		return p.m_21120_(hand).m_41613_() + " " + ForgeRegistries.ITEMS.getKey(p.m_21120_(hand).m_41720_());
	}

	// Turns the player's head to YAW (0 south, 90 west) and PITCH (90 down): the client player's and the server player's (as the client's
	// rotation packet sets it).
	private static void face(ServerPlayer p, float yaw, float pitch) {
		for (Player player : List.of(Minecraft.getInstance().player, p)) {
			player.m_146922_(yaw);
			player.m_146926_(pitch);
			player.m_5616_(yaw);
		}
		say("facing " + yaw + " " + pitch + ", looking along " + p.m_20154_());
	}

	// The shift key held down or let go: its key mapping (Forge's key event), the client player's input and shift flag, then the server
	// player's (as the client's shift packet sets it).
	private static void sneak(ServerPlayer p, boolean on) {
		press(Minecraft.getInstance().options.keyShift, on);
		LocalPlayer local = Minecraft.getInstance().player;
		local.f_108618_.f_108573_ = on;
		local.m_20260_(on);
		p.m_20260_(on);
		say("sneak " + (on ? "on" : "off"));
	}

	private static void give(ServerPlayer p, String name, int count) {
		ItemStack stack = new ItemStack(lookup(ForgeRegistries.ITEMS, name, "item"), count);
		String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
		if (!p.m_150109_().m_36054_(stack) || !stack.m_41619_())
			p.m_36176_(stack, false);
		say("gave " + count + " " + id);
	}

	// Right-click in the air, for each hand until one's use is consumed: an empty hand fires Forge's RightClickEmpty on the client, a held item
	// is used; an item that starts being used is held (the server ticking) until it finishes.
	private static void use(ServerPlayer p) {
		for (InteractionHand hand : InteractionHand.values()) {
			if (p.m_21120_(hand).m_41619_()) {
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(Minecraft.getInstance().player, hand));
				say("use" + (hand == InteractionHand.OFF_HAND ? " (off hand)" : "") + ": empty hand");
			} else if (use(p, hand).m_19077_())
				return;
		}
	}

	private static InteractionResult use(ServerPlayer p, InteractionHand hand) {
		InteractionResult result = p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21120_(hand), hand);
		say("use" + (hand == InteractionHand.OFF_HAND ? " (off hand)" : "") + ": " + result);
		int ticks = 0;
		while (player() == p && p.m_6117_() && ticks < 72000) {
			tick();
			ticks++;
		}
		if (ticks > 0)
			say("used for " + ticks + " ticks");
		return result;
	}

	// Right-click on the living entity the player looks at (within reach, 3 blocks), else the nearest within reach: for each hand, as the
	// server handles the client's two interact packets: Forge's EntityInteractSpecific, the entity's interactAt; if not consumed,
	// Player.interactOn: Forge's EntityInteract, the entity's interact, the held item's interactLivingEntity. A hand whose interaction is not
	// consumed uses its held item. Server side only: the client's level holds no copies of the server's entities.
	private static void interact(ServerPlayer p) {
		Vec3 eye = p.m_146892_(), reach = p.m_20154_().m_82490_(3.0D);
		EntityHitResult hit = ProjectileUtil.m_37287_(p, eye, eye.m_82549_(reach), p.m_20191_().m_82369_(reach).m_82400_(1.0D), e -> e instanceof LivingEntity && !e.m_5833_() && e.m_6087_(), 9.0D);
		Entity target = hit == null ? null : hit.m_82443_();
		Vec3 at = hit == null ? null : hit.m_82450_();
		if (target == null)
			for (Entity e : p.m_9236_().allEntities())
				if (e != p && e instanceof LivingEntity living && living.m_6084_() && p.m_20280_(e) <= 9.0D && (target == null || p.m_20280_(e) < p.m_20280_(target)))
					target = e;
		if (target == null)
			throw new IllegalStateException("nothing to interact with within reach");
		for (InteractionHand hand : InteractionHand.values()) {
			Vec3 local = (at == null ? target.m_20182_().m_82520_(0.0D, target.m_20206_() / 2.0D, 0.0D) : at).m_82546_(target.m_20182_());
			PlayerInteractEvent.EntityInteractSpecific specific = new PlayerInteractEvent.EntityInteractSpecific(p, hand, target, local);
			InteractionResult result = MinecraftForge.EVENT_BUS.post(specific) ? specific.getCancellationResult() : target.m_7111_(p, local, hand);
			if (!result.m_19077_())
				result = interactOn(p, target, hand);
			say("interact with " + target.m_5446_().getString() + " #" + target.m_19879_() + (hand == InteractionHand.OFF_HAND ? " (off hand)" : "") + ": " + result);
			if (result.m_19077_() || !p.m_21120_(hand).m_41619_() && use(p, hand).m_19077_())
				return;
		}
	}

	private static InteractionResult interactOn(ServerPlayer p, Entity target, InteractionHand hand) {
		if (p.m_5833_())
			return InteractionResult.PASS;
		ItemStack stack = p.m_21120_(hand), copy = stack.m_41777_();
		PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(p, hand, target);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		InteractionResult result = target.m_6096_(p, hand);
		if (result.m_19077_()) {
			if (p.m_150110_().f_35937_ && stack == p.m_21120_(hand) && stack.m_41613_() < copy.m_41613_())
				stack.m_41764_(copy.m_41613_());
			return result;
		}
		if (stack.m_41619_() || !(target instanceof LivingEntity living))
			return InteractionResult.PASS;
		if (p.m_150110_().f_35937_)
			stack = copy;
		result = stack.m_41647_(p, living, hand);
		if (result.m_19077_() && stack.m_41619_() && !p.m_150110_().f_35937_)
			p.m_21008_(hand, ItemStack.f_41583_);
		return result;
	}

	private static void attack(ServerPlayer p) {
		LivingEntity target = null;
		for (Entity e : p.m_9236_().allEntities())
			if (e != p && e instanceof LivingEntity living && living.m_6084_() && (target == null || p.m_20280_(e) < p.m_20280_(target)))
				target = living;
		if (target == null)
			throw new IllegalStateException("nothing to attack");
		p.m_5706_(target);
		say("attacked " + target.m_5446_().getString() + " #" + target.m_19879_() + ": health " + target.m_21223_() + "/" + target.m_21233_());
	}

	private static void spawn(ServerPlayer p, EntityType<?> type, double x, double y, double z) {
		ServerLevel level = p.m_284548_();
		Entity entity = type.m_20615_(level);
		if (entity == null)
			throw new IllegalStateException("can't create " + ForgeRegistries.ENTITY_TYPES.getKey(type));
		entity.m_7678_(x, y, z, 0.0F, 0.0F);
		if (entity instanceof Mob mob)
			mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
		if (level.m_7967_(entity))
			say("spawned " + entity.m_5446_().getString() + " #" + entity.m_19879_());
		else
			say("not spawned: the level refused " + entity.m_5446_().getString() + " (its join was canceled)");
	}

	// One game tick: the server (Forge's server/level tick events, levels and their entities, queued tasks), each player's inventory tick
	// as Inventory.tick does it, and the client tick (Forge's client tick events around the open screen's tick; then the server handles what
	// the client sent).
	public static void tick() {
		server.tickServer();
		for (ServerPlayer p : new ArrayList<>(server.getPlayerList().getPlayers())) {
			Inventory inventory = p.m_150109_();
			for (List<ItemStack> list : List.of(inventory.items, inventory.armor, inventory.offhand))
				for (int i = 0; i < list.size(); i++)
					if (!list.get(i).m_41619_())
						list.get(i).m_41666_(p.m_9236_(), p, i, inventory.f_35977_ == i);
		}
		clientTick();
	}

	private static void clientTick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		Minecraft.getInstance().tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		NetworkRegistry.runServerQueue();
	}

	private static void click(int n) {
		var screen = Minecraft.getInstance().screen;
		if (screen == null)
			throw new IllegalStateException("no screen open");
		List<AbstractButton> buttons = screen.buttons();
		if (n < 0 || n >= buttons.size())
			throw new IllegalArgumentException("the screen has " + buttons.size() + " buttons");
		if (!buttons.get(n).isActive()) {
			say("not clicked: " + buttons.get(n).getMessage().getString() + " is not active");
			return;
		}
		buttons.get(n).m_5691_();
		NetworkRegistry.runServerQueue();
		say("clicked " + buttons.get(n).getMessage().getString() + "; screen: " + (Minecraft.getInstance().screen == null ? "none" : Minecraft.getInstance().screen.getClass().getSimpleName()));
	}

	// Types TEXT into the open screen's N-th edit box (in order of addition) as the player does: a click focuses it, backspaces empty it, then
	// each character goes through the screen's key and character handlers to the focused box.
	private static void type(int n, String text) {
		Screen screen = Minecraft.getInstance().screen;
		if (screen == null)
			throw new IllegalStateException("no screen open");
		List<EditBox> boxes = new ArrayList<>();
		for (GuiEventListener child : screen.children())
			if (child instanceof EditBox box)
				boxes.add(box);
		if (n < 0 || n >= boxes.size())
			throw new IllegalArgumentException("the screen has " + boxes.size() + " edit boxes");
		EditBox box = boxes.get(n);
		screen.m_7522_(box);
		for (int left = box.m_94155_().length(); left > 0 && screen.m_7933_(259, 0, 0) && box.m_94155_().length() < left; left = box.m_94155_().length()) {
		}
		for (char c : text.toCharArray())
			screen.m_5534_(c, 0);
		NetworkRegistry.runServerQueue();
		say("typed into edit box " + n + ": \"" + box.m_94155_() + "\"");
	}

	// Shift-click on slot N of the open menu, as the server handles the client's click: its menu (if still valid) quick-moves the slot's
	// stack and sends its changes. Server side only: the client's inventory is not fed.
	private static void quick(ServerPlayer p, int n) {
		if (!(Minecraft.getInstance().screen instanceof AbstractContainerScreen<?> screen))
			throw new IllegalStateException("no menu screen open");
		AbstractContainerMenu menu = p.f_36096_;
		if (menu.f_38840_ != screen.getMenu().f_38840_ || p.m_5833_() || !menu.m_6875_(p))
			throw new IllegalStateException("the server has no such menu open for the player");
		if (n < 0 || n >= menu.f_38839_.size())
			throw new IllegalArgumentException("the menu has " + menu.f_38839_.size() + " slots");
		String before = stack(menu.f_38839_.get(n).m_7993_());
		menu.m_150399_(n, 0, ClickType.QUICK_MOVE, p);
		menu.m_38946_();
		say("shift-clicked slot " + n + " (" + before + "): now " + stack(menu.f_38839_.get(n).m_7993_()));
	}

	private static String stack(ItemStack stack) {
		return stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_());
	}

	// Escape: the open screen's key handler (a menu screen closes its menu on the client and, as the close packet does, on the server).
	private static void close() {
		Screen screen = Minecraft.getInstance().screen;
		if (screen == null)
			throw new IllegalStateException("no screen open");
		screen.m_7933_(256, 0, 0);
		NetworkRegistry.runServerQueue();
		say("escape; screen: " + (Minecraft.getInstance().screen == null ? "none" : Minecraft.getInstance().screen.getClass().getSimpleName()) + ", server menu: " + player().f_36096_.getClass().getSimpleName());
	}

	// The death screen's respawn button (the server respawns the player: the player list's respawn, Forge's clone and respawn events).
	private static void respawn() {
		if (!(Minecraft.getInstance().screen instanceof DeathScreen))
			throw new IllegalStateException("no death screen open");
		click(0);
		ServerPlayer p = player();
		say("respawned in " + p.m_9236_().m_46472_().m_135782_() + " at " + p.m_20182_() + ", health " + p.m_21223_() + "/" + p.m_21233_());
	}

	private static void look(ServerPlayer p) {
		CompoundTag saved = p.m_20240_(new CompoundTag());
		say("player " + profile.getName() + " in " + p.m_9236_().m_46472_().m_135782_() + " at " + p.m_20182_() + ", health " + p.m_21223_() + "/" + p.m_21233_() + ", food " + p.m_36324_().m_38702_());
		StringBuilder effects = new StringBuilder();
		for (MobEffectInstance e : p.m_21220_())
			effects.append(' ').append(ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_())).append(" x").append(e.m_19564_() + 1).append(' ').append(e.m_19557_()).append('t');
		say("effects:" + effects);
		say("tags: " + p.m_19880_());
		say("held: " + p.m_21205_().m_41613_() + " " + ForgeRegistries.ITEMS.getKey(p.m_21205_().m_41720_()));
		say("data: " + p.getPersistentData());
		say("capabilities: " + saved.m_128469_("ForgeCaps"));
		say("screen: " + (Minecraft.getInstance().screen == null ? "none" : Minecraft.getInstance().screen.getClass().getSimpleName()));
		say("messages: " + p.receivedMessages().size());
		for (Component message : p.receivedMessages())
			say("  " + message.getString());
		SEEN.put(p, p.receivedMessages().size());
	}
}
