/*
 * Reads, edits and flattens NBT trees addressed by slash-separated paths, where "@" names the root
 * and each component is an escaped compound key or a list index. value walks a path read-only and
 * returns null on any miss. change starts from original's m_6426_ result, walks the path the same
 * way, applies "add", "delete" or a replace (any other action) parsed by parse, and throws
 * IllegalArgumentException on any rejected input. entries flattens a tree into path/type/text rows
 * through collect, building paths with escape so that value and change can unescape them.
 */
package net.mcreator.tvdu.editor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CollectionTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;

/** NBT paths with RFC 6901 style key escaping, plus validation and tree/list traversal. */
public final class EditorTags {
	/**
	 * Caps the raw text accepted by change and the display text emitted by collect.
	 */
	public static final int VALUE_LIMIT = 16384;
	/**
	 * PATH_LIMIT caps the path string length accepted by change.
	 */
	public static final int PATH_LIMIT = 1024, ROWS = 32;
	/**
	 * "~" must be escaped before "/": "a/~" becomes "a/~0" and then "a~1~0", whereas the other
	 * order would turn the "~" of "~1" into "~01".
	 */
	public static String escape(String key) {
		return key.replace("~", "~0").replace("/", "~1");
	}

	/**
	 * Undoes escape in the reverse order, so escape("~1") = "~01" unescapes back to "~1" rather
	 * than to "/".
	 */
	static String unescape(String key) {
		return key.replace("~1", "/").replace("~0", "~");
	}

	public static Tag value(Tag root, String path) {
		if (path.equals("@"))
			return root;
		Tag node = root;
		// The -1 limit keeps trailing empty components, so "a/" looks up an empty key under "a"
		// instead of stopping at "a".
		for (String key : path.split("/", -1)) {
			key = unescape(key);
			if (node instanceof CompoundTag tree)
				node = tree.m_128423_(key);
			else if (node instanceof CollectionTag<?> list) {
				try {
					int i = Integer.parseInt(key);
					// An out-of-range index becomes null and is caught by the null check below.
					node = i >= 0 && i < list.size() ? list.get(i) : null;
				} catch (NumberFormatException ex) {
					return null;
				}
			} else
				return null;
			if (node == null)
				return null;
		}
		return node;
	}

	public static CompoundTag change(CompoundTag original, String path, String raw, String action, String type) {
		if (path.isBlank() || path.length() > PATH_LIMIT || raw.length() > VALUE_LIMIT)
			throw new IllegalArgumentException("Invalid path or value size");
		CompoundTag root = original.m_6426_();
		// At the root, delete yields an empty compound, and every other action must parse to a
		// compound that replaces the whole tree.
		if (path.equals("@"))
			if (action.equals("delete"))
				return new CompoundTag();
			else {
				Tag parsed = parse(raw, type, root);
				if (parsed instanceof CompoundTag tree)
					return tree;
				throw new IllegalArgumentException("Root must be a compound");
			}
		String[] keys = path.split("/", -1);
		// Matches the depth limit of 64 in collect, so any row entries produces stays editable.
		if (keys.length > 64)
			throw new IllegalArgumentException("NBT path is too deep");
		Tag node = root;
		// Walks every component but the last. With "add", missing compound keys are created as
		// empty compounds, so "a/b/c" on an empty root creates a and b and then puts c. List
		// components must name existing indices.
		for (int i = 0; i < keys.length - 1; i++) {
			String key = unescape(keys[i]);
			if (key.isEmpty())
				throw new IllegalArgumentException("Empty path component");
			if (node instanceof CompoundTag tree) {
				if (!tree.m_128441_(key)) {
					if (!action.equals("add"))
						throw new IllegalArgumentException("Unknown NBT path");
					tree.m_128365_(key, new CompoundTag());
				}
				node = tree.m_128423_(key);
			} else if (node instanceof CollectionTag<?> list) {
				int index = index(key, list.size(), false);
				node = list.get(index);
			} else
				throw new IllegalArgumentException("Parent is not a compound or list");
		}
		String key = unescape(keys[keys.length - 1]);
		if (key.isEmpty())
			throw new IllegalArgumentException("Empty NBT key");
		if (node instanceof CompoundTag tree) {
			// For a compound parent, add requires the key to be absent, while delete and replace
			// require it to be present.
			Tag old = tree.m_128423_(key);
			if (action.equals("add") && old != null)
				throw new IllegalArgumentException("Value already exists");
			if (!action.equals("add") && old == null)
				throw new IllegalArgumentException("Unknown NBT value");
			if (action.equals("delete"))
				tree.m_128473_(key);
			else
				tree.m_128365_(key, parse(raw, type, old));
		} else if (node instanceof CollectionTag<?> list) {
			// Only add may use index == size: for a list of 3, index 3 appends, and for any other
			// action it is rejected.
			int index = index(key, list.size(), action.equals("add"));
			if (action.equals("delete"))
				list.remove(index);
			else {
				// Passing the current element lets an empty type inherit its type, and when
				// appending null is passed, so the SNBT parser is used.
				Tag parsed = parse(raw, type, index < list.size() ? list.get(index) : null);
				// A false result from the insert or set call is reported as a type mismatch.
				if (action.equals("add") ? !list.m_7614_(index, parsed) : !list.m_7615_(index, parsed))
					throw new IllegalArgumentException("List or array element type does not match");
			}
		} else
			throw new IllegalArgumentException("Parent is not editable");
		return root;
	}

	private static int index(String raw, int size, boolean append) {
		try {
			int i = Integer.parseInt(raw);
			// Accepts 0..size-1, or 0..size when appending, and both non-numbers and out-of-range
			// values end up as "Invalid list index".
			if (i < 0 || i >= size + (append ? 1 : 0))
				throw new NumberFormatException();
			return i;
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException("Invalid list index");
		}
	}

	/**
	 * Types other than the eight scalar names, and an empty type with no old tag, use the SNBT
	 * path: raw "[1,2]" is parsed as "{value:[1,2]}" and its value entry is returned.
	 */
	static Tag parse(String raw, String type, Tag old) {
		if (type.isEmpty() && old != null)
			type = type(old);
		try {
			return switch (type) {
			case "string" -> StringTag.m_129297_(raw);
			case "boolean" -> {
				// The check is needed because Boolean.parseBoolean would turn any other text into
				// false.
				if (!raw.equalsIgnoreCase("true") && !raw.equalsIgnoreCase("false"))
					throw new IllegalArgumentException("Use true or false");
				yield ByteTag.m_128273_(Boolean.parseBoolean(raw));
			}
			// Numbers are parsed after strip, while "string" keeps raw exactly as given.
			case "byte" -> ByteTag.m_128266_(Byte.parseByte(raw.strip()));
			case "short" -> ShortTag.m_129258_(Short.parseShort(raw.strip()));
			case "int" -> IntTag.m_128679_(Integer.parseInt(raw.strip()));
			case "long" -> LongTag.m_128882_(Long.parseLong(raw.strip()));
			case "float" -> {
				float f = Float.parseFloat(raw.strip());
				// NaN and the infinities parse successfully, so they are rejected here.
				if (!Float.isFinite(f))
					throw new IllegalArgumentException("Finite numbers only");
				yield FloatTag.m_128566_(f);
			}
			case "double" -> {
				double d = Double.parseDouble(raw.strip());
				if (!Double.isFinite(d))
					throw new IllegalArgumentException("Finite numbers only");
				yield DoubleTag.m_128500_(d);
			}
			default -> TagParser.m_129359_("{value:" + raw + "}").m_128423_("value");
			};
		} catch (Exception ex) {
			// Every failure, including the messages thrown above, is replaced with one generic
			// message.
			throw new IllegalArgumentException("Invalid " + (type.isEmpty() ? "SNBT" : type) + " value");
		}
	}

	public static String type(Tag tag) {
		// Maps tag ids 1 to 12 to the names that parse switches on, and any other id maps to
		// "unknown".
		return switch (tag.m_7060_()) {
		case 1 -> "byte";
		case 2 -> "short";
		case 3 -> "int";
		case 4 -> "long";
		case 5 -> "float";
		case 6 -> "double";
		case 7 -> "byte_array";
		case 8 -> "string";
		case 9 -> "list";
		case 10 -> "compound";
		case 11 -> "int_array";
		case 12 -> "long_array";
		default -> "unknown";
		};
	}

	public static List<DataEditorNetwork.Entry> entries(CompoundTag root) {
		ArrayList<DataEditorNetwork.Entry> out = new ArrayList<>();
		collect(root, "@", 0, out);
		return out;
	}

	/**
	 * Pre-order walk that records depths 0 to 64 and stops adding once the list holds 100000 rows.
	 */
	private static void collect(Tag tag, String path, int depth, List<DataEditorNetwork.Entry> out) {
		if (depth > 64 || out.size() >= 100_000)
			return;
		// String tags show their raw content, numeric tags show their number, and other tags show
		// toString.
		String text = tag instanceof StringTag s ? s.m_7916_() : tag instanceof NumericTag n ? n.m_8103_().toString() : tag.toString();
		out.add(new DataEditorNetwork.Entry(path, type(tag), text.length() <= VALUE_LIMIT ? text : "<large value; edit its children>"));
		if (tag instanceof CompoundTag compound)
			for (String key : compound.m_128431_())
				collect(compound.m_128423_(key), path.equals("@") ? escape(key) : path + "/" + escape(key), depth + 1, out);
		else if (tag instanceof CollectionTag<?> list)
			for (int i = 0; i < list.size(); i++)
				collect(list.get(i), path + "/" + i, depth + 1, out);
	}
}
