// Stand-in for Minecraft's NbtIo (not the real one): binary NBT read/write of a compound.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NbtIo {
	private NbtIo() {
	}

	public static void write(CompoundTag tag, DataOutput out) throws IOException {
		out.writeByte(tag.m_7060_());
		out.writeUTF("");
		tag.m_6434_(out);
	}

	public static CompoundTag read(DataInput in) throws IOException {
		byte type = in.readByte();
		if (type == 0)
			return null;
		in.readUTF();
		Tag tag = readTag(type, in, 0);
		if (tag instanceof CompoundTag c)
			return c;
		throw new IOException("Root tag must be a named compound tag");
	}

	static Tag readTag(byte type, DataInput in, int depth) throws IOException {
		if (depth > Tag.MAX_DEPTH)
			throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
		switch (type) {
			case Tag.TAG_END: return EndTag.INSTANCE;
			case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
			case Tag.TAG_SHORT: return ShortTag.valueOf(in.readShort());
			case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
			case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
			case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
			case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
			case Tag.TAG_BYTE_ARRAY: {
				byte[] a = new byte[in.readInt()];
				in.readFully(a);
				return new ByteArrayTag(a);
			}
			case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
			case Tag.TAG_LIST: {
				byte elem = in.readByte();
				int n = in.readInt();
				List<Tag> list = new ArrayList<>();
				for (int i = 0; i < n; i++)
					list.add(readTag(elem, in, depth + 1));
				return new ListTag(list, n == 0 ? 0 : elem);
			}
			case Tag.TAG_COMPOUND: {
				Map<String, Tag> map = new HashMap<>();
				byte t;
				while ((t = in.readByte()) != 0) {
					String key = in.readUTF();
					map.put(key, readTag(t, in, depth + 1));
				}
				return new CompoundTag(map);
			}
			case Tag.TAG_INT_ARRAY: {
				int[] a = new int[in.readInt()];
				for (int i = 0; i < a.length; i++)
					a[i] = in.readInt();
				return new IntArrayTag(a);
			}
			case Tag.TAG_LONG_ARRAY: {
				long[] a = new long[in.readInt()];
				for (int i = 0; i < a.length; i++)
					a[i] = in.readLong();
				return new LongArrayTag(a);
			}
			default: throw new IOException("Unknown NBT tag type " + type);
		}
	}
}
