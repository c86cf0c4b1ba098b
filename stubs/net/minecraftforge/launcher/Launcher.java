// Stand-in for Forge's mod loader and Minecraft's integrated game (not the real ones): builds the @Mod class named in META-INF/mods.toml,
// registers the mod's @Mod.EventBusSubscriber classes (both sides) on their buses, fires the registry, config, capability, attribute, setup,
// key-mapping, renderer, sky-effect and menu-screen events, reloads client assets and server data, starts a server with the vanilla dimensions
// and the data packs' dimensions and damage types, logs one player in (the server's ServerPlayer and the client's LocalPlayer) and runs input
// lines as that player. No window, no sockets, no world generation.
package net.minecraftforge.launcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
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
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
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
		step("layer definitions", () -> post(new EntityRenderersEvent.RegisterLayerDefinitions(new HashMap<>())));
		step("renderers", () -> post(new EntityRenderersEvent.RegisterRenderers(new HashMap<>(), new HashMap<>())));
		step("dimension special effects", () -> post(new RegisterDimensionSpecialEffectsEvent(SKY_EFFECTS)));
		List<PreparableReloadListener> clientListeners = new ArrayList<>();
		step("client reload listeners", () -> post(new RegisterClientReloadListenersEvent(clientListeners)));
		step("client setup", () -> post(new FMLClientSetupEvent()));
		reload(clientListeners, Minecraft.getInstance().getResourceManager());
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
		step("login", Launcher::login);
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

	// As the integrated server's login: the client's world and LocalPlayer come first (the login packet), then the server places its player.
	private static void login() {
		profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
		ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
		Minecraft mc = Minecraft.getInstance();
		ClientLevel level = new ClientLevel(Level.f_46428_);
		mc.setLevel(level);
		LocalPlayer local = new LocalPlayer(mc, level, profile);
		local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
		level.addPlayer(player.m_19879_(), local);
		ClientPacketListener connection = new ClientPacketListener();
		connection.addPlayer(new PlayerInfo(profile, () -> player().f_8941_.m_9290_()));
		MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
		gameMode.serverPlayer = Launcher::player;
		mc.setPlayer(local, connection, gameMode);
		NetworkRegistry.setClientPlayer(player);
		server.getPlayerList().op(profile);
		step("player login", () -> server.getPlayerList().placeNewPlayer(player));
		step("client login", () -> MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(local)));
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
			if (line.startsWith("/"))
				server.getCommands().performPrefixedCommand(p.m_20203_(), line);
			else if (a[0].equals("key"))
				key(a[1], a.length > 2 ? Long.parseLong(a[2]) : 0L);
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
			else if (a[0].equals("setblock"))
				say(p.m_9236_().m_7731_(pos(a, 1), lookup(ForgeRegistries.BLOCKS, a[4], "block").m_49966_(), 3) ? "set " + a[4] : "not set");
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
			else if (a[0].equals("look"))
				look(p);
			else
				chat(p, line);
		} catch (Throwable t) {
			say(a[0] + " failed: " + cause(t));
		}
		ServerPlayer p = player();
		news("", p);
		news("client: ", Minecraft.getInstance().player);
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

	private static void chat(ServerPlayer p, String text) {
		ServerChatEvent event = new ServerChatEvent(p, text, Component.literal(text));
		if (!MinecraftForge.EVENT_BUS.post(event))
			server.getPlayerList().broadcastSystemMessage(Component.translatableWithFallback("chat.type.text", "<%s> %s", p.m_5446_(), event.getMessage()), false);
	}

	// Press: the key's level goes down (through the mapping's own m_7249_) with one click queued, Forge's key event, one client tick;
	// hold for ms; release: the level goes up and Forge's key event again.
	private static void key(String name, long ms) throws InterruptedException {
		KeyMapping key = KEYS.containsKey(name) ? KEYS.get(name) : KEYS.get(name.toUpperCase(Locale.ROOT));
		if (key == null)
			throw new IllegalArgumentException("unknown key " + name);
		key.press(true);
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().getValue(), 0, 1, 0));
		clientTick();
		Thread.sleep(ms);
		key.press(false);
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().getValue(), 0, 0, 0));
		say("pressed " + key.getName() + (ms > 0 ? " for " + ms + " ms" : ""));
	}

	private static void give(ServerPlayer p, String name, int count) {
		ItemStack stack = new ItemStack(lookup(ForgeRegistries.ITEMS, name, "item"), count);
		String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
		if (!p.m_150109_().m_36054_(stack) || !stack.m_41619_())
			p.m_36176_(stack, false);
		say("gave " + count + " " + id);
	}

	// Right-click in the air with the main hand; an item that starts being used is held (the server ticking) until it finishes.
	private static void use(ServerPlayer p) {
		say("use: " + p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND));
		int ticks = 0;
		while (player() == p && p.m_6117_() && ticks < 72000) {
			tick();
			ticks++;
		}
		if (ticks > 0)
			say("used for " + ticks + " ticks");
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
		level.m_7967_(entity);
		say("spawned " + entity.m_5446_().getString() + " #" + entity.m_19879_());
	}

	// One game tick: the server (Forge's server/level tick events, levels and their entities, queued tasks), the player's inventory tick
	// as Inventory.tick does it, and the client tick (Forge's client tick events around the open screen's tick).
	public static void tick() {
		server.tickServer();
		ServerPlayer p = player();
		Inventory inventory = p.m_150109_();
		for (List<ItemStack> list : List.of(inventory.items, inventory.armor, inventory.offhand))
			for (int i = 0; i < list.size(); i++)
				if (!list.get(i).m_41619_())
					list.get(i).m_41666_(p.m_9236_(), p, i, inventory.f_35977_ == i);
		clientTick();
	}

	private static void clientTick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		Minecraft.getInstance().tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	private static void click(int n) {
		var screen = Minecraft.getInstance().screen;
		if (screen == null)
			throw new IllegalStateException("no screen open");
		List<AbstractButton> buttons = screen.buttons();
		if (n < 0 || n >= buttons.size())
			throw new IllegalArgumentException("the screen has " + buttons.size() + " buttons");
		buttons.get(n).m_5691_();
		say("clicked " + buttons.get(n).getMessage().getString() + "; screen: " + (Minecraft.getInstance().screen == null ? "none" : Minecraft.getInstance().screen.getClass().getSimpleName()));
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
