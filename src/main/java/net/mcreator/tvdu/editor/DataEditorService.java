/*
 * Registers the /tvdu playereditor and worldeditor commands, keeps one editor session per acting
 * player, and holds helpers for reflective field checks, text-to-value conversion and slash-path
 * views of a player's persistent NBT. Each command ends in open, which checks the actor, stores a
 * Session under the actor's UUID and passes an opening Request to handle. SESSIONS is shared
 * static state: one player's entry is removed on logout and all entries are cleared on server
 * stop. NBT paths are slash-joined key chains bounded by MAX_DEPTH and RESERVED, listed by collect
 * and written by writeNBT, which keeps the existing tag's type.
 */
package net.mcreator.tvdu.editor;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Editor commands, per-player editor sessions and player NBT editing helpers. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class DataEditorService {
	/**
	 * MAX_ENTRIES caps how many leaf entries collect gathers. MAX_DEPTH bounds nesting on both
	 * sides: collect reads compounds at depths 0 to 5, and writeNBT accepts at most MAX_DEPTH + 1
	 * = 6 path segments, so listing and writing reach the same levels.
	 */
	private static final int MAX_ENTRIES = 4096, MAX_DEPTH = 5;
	/**
	 * These keys are skipped when listing and refused when writing, at any level of a path.
	 */
	private static final Set<String> RESERVED = Set.of("ForgeCaps", "ForgeData");

	/**
	 * token identifies the session in Requests. open sets exactly one of target (a player UUID) or
	 * dimension, and expires is a wall-clock time in milliseconds.
	 */
	record Session(UUID token, UUID target, ResourceKey<Level> dimension, String title, long expires) {
	}

	/**
	 * Keyed by the acting player's UUID, so opening a second editor replaces that player's earlier
	 * session.
	 */
	static final Map<UUID, Session> SESSIONS = new HashMap<>();

	@SubscribeEvent
	public static void commands(RegisterCommandsEvent e) {
		// Builds /tvdu playereditor [player] and /tvdu worldeditor [dimension], each gated by a
		// level-2 requirement on the source. Without an argument, the sender's own player or level
		// is used. Every branch calls open with exactly one of target or level non-null.
		e.getDispatcher().register((LiteralArgumentBuilder<CommandSourceStack>) Commands.m_82127_("tvdu").then(Commands.m_82127_("playereditor").requires(s -> s.m_6761_(2))
				.executes(c -> open(c.getSource().m_81375_(), c.getSource().m_81375_(), null))
				.then(Commands.m_82129_("player", EntityArgument.m_91466_())
						.executes(c -> open(c.getSource().m_81375_(), EntityArgument.m_91474_(c, "player"), null))))
				.then(Commands.m_82127_("worldeditor").requires(s -> s.m_6761_(2))
				.executes(c -> open(c.getSource().m_81375_(), null, c.getSource().m_81372_()))
				.then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
						.executes(c -> open(c.getSource().m_81375_(), null, DimensionArgument.m_88808_(c, "dimension"))))));
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
		// Only the leaving player's own session is dropped; sessions in which that player is
		// merely the target stay in place.
		SESSIONS.remove(e.getEntity().m_20148_());
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent e) {
		SESSIONS.clear();
	}

	static boolean permitted(ServerPlayer p) {
		// A null actor is refused before the level-2 check on the player is made.
		return p != null && p.m_20310_(2);
	}

	static int open(ServerPlayer actor, ServerPlayer target, ServerLevel level) {
		// The return value is the command result: 0 when refused, 1 when a session was opened.
		if (!permitted(actor))
			return 0;
		// When target is null, level must be non-null, because the dimension and the "World: "
		// title both read it. expires is now plus 1_800_000 ms, that is, 30 minutes.
		Session s = new Session(UUID.randomUUID(), target == null ? null : target.m_20148_(), target == null ? level.m_46472_() : null,
				target == null ? "World: " + level.m_46472_().m_135782_() : "Player: " + target.m_36316_().getName(),
				System.currentTimeMillis() + 1_800_000L);
		SESSIONS.put(actor.m_20148_(), s);
		// The first Request carries only the new token, with zero numbers, empty strings and
		// false; open=true marks it as the opening call.
		handle(actor, new DataEditorNetwork.Request(s.token(), 0, 0, 0, "", false, "", ""), true);
		return 1;
	}

	public static void handle(ServerPlayer actor, DataEditorNetwork.Request r, boolean open) {
		AdvancedEditorData.handle(actor, r, open);
	}

	/**
	 * A field counts as editable only if it is public, per-instance, non-final and non-transient,
	 * and its type is one of the eight that typeName names.
	 */
	static boolean editable(Field f) {
		int m = f.getModifiers();
		return Modifier.isPublic(m) && !Modifier.isStatic(m) && !Modifier.isFinal(m) && !Modifier.isTransient(m)
				&& !typeName(f.getType()).isEmpty();
	}

	/**
	 * The names returned here match the names nbtType gives to tags. An empty result marks a type
	 * as unsupported.
	 */
	private static String typeName(Class<?> type) {
		if (type == boolean.class || type == Boolean.class)
			return "boolean";
		if (type == double.class || type == Double.class)
			return "double";
		if (type == float.class || type == Float.class)
			return "float";
		if (type == long.class || type == Long.class)
			return "long";
		if (type == int.class || type == Integer.class)
			return "int";
		if (type == short.class || type == Short.class)
			return "short";
		if (type == byte.class || type == Byte.class)
			return "byte";
		if (type == String.class)
			return "string";
		// Any other field type is not editable.
		return "";
	}

	static Object convert(Class<?> type, String raw) {
		// Whitespace is stripped only for parsing. Strings return raw unchanged, so " a " stays "
		// a ".
		String s = raw.strip();
		try {
			if (type == boolean.class || type == Boolean.class) {
				// Only true or false, in any letter case, is accepted. Inputs such as "1" or "yes"
				// throw, rather than parsing to false as Boolean.parseBoolean alone would.
				if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
					return Boolean.parseBoolean(s);
				throw new IllegalArgumentException("Use true or false");
			}
			if (type == String.class)
				return raw;
			if (type == int.class || type == Integer.class)
				return Integer.parseInt(s);
			if (type == long.class || type == Long.class)
				return Long.parseLong(s);
			if (type == short.class || type == Short.class)
				return Short.parseShort(s);
			if (type == byte.class || type == Byte.class)
				return Byte.parseByte(s);
			if (type == double.class || type == Double.class) {
				// "NaN" and "Infinity" parse successfully, and "1e400" overflows to infinity, so
				// the finite check is what rejects them.
				double n = Double.parseDouble(s);
				if (!Double.isFinite(n))
					throw new IllegalArgumentException("Finite numbers only");
				return n;
			}
			if (type == float.class || type == Float.class) {
				float n = Float.parseFloat(s);
				if (!Float.isFinite(n))
					throw new IllegalArgumentException("Finite numbers only");
				return n;
			}
		} catch (NumberFormatException e) {
			// Out-of-range input, such as "200" for a byte, and non-numeric text both arrive here
			// as NumberFormatException.
			throw new IllegalArgumentException("Invalid number");
		}
		// Reached only for types outside the eight handled above.
		throw new IllegalArgumentException("Unsupported variable type");
	}

	private static List<DataEditorNetwork.Entry> nbtEntries(ServerPlayer p) {
		List<DataEditorNetwork.Entry> out = new ArrayList<>();
		// Listing starts at the player's persistent data, with an empty prefix at depth 0.
		collect(p.getPersistentData(), "", 0, out);
		return out;
	}

	private static void collect(CompoundTag tag, String prefix, int depth, List<DataEditorNetwork.Entry> out) {
		// Checked on entry so that recursion stops below MAX_DEPTH and after the list fills up.
		if (depth > MAX_DEPTH || out.size() >= MAX_ENTRIES)
			return;
		for (String key : tag.m_128431_()) {
			// A key containing "/" could not be told apart from the path separator, so it is left
			// out.
			if (RESERVED.contains(key) || key.contains("/"))
				continue;
			// For example, key "a" under prefix "stats" becomes the path "stats/a".
			String path = prefix.isEmpty() ? key : prefix + "/" + key;
			Tag value = tag.m_128423_(key);
			// Compounds are not entries themselves; only their leaves are listed, under the
			// extended path. Lists and other tag kinds get an empty nbtType and are skipped.
			if (value instanceof CompoundTag c) {
				collect(c, path, depth + 1, out);
			} else if (value != null && !nbtType(value).isEmpty()) {
				String text = tagText(value);
				// Values whose path exceeds 200 characters or whose text exceeds 256 are dropped
				// whole, not truncated.
				if (path.length() <= 200 && text.length() <= 256)
					out.add(new DataEditorNetwork.Entry(path, nbtType(value), text));
			}
			// Checked inside the loop so that, once a recursive call fills the list, the parent
			// stops as well.
			if (out.size() >= MAX_ENTRIES)
				return;
		}
	}

	private static String nbtType(Tag t) {
		if (t instanceof ByteTag)
			return "byte";
		if (t instanceof ShortTag)
			return "short";
		if (t instanceof IntTag)
			return "int";
		if (t instanceof LongTag)
			return "long";
		if (t instanceof FloatTag)
			return "float";
		if (t instanceof DoubleTag)
			return "double";
		if (t instanceof StringTag)
			return "string";
		return "";
	}

	private static String tagText(Tag t) {
		// A string tag gives its text and a numeric tag gives its boxed value's toString, so an
		// IntTag holding 5 gives "5". Any other tag gives an empty string.
		if (t instanceof StringTag s)
			return s.m_7916_();
		if (t instanceof NumericTag n)
			return n.m_8103_().toString();
		return "";
	}

	private static void writeNBT(ServerPlayer p, String path, String value) {
		// Rejects an empty path or one longer than 200 characters, the same length limit collect
		// uses when listing.
		if (path.isEmpty() || path.length() > 200)
			throw new IllegalArgumentException("Invalid NBT path");
		// The limit of -1 keeps trailing empty segments, so "a/" becomes ["a", ""] and fails the
		// empty-key check instead of addressing "a".
		String[] keys = path.split("/", -1);
		if (keys.length == 0 || keys.length > MAX_DEPTH + 1)
			throw new IllegalArgumentException("Invalid NBT depth");
		CompoundTag node = p.getPersistentData();
		// Every segment except the last must name a compound that already exists.
		for (int i = 0; i < keys.length - 1; i++) {
			// Reserved compounds are rejected at every level of the path.
			if (RESERVED.contains(keys[i]) || !node.m_128425_(keys[i], Tag.TAG_COMPOUND))
				throw new IllegalArgumentException("Unknown NBT path");
			node = node.m_128469_(keys[i]);
		}
		String key = keys[keys.length - 1];
		// The final key must already exist; writeNBT never creates new keys.
		if (RESERVED.contains(key) || key.isEmpty() || !node.m_128441_(key))
			throw new IllegalArgumentException("Unknown NBT value");
		Tag original = node.m_128423_(key);
		String type = nbtType(original);
		if (type.isEmpty())
			throw new IllegalArgumentException("Cannot edit compound or list NBT");
		// The existing tag's kind chooses the parse type. For example, writing "3.5" to an int tag
		// fails with Invalid number, and the tag keeps its kind.
		Class<?> target = switch (type) {
		case "byte" -> byte.class;
		case "short" -> short.class;
		case "int" -> int.class;
		case "long" -> long.class;
		case "float" -> float.class;
		case "double" -> double.class;
		default -> String.class;
		};
		Object parsed = convert(target, value);
		// Write back with the existing NBT tag type.
		switch (type) {
		case "byte" -> node.m_128344_(key, (Byte) parsed);
		case "short" -> node.m_128376_(key, (Short) parsed);
		case "int" -> node.m_128405_(key, (Integer) parsed);
		case "long" -> node.m_128356_(key, (Long) parsed);
		case "float" -> node.m_128350_(key, (Float) parsed);
		case "double" -> node.m_128347_(key, (Double) parsed);
		case "string" -> node.m_128359_(key, (String) parsed);
		}
	}
}
