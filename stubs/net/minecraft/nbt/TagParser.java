// Stand-in for Minecraft's TagParser (not the real one): parses SNBT text (compounds, lists, typed arrays, suffixed numbers, quoted strings).
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

public class TagParser {
	public static final SimpleCommandExceptionType ERROR_TRAILING_DATA = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.nbt.trailing", "Unexpected trailing data"));
	public static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.nbt.expected.key", "Expected key"));
	public static final SimpleCommandExceptionType ERROR_EXPECTED_VALUE = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.nbt.expected.value", "Expected value"));
	public static final Dynamic2CommandExceptionType ERROR_INSERT_MIXED_LIST = new Dynamic2CommandExceptionType((a, b) -> Component.translatableWithFallback("argument.nbt.list.mixed", "Can't insert %s into list of %s", a, b));
	public static final Dynamic2CommandExceptionType ERROR_INSERT_MIXED_ARRAY = new Dynamic2CommandExceptionType((a, b) -> Component.translatableWithFallback("argument.nbt.array.mixed", "Can't insert %s into %s", a, b));
	public static final DynamicCommandExceptionType ERROR_INVALID_ARRAY = new DynamicCommandExceptionType(a -> Component.translatableWithFallback("argument.nbt.array.invalid", "Invalid array type '%s'", a));
	private static final Pattern DOUBLE_NOSUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
	private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
	private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
	private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
	private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
	private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
	private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
	private final StringReader reader;

	public TagParser(StringReader reader) {
		this.reader = reader;
	}

	public static CompoundTag parseTag(String text) throws CommandSyntaxException {
		return new TagParser(new StringReader(text)).readSingleStruct();
	}

	public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
		return parseTag(text);
	}

	CompoundTag readSingleStruct() throws CommandSyntaxException {
		CompoundTag tag = readStruct();
		reader.skipWhitespace();
		if (reader.canRead())
			throw ERROR_TRAILING_DATA.createWithContext(reader);
		return tag;
	}

	public String readKey() throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead())
			throw ERROR_EXPECTED_KEY.createWithContext(reader);
		return reader.readString();
	}

	protected Tag readTypedValue() throws CommandSyntaxException {
		reader.skipWhitespace();
		int start = reader.getCursor();
		if (StringReader.isQuotedStringStart(reader.peek()))
			return StringTag.valueOf(reader.readQuotedString());
		String s = reader.readUnquotedString();
		if (s.isEmpty()) {
			reader.setCursor(start);
			throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		}
		return type(s);
	}

	private Tag type(String s) {
		try {
			if (FLOAT.matcher(s).matches())
				return FloatTag.valueOf(Float.parseFloat(s.substring(0, s.length() - 1)));
			if (BYTE.matcher(s).matches())
				return ByteTag.valueOf(Byte.parseByte(s.substring(0, s.length() - 1)));
			if (LONG.matcher(s).matches())
				return LongTag.valueOf(Long.parseLong(s.substring(0, s.length() - 1)));
			if (SHORT.matcher(s).matches())
				return ShortTag.valueOf(Short.parseShort(s.substring(0, s.length() - 1)));
			if (INT.matcher(s).matches())
				return IntTag.valueOf(Integer.parseInt(s));
			if (DOUBLE.matcher(s).matches())
				return DoubleTag.valueOf(Double.parseDouble(s.substring(0, s.length() - 1)));
			if (DOUBLE_NOSUFFIX.matcher(s).matches())
				return DoubleTag.valueOf(Double.parseDouble(s));
			if ("true".equalsIgnoreCase(s))
				return ByteTag.ONE;
			if ("false".equalsIgnoreCase(s))
				return ByteTag.ZERO;
		} catch (NumberFormatException e) {
		}
		return StringTag.valueOf(s);
	}

	public Tag readValue() throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead())
			throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		char c = reader.peek();
		if (c == '{')
			return readStruct();
		return c == '[' ? readList() : readTypedValue();
	}

	protected Tag readList() throws CommandSyntaxException {
		return reader.canRead(3) && !StringReader.isQuotedStringStart(reader.peek(1)) && reader.peek(2) == ';' ? readArrayTag() : readListTag();
	}

	public CompoundTag readStruct() throws CommandSyntaxException {
		expect('{');
		CompoundTag tag = new CompoundTag();
		reader.skipWhitespace();
		while (reader.canRead() && reader.peek() != '}') {
			int start = reader.getCursor();
			String key = readKey();
			if (key.isEmpty()) {
				reader.setCursor(start);
				throw ERROR_EXPECTED_KEY.createWithContext(reader);
			}
			expect(':');
			tag.m_128365_(key, readValue());
			if (!hasElementSeparator())
				break;
			if (!reader.canRead())
				throw ERROR_EXPECTED_KEY.createWithContext(reader);
		}
		expect('}');
		return tag;
	}

	private Tag readListTag() throws CommandSyntaxException {
		expect('[');
		reader.skipWhitespace();
		if (!reader.canRead())
			throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		ListTag list = new ListTag();
		int type = -1;
		while (reader.peek() != ']') {
			int start = reader.getCursor();
			Tag t = readValue();
			if (type < 0)
				type = t.m_7060_();
			else if (t.m_7060_() != type) {
				reader.setCursor(start);
				throw ERROR_INSERT_MIXED_LIST.createWithContext(reader, name(t.m_7060_()), name(type));
			}
			list.add(t);
			if (!hasElementSeparator())
				break;
			if (!reader.canRead())
				throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		}
		expect(']');
		return list;
	}

	private Tag readArrayTag() throws CommandSyntaxException {
		expect('[');
		int start = reader.getCursor();
		char c = reader.read();
		reader.read();
		reader.skipWhitespace();
		if (!reader.canRead())
			throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		byte want = c == 'B' ? Tag.TAG_BYTE : c == 'L' ? Tag.TAG_LONG : c == 'I' ? Tag.TAG_INT : -1;
		if (want < 0) {
			reader.setCursor(start);
			throw ERROR_INVALID_ARRAY.createWithContext(reader, String.valueOf(c));
		}
		List<Number> values = new ArrayList<>();
		while (reader.peek() != ']') {
			int at = reader.getCursor();
			Tag t = readValue();
			if (t.m_7060_() != want) {
				reader.setCursor(at);
				throw ERROR_INSERT_MIXED_ARRAY.createWithContext(reader, name(t.m_7060_()), name(want == Tag.TAG_BYTE ? Tag.TAG_BYTE_ARRAY : want == Tag.TAG_LONG ? Tag.TAG_LONG_ARRAY : Tag.TAG_INT_ARRAY));
			}
			values.add(((NumericTag) t).m_8103_());
			if (!hasElementSeparator())
				break;
			if (!reader.canRead())
				throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		}
		expect(']');
		return want == Tag.TAG_BYTE ? new ByteArrayTag(values) : want == Tag.TAG_LONG ? new LongArrayTag(values) : new IntArrayTag(values);
	}

	private boolean hasElementSeparator() {
		reader.skipWhitespace();
		if (reader.canRead() && reader.peek() == ',') {
			reader.skip();
			reader.skipWhitespace();
			return true;
		}
		return false;
	}

	private static String name(int type) {
		return new String[]{"TAG_End", "TAG_Byte", "TAG_Short", "TAG_Int", "TAG_Long", "TAG_Float", "TAG_Double", "TAG_Byte_Array", "TAG_String", "TAG_List", "TAG_Compound", "TAG_Int_Array", "TAG_Long_Array"}[type];
	}

	private void expect(char c) throws CommandSyntaxException {
		reader.skipWhitespace();
		reader.expect(c);
	}
}
