// Stand-in for Minecraft's GameRules (not the real one): the boolean and integer rules with their defaults, kept per level and settable.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRules {
	private static final Map<Key<?>, Object> DEFAULTS = new LinkedHashMap<>();
	public static final Key<BooleanValue> f_46133_ = bool("keepInventory", false);
	public static final Key<BooleanValue> f_46140_ = bool("doDaylightCycle", true);
	public static final Key<BooleanValue> RULE_DAYLIGHT = f_46140_;
	public static final Key<BooleanValue> RULE_WEATHER_CYCLE = bool("doWeatherCycle", true);
	public static final Key<BooleanValue> f_46132_ = bool("mobGriefing", true);
	public static final Key<BooleanValue> f_46131_ = bool("doFireTick", true);
	public static final Key<BooleanValue> RULE_DOMOBSPAWNING = bool("doMobSpawning", true);
	public static final Key<BooleanValue> RULE_DOMOBLOOT = bool("doMobLoot", true);
	public static final Key<BooleanValue> RULE_DOBLOCKDROPS = bool("doTileDrops", true);
	public static final Key<BooleanValue> RULE_NATURAL_REGENERATION = bool("naturalRegeneration", true);
	public static final Key<BooleanValue> RULE_SHOWDEATHMESSAGES = bool("showDeathMessages", true);
	public static final Key<BooleanValue> RULE_DO_IMMEDIATE_RESPAWN = bool("doImmediateRespawn", false);
	public static final Key<BooleanValue> RULE_SENDCOMMANDFEEDBACK = bool("sendCommandFeedback", true);
	public static final Key<BooleanValue> RULE_FALL_DAMAGE = bool("fallDamage", true);
	public static final Key<BooleanValue> RULE_FIRE_DAMAGE = bool("fireDamage", true);
	public static final Key<BooleanValue> RULE_DROWNING_DAMAGE = bool("drowningDamage", true);
	/**
	 * The game has no pvp game rule; Java Edition sets player combat with the server's pvp
	 * property.
	 */
	public static final Key<BooleanValue> RULE_PVP = bool("pvp", true);
	public static final Key<IntegerValue> f_46143_ = integer("randomTickSpeed", 3);
	public static final Key<IntegerValue> RULE_RANDOMTICKING = f_46143_;
	public static final Key<IntegerValue> RULE_SPAWN_RADIUS = integer("spawnRadius", 10);
	private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

	public GameRules() {
		for (Map.Entry<Key<?>, Object> e : DEFAULTS.entrySet())
			rules.put(e.getKey(), e.getValue() instanceof Boolean b ? new BooleanValue(b) : new IntegerValue((Integer) e.getValue()));
	}

	private static Key<BooleanValue> bool(String id, boolean def) {
		Key<BooleanValue> k = new Key<>(id);
		DEFAULTS.put(k, def);
		return k;
	}

	private static Key<IntegerValue> integer(String id, int def) {
		Key<IntegerValue> k = new Key<>(id);
		DEFAULTS.put(k, def);
		return k;
	}

	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T m_46170_(Key<T> key) {
		return (T) rules.get(key);
	}

	public boolean m_46207_(Key<BooleanValue> key) {
		return m_46170_(key).m_46223_();
	}

	public boolean getBoolean(Key<BooleanValue> key) {
		return m_46207_(key);
	}

	public int m_46215_(Key<IntegerValue> key) {
		return m_46170_(key).m_46288_();
	}

	public int getInt(Key<IntegerValue> key) {
		return m_46215_(key);
	}

	public static final class Key<T extends Value<T>> {
		private final String id;

		Key(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		@Override
		public String toString() {
			return id;
		}
	}

	public abstract static class Value<T extends Value<T>> {
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private boolean value;

		BooleanValue(boolean value) {
			this.value = value;
		}

		public boolean m_46223_() {
			return value;
		}

		public boolean get() {
			return value;
		}

		public void m_46246_(boolean v, net.minecraft.server.MinecraftServer server) {
			// The server argument is ignored and no change callback runs; the game's set also
			// calls onChanged, which lets some rules push the new value to the server or players.
			this.value = v;
		}

		public void set(boolean v, net.minecraft.server.MinecraftServer server) {
			m_46246_(v, server);
		}

		@Override
		public String toString() {
			return Boolean.toString(value);
		}
	}

	public static class IntegerValue extends Value<IntegerValue> {
		private int value;

		IntegerValue(int value) {
			this.value = value;
		}

		public int m_46288_() {
			return value;
		}

		public int get() {
			return value;
		}

		public void m_151489_(int v, net.minecraft.server.MinecraftServer server) {
			// As with booleans, the server is ignored and no onChanged callback runs, unlike the
			// game.
			this.value = v;
		}

		public void set(int v, net.minecraft.server.MinecraftServer server) {
			m_151489_(v, server);
		}

		@Override
		public String toString() {
			return Integer.toString(value);
		}
	}
}
