// Stand-in for Minecraft's MinecraftServer (not the real one): levels by dimension (filled by the launcher), the player list, commands,
// profile cache, advancements, tick count and a task queue; tickServer() runs one tick (Forge tick events, levels, then queued tasks).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.ReentrantBlockableEventLoop;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class MinecraftServer extends ReentrantBlockableEventLoop<TickTask> implements CommandSource, AutoCloseable {
	private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(MinecraftServer.class);
	private final Thread serverThread;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList;
	private final GameProfileCache profileCache = new GameProfileCache();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Commands commands;
	private final LootDataManager lootData = new LootDataManager();
	private final boolean dedicated;
	private int tickCount;
	private boolean running = true;
	private boolean pvp = true;
	public final List<Component> messages = new ArrayList<>();

	public MinecraftServer() {
		this(false);
	}

	public MinecraftServer(boolean dedicated) {
		super("Server");
		this.serverThread = Thread.currentThread();
		this.dedicated = dedicated;
		this.playerList = new PlayerList(this);
		this.commands = new Commands(dedicated ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED, CommandBuildContext.EMPTY);
	}

	public void addLevel(ServerLevel level) {
		levels.put(level.m_46472_(), level);
	}

	public void tickServer() {
		tickServer(() -> true);
	}

	public void tickServer(BooleanSupplier haveTime) {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
		tickCount++;
		for (ServerLevel level : new ArrayList<>(levels.values())) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level, haveTime));
			level.m_8793_(haveTime);
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level, haveTime));
		}
		playerList.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
		// All queued tasks run at the end of each tick, unlike Minecraft, which runs them while
		// waiting for the next tick.
		m_18699_();
	}

	protected TickTask m_6681_(Runnable runnable) {
		return new TickTask(tickCount, runnable);
	}

	protected boolean m_6362_(TickTask task) {
		// Always true, unlike Minecraft, which needs time left in the tick or a task queued over
		// three ticks ago.
		return true;
	}

	protected Thread m_6304_() {
		return serverThread;
	}

	public ServerLevel overworld() {
		return levels.get(Level.f_46428_);
	}

	public ServerLevel m_129783_() {
		return overworld();
	}

	public ServerLevel getLevel(ResourceKey<Level> key) {
		return levels.get(key);
	}

	public ServerLevel m_129880_(ResourceKey<Level> key) {
		return getLevel(key);
	}

	public Iterable<ServerLevel> getAllLevels() {
		return Collections.unmodifiableCollection(levels.values());
	}

	public Iterable<ServerLevel> m_129785_() {
		return getAllLevels();
	}

	public Set<ResourceKey<Level>> levelKeys() {
		return levels.keySet();
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	public Commands m_129892_() {
		return commands;
	}

	public int getTickCount() {
		return tickCount;
	}

	public int m_129921_() {
		return tickCount;
	}

	public GameProfileCache getProfileCache() {
		return profileCache;
	}

	public GameProfileCache m_129927_() {
		return profileCache;
	}

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	public LootDataManager m_278653_() {
		return lootData;
	}

	public boolean isPvpAllowed() {
		return pvp;
	}

	public boolean m_129799_() {
		return pvp;
	}

	public void m_129997_(boolean pvp) {
		this.pvp = pvp;
	}

	public boolean isDedicatedServer() {
		return dedicated;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The wait flag is ignored, while Minecraft then joins the server thread.
	 */
	public void halt(boolean wait) {
		running = false;
	}

	public int getPlayerCount() {
		return playerList.getPlayers().size();
	}

	public int getMaxPlayers() {
		return playerList.getMaxPlayers();
	}

	public int getOperatorUserPermissionLevel() {
		return 4;
	}

	public int getProfilePermissions(GameProfile profile) {
		// Ops always get the operator level, unlike Minecraft, which first uses the level in their
		// ops-list entry.
		return playerList.isOp(profile) ? getOperatorUserPermissionLevel() : 0;
	}

	public int m_129944_(GameProfile profile) {
		return getProfilePermissions(profile);
	}

	public CommandSourceStack createCommandSourceStack() {
		ServerLevel level = overworld();
		// The position is always the origin, unlike Minecraft, which uses the overworld spawn
		// position.
		return new CommandSourceStack(this, Vec3.f_82478_, Vec2.f_82462_, level, 4, "Server", Component.literal("Server"), this, null);
	}

	public void m_213846_(Component message) {
		messages.add(message);
		LOGGER.info(message.getString());
	}

	public boolean m_6999_() {
		return true;
	}

	public boolean m_7028_() {
		return true;
	}

	public boolean m_6102_() {
		return true;
	}

	public void close() {
		halt(false);
	}
}
