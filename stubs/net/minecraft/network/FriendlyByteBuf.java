// Stand-in for Minecraft's FriendlyByteBuf (not the real one): a netty ByteBuf (every ByteBuf call goes to the wrapped buffer) with the
// host's var-ints, strings, UUIDs, block positions, ids, NBT, item stacks, enums, components and collections.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.util.ByteProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf extends ByteBuf {
	public static final int MAX_STRING_LENGTH = 32767;
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public FriendlyByteBuf writeVarInt(int value) {
		while ((value & -128) != 0) {
			writeByte(value & 127 | 128);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public FriendlyByteBuf m_130130_(int value) {
		return writeVarInt(value);
	}

	public int readVarInt() {
		int value = 0, shift = 0;
		byte b;
		do {
			b = readByte();
			value |= (b & 127) << shift++ * 7;
			if (shift > 5)
				throw new RuntimeException("VarInt too big");
		} while ((b & 128) == 128);
		return value;
	}

	public int m_130242_() {
		return readVarInt();
	}

	public FriendlyByteBuf writeUtf(String text) {
		return writeUtf(text, MAX_STRING_LENGTH);
	}

	public FriendlyByteBuf m_130070_(String text) {
		return writeUtf(text);
	}

	public FriendlyByteBuf writeUtf(String text, int maxLength) {
		if (text.length() > maxLength)
			throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		int maxBytes = maxLength * 3;
		if (bytes.length > maxBytes)
			throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxBytes + ")");
		writeVarInt(bytes.length);
		writeBytes(bytes);
		return this;
	}

	public FriendlyByteBuf m_130072_(String text, int maxLength) {
		return writeUtf(text, maxLength);
	}

	public String readUtf() {
		return readUtf(MAX_STRING_LENGTH);
	}

	public String m_130277_() {
		return readUtf();
	}

	public String readUtf(int maxLength) {
		int maxBytes = maxLength * 3;
		int length = readVarInt();
		if (length > maxBytes)
			throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxBytes + ")");
		if (length < 0)
			throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
		String text = toString(readerIndex(), length, StandardCharsets.UTF_8);
		readerIndex(readerIndex() + length);
		if (text.length() > maxLength)
			throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
		return text;
	}

	public String m_130136_(int maxLength) {
		return readUtf(maxLength);
	}

	public FriendlyByteBuf writeUUID(UUID id) {
		writeLong(id.getMostSignificantBits());
		writeLong(id.getLeastSignificantBits());
		return this;
	}

	public FriendlyByteBuf m_130077_(UUID id) {
		return writeUUID(id);
	}

	public UUID readUUID() {
		return new UUID(readLong(), readLong());
	}

	public UUID m_130259_() {
		return readUUID();
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		writeLong(pos.m_121878_());
		return this;
	}

	public FriendlyByteBuf m_130064_(BlockPos pos) {
		return writeBlockPos(pos);
	}

	public BlockPos readBlockPos() {
		return BlockPos.m_122022_(readLong());
	}

	public BlockPos m_130135_() {
		return readBlockPos();
	}

	public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
		writeUtf(id.toString());
		return this;
	}

	public FriendlyByteBuf m_130085_(ResourceLocation id) {
		return writeResourceLocation(id);
	}

	public ResourceLocation readResourceLocation() {
		return new ResourceLocation(readUtf(MAX_STRING_LENGTH));
	}

	public ResourceLocation m_130281_() {
		return readResourceLocation();
	}

	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		if (tag == null) {
			writeByte(0);
		} else {
			try {
				NbtIo.write(tag, new ByteBufOutputStream(this));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return this;
	}

	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		return writeNbt(tag);
	}

	public CompoundTag readNbt() {
		int start = readerIndex();
		if (readByte() == 0)
			return null;
		readerIndex(start);
		try {
			return NbtIo.read(new ByteBufInputStream(this));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public CompoundTag m_130260_() {
		return readNbt();
	}

	public FriendlyByteBuf writeItem(ItemStack stack) {
		return writeItemStack(stack, false);
	}

	public FriendlyByteBuf m_130055_(ItemStack stack) {
		return writeItem(stack);
	}

	public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
		if (stack.m_41619_()) {
			writeBoolean(false);
		} else {
			writeBoolean(true);
			writeNbt(stack.m_41739_(new CompoundTag()));
		}
		return this;
	}

	public ItemStack readItem() {
		return readBoolean() ? ItemStack.m_41712_(readNbt()) : ItemStack.f_41583_;
	}

	public ItemStack m_130267_() {
		return readItem();
	}

	public FriendlyByteBuf writeEnum(Enum<?> value) {
		return writeVarInt(value.ordinal());
	}

	public FriendlyByteBuf m_130068_(Enum<?> value) {
		return writeEnum(value);
	}

	public <T extends Enum<T>> T readEnum(Class<T> type) {
		return type.getEnumConstants()[readVarInt()];
	}

	public <T extends Enum<T>> T m_130066_(Class<T> type) {
		return readEnum(type);
	}

	public <T> void writeCollection(Collection<T> collection, Writer<T> writer) {
		writeVarInt(collection.size());
		for (T t : collection)
			writer.accept(this, t);
	}

	public <T, C extends Collection<T>> C readCollection(IntFunction<C> factory, Reader<T> reader) {
		int size = readVarInt();
		C collection = factory.apply(size);
		for (int i = 0; i < size; i++)
			collection.add(reader.apply(this));
		return collection;
	}

	public <T> List<T> readList(Reader<T> reader) {
		return readCollection(ArrayList::new, reader);
	}

	public <T> void writeNullable(T value, Writer<T> writer) {
		writeBoolean(value != null);
		if (value != null)
			writer.accept(this, value);
	}

	public <T> T readNullable(Reader<T> reader) {
		return readBoolean() ? reader.apply(this) : null;
	}

	@FunctionalInterface
	public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
	}

	@FunctionalInterface
	public interface Reader<T> extends Function<FriendlyByteBuf, T> {
	}

	public ByteBufAllocator alloc() { return source.alloc(); }
	public byte[] array() { return source.array(); }
	public int arrayOffset() { return source.arrayOffset(); }
	public ByteBuf asReadOnly() { return source.asReadOnly(); }
	public int bytesBefore(byte a0) { return source.bytesBefore(a0); }
	public int bytesBefore(int a0, byte a1) { return source.bytesBefore(a0, a1); }
	public int bytesBefore(int a0, int a1, byte a2) { return source.bytesBefore(a0, a1, a2); }
	public int capacity() { return source.capacity(); }
	public ByteBuf capacity(int a0) { return source.capacity(a0); }
	public ByteBuf clear() { return source.clear(); }
	public int compareTo(ByteBuf a0) { return source.compareTo(a0); }
	public ByteBuf copy() { return source.copy(); }
	public ByteBuf copy(int a0, int a1) { return source.copy(a0, a1); }
	public ByteBuf discardReadBytes() { return source.discardReadBytes(); }
	public ByteBuf discardSomeReadBytes() { return source.discardSomeReadBytes(); }
	public ByteBuf duplicate() { return source.duplicate(); }
	public ByteBuf ensureWritable(int a0) { return source.ensureWritable(a0); }
	public int ensureWritable(int a0, boolean a1) { return source.ensureWritable(a0, a1); }
	public boolean equals(Object a0) { return source.equals(a0); }
	public int forEachByte(int a0, int a1, ByteProcessor a2) { return source.forEachByte(a0, a1, a2); }
	public int forEachByte(ByteProcessor a0) { return source.forEachByte(a0); }
	public int forEachByteDesc(int a0, int a1, ByteProcessor a2) { return source.forEachByteDesc(a0, a1, a2); }
	public int forEachByteDesc(ByteProcessor a0) { return source.forEachByteDesc(a0); }
	public boolean getBoolean(int a0) { return source.getBoolean(a0); }
	public byte getByte(int a0) { return source.getByte(a0); }
	public ByteBuf getBytes(int a0, byte[] a1) { return source.getBytes(a0, a1); }
	public ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { return source.getBytes(a0, a1, a2, a3); }
	public ByteBuf getBytes(int a0, ByteBuf a1) { return source.getBytes(a0, a1); }
	public ByteBuf getBytes(int a0, ByteBuf a1, int a2) { return source.getBytes(a0, a1, a2); }
	public ByteBuf getBytes(int a0, ByteBuf a1, int a2, int a3) { return source.getBytes(a0, a1, a2, a3); }
	public ByteBuf getBytes(int a0, OutputStream a1, int a2) throws IOException { return source.getBytes(a0, a1, a2); }
	public ByteBuf getBytes(int a0, ByteBuffer a1) { return source.getBytes(a0, a1); }
	public int getBytes(int a0, FileChannel a1, long a2, int a3) throws IOException { return source.getBytes(a0, a1, a2, a3); }
	public int getBytes(int a0, GatheringByteChannel a1, int a2) throws IOException { return source.getBytes(a0, a1, a2); }
	public char getChar(int a0) { return source.getChar(a0); }
	public CharSequence getCharSequence(int a0, int a1, Charset a2) { return source.getCharSequence(a0, a1, a2); }
	public double getDouble(int a0) { return source.getDouble(a0); }
	public float getFloat(int a0) { return source.getFloat(a0); }
	public int getInt(int a0) { return source.getInt(a0); }
	public int getIntLE(int a0) { return source.getIntLE(a0); }
	public long getLong(int a0) { return source.getLong(a0); }
	public long getLongLE(int a0) { return source.getLongLE(a0); }
	public int getMedium(int a0) { return source.getMedium(a0); }
	public int getMediumLE(int a0) { return source.getMediumLE(a0); }
	public short getShort(int a0) { return source.getShort(a0); }
	public short getShortLE(int a0) { return source.getShortLE(a0); }
	public short getUnsignedByte(int a0) { return source.getUnsignedByte(a0); }
	public long getUnsignedInt(int a0) { return source.getUnsignedInt(a0); }
	public long getUnsignedIntLE(int a0) { return source.getUnsignedIntLE(a0); }
	public int getUnsignedMedium(int a0) { return source.getUnsignedMedium(a0); }
	public int getUnsignedMediumLE(int a0) { return source.getUnsignedMediumLE(a0); }
	public int getUnsignedShort(int a0) { return source.getUnsignedShort(a0); }
	public int getUnsignedShortLE(int a0) { return source.getUnsignedShortLE(a0); }
	public boolean hasArray() { return source.hasArray(); }
	public boolean hasMemoryAddress() { return source.hasMemoryAddress(); }
	public int hashCode() { return source.hashCode(); }
	public int indexOf(int a0, int a1, byte a2) { return source.indexOf(a0, a1, a2); }
	public ByteBuffer internalNioBuffer(int a0, int a1) { return source.internalNioBuffer(a0, a1); }
	public boolean isDirect() { return source.isDirect(); }
	public boolean isReadOnly() { return source.isReadOnly(); }
	public boolean isReadable() { return source.isReadable(); }
	public boolean isReadable(int a0) { return source.isReadable(a0); }
	public boolean isWritable() { return source.isWritable(); }
	public boolean isWritable(int a0) { return source.isWritable(a0); }
	public ByteBuf markReaderIndex() { return source.markReaderIndex(); }
	public ByteBuf markWriterIndex() { return source.markWriterIndex(); }
	public int maxCapacity() { return source.maxCapacity(); }
	public int maxWritableBytes() { return source.maxWritableBytes(); }
	public long memoryAddress() { return source.memoryAddress(); }
	public ByteBuffer nioBuffer() { return source.nioBuffer(); }
	public ByteBuffer nioBuffer(int a0, int a1) { return source.nioBuffer(a0, a1); }
	public int nioBufferCount() { return source.nioBufferCount(); }
	public ByteBuffer[] nioBuffers() { return source.nioBuffers(); }
	public ByteBuffer[] nioBuffers(int a0, int a1) { return source.nioBuffers(a0, a1); }
	public ByteOrder order() { return source.order(); }
	public ByteBuf order(ByteOrder a0) { return source.order(a0); }
	public boolean readBoolean() { return source.readBoolean(); }
	public byte readByte() { return source.readByte(); }
	public ByteBuf readBytes(byte[] a0) { return source.readBytes(a0); }
	public ByteBuf readBytes(byte[] a0, int a1, int a2) { return source.readBytes(a0, a1, a2); }
	public ByteBuf readBytes(int a0) { return source.readBytes(a0); }
	public ByteBuf readBytes(ByteBuf a0) { return source.readBytes(a0); }
	public ByteBuf readBytes(ByteBuf a0, int a1) { return source.readBytes(a0, a1); }
	public ByteBuf readBytes(ByteBuf a0, int a1, int a2) { return source.readBytes(a0, a1, a2); }
	public ByteBuf readBytes(OutputStream a0, int a1) throws IOException { return source.readBytes(a0, a1); }
	public ByteBuf readBytes(ByteBuffer a0) { return source.readBytes(a0); }
	public int readBytes(FileChannel a0, long a1, int a2) throws IOException { return source.readBytes(a0, a1, a2); }
	public int readBytes(GatheringByteChannel a0, int a1) throws IOException { return source.readBytes(a0, a1); }
	public char readChar() { return source.readChar(); }
	public CharSequence readCharSequence(int a0, Charset a1) { return source.readCharSequence(a0, a1); }
	public double readDouble() { return source.readDouble(); }
	public float readFloat() { return source.readFloat(); }
	public int readInt() { return source.readInt(); }
	public int readIntLE() { return source.readIntLE(); }
	public long readLong() { return source.readLong(); }
	public long readLongLE() { return source.readLongLE(); }
	public int readMedium() { return source.readMedium(); }
	public int readMediumLE() { return source.readMediumLE(); }
	public ByteBuf readRetainedSlice(int a0) { return source.readRetainedSlice(a0); }
	public short readShort() { return source.readShort(); }
	public short readShortLE() { return source.readShortLE(); }
	public ByteBuf readSlice(int a0) { return source.readSlice(a0); }
	public short readUnsignedByte() { return source.readUnsignedByte(); }
	public long readUnsignedInt() { return source.readUnsignedInt(); }
	public long readUnsignedIntLE() { return source.readUnsignedIntLE(); }
	public int readUnsignedMedium() { return source.readUnsignedMedium(); }
	public int readUnsignedMediumLE() { return source.readUnsignedMediumLE(); }
	public int readUnsignedShort() { return source.readUnsignedShort(); }
	public int readUnsignedShortLE() { return source.readUnsignedShortLE(); }
	public int readableBytes() { return source.readableBytes(); }
	public int readerIndex() { return source.readerIndex(); }
	public ByteBuf readerIndex(int a0) { return source.readerIndex(a0); }
	public int refCnt() { return source.refCnt(); }
	public boolean release() { return source.release(); }
	public boolean release(int a0) { return source.release(a0); }
	public ByteBuf resetReaderIndex() { return source.resetReaderIndex(); }
	public ByteBuf resetWriterIndex() { return source.resetWriterIndex(); }
	public ByteBuf retain() { return source.retain(); }
	public ByteBuf retain(int a0) { return source.retain(a0); }
	public ByteBuf retainedDuplicate() { return source.retainedDuplicate(); }
	public ByteBuf retainedSlice() { return source.retainedSlice(); }
	public ByteBuf retainedSlice(int a0, int a1) { return source.retainedSlice(a0, a1); }
	public ByteBuf setBoolean(int a0, boolean a1) { return source.setBoolean(a0, a1); }
	public ByteBuf setByte(int a0, int a1) { return source.setByte(a0, a1); }
	public ByteBuf setBytes(int a0, byte[] a1) { return source.setBytes(a0, a1); }
	public ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { return source.setBytes(a0, a1, a2, a3); }
	public ByteBuf setBytes(int a0, ByteBuf a1) { return source.setBytes(a0, a1); }
	public ByteBuf setBytes(int a0, ByteBuf a1, int a2) { return source.setBytes(a0, a1, a2); }
	public ByteBuf setBytes(int a0, ByteBuf a1, int a2, int a3) { return source.setBytes(a0, a1, a2, a3); }
	public int setBytes(int a0, InputStream a1, int a2) throws IOException { return source.setBytes(a0, a1, a2); }
	public ByteBuf setBytes(int a0, ByteBuffer a1) { return source.setBytes(a0, a1); }
	public int setBytes(int a0, FileChannel a1, long a2, int a3) throws IOException { return source.setBytes(a0, a1, a2, a3); }
	public int setBytes(int a0, ScatteringByteChannel a1, int a2) throws IOException { return source.setBytes(a0, a1, a2); }
	public ByteBuf setChar(int a0, int a1) { return source.setChar(a0, a1); }
	public int setCharSequence(int a0, CharSequence a1, Charset a2) { return source.setCharSequence(a0, a1, a2); }
	public ByteBuf setDouble(int a0, double a1) { return source.setDouble(a0, a1); }
	public ByteBuf setFloat(int a0, float a1) { return source.setFloat(a0, a1); }
	public ByteBuf setIndex(int a0, int a1) { return source.setIndex(a0, a1); }
	public ByteBuf setInt(int a0, int a1) { return source.setInt(a0, a1); }
	public ByteBuf setIntLE(int a0, int a1) { return source.setIntLE(a0, a1); }
	public ByteBuf setLong(int a0, long a1) { return source.setLong(a0, a1); }
	public ByteBuf setLongLE(int a0, long a1) { return source.setLongLE(a0, a1); }
	public ByteBuf setMedium(int a0, int a1) { return source.setMedium(a0, a1); }
	public ByteBuf setMediumLE(int a0, int a1) { return source.setMediumLE(a0, a1); }
	public ByteBuf setShort(int a0, int a1) { return source.setShort(a0, a1); }
	public ByteBuf setShortLE(int a0, int a1) { return source.setShortLE(a0, a1); }
	public ByteBuf setZero(int a0, int a1) { return source.setZero(a0, a1); }
	public ByteBuf skipBytes(int a0) { return source.skipBytes(a0); }
	public ByteBuf slice() { return source.slice(); }
	public ByteBuf slice(int a0, int a1) { return source.slice(a0, a1); }
	public String toString() { return source.toString(); }
	public String toString(int a0, int a1, Charset a2) { return source.toString(a0, a1, a2); }
	public String toString(Charset a0) { return source.toString(a0); }
	public ByteBuf touch() { return source.touch(); }
	public ByteBuf touch(Object a0) { return source.touch(a0); }
	public ByteBuf unwrap() { return source.unwrap(); }
	public int writableBytes() { return source.writableBytes(); }
	public ByteBuf writeBoolean(boolean a0) { return source.writeBoolean(a0); }
	public ByteBuf writeByte(int a0) { return source.writeByte(a0); }
	public ByteBuf writeBytes(byte[] a0) { return source.writeBytes(a0); }
	public ByteBuf writeBytes(byte[] a0, int a1, int a2) { return source.writeBytes(a0, a1, a2); }
	public ByteBuf writeBytes(ByteBuf a0) { return source.writeBytes(a0); }
	public ByteBuf writeBytes(ByteBuf a0, int a1) { return source.writeBytes(a0, a1); }
	public ByteBuf writeBytes(ByteBuf a0, int a1, int a2) { return source.writeBytes(a0, a1, a2); }
	public int writeBytes(InputStream a0, int a1) throws IOException { return source.writeBytes(a0, a1); }
	public ByteBuf writeBytes(ByteBuffer a0) { return source.writeBytes(a0); }
	public int writeBytes(FileChannel a0, long a1, int a2) throws IOException { return source.writeBytes(a0, a1, a2); }
	public int writeBytes(ScatteringByteChannel a0, int a1) throws IOException { return source.writeBytes(a0, a1); }
	public ByteBuf writeChar(int a0) { return source.writeChar(a0); }
	public int writeCharSequence(CharSequence a0, Charset a1) { return source.writeCharSequence(a0, a1); }
	public ByteBuf writeDouble(double a0) { return source.writeDouble(a0); }
	public ByteBuf writeFloat(float a0) { return source.writeFloat(a0); }
	public ByteBuf writeInt(int a0) { return source.writeInt(a0); }
	public ByteBuf writeIntLE(int a0) { return source.writeIntLE(a0); }
	public ByteBuf writeLong(long a0) { return source.writeLong(a0); }
	public ByteBuf writeLongLE(long a0) { return source.writeLongLE(a0); }
	public ByteBuf writeMedium(int a0) { return source.writeMedium(a0); }
	public ByteBuf writeMediumLE(int a0) { return source.writeMediumLE(a0); }
	public ByteBuf writeShort(int a0) { return source.writeShort(a0); }
	public ByteBuf writeShortLE(int a0) { return source.writeShortLE(a0); }
	public ByteBuf writeZero(int a0) { return source.writeZero(a0); }
	public int writerIndex() { return source.writerIndex(); }
	public ByteBuf writerIndex(int a0) { return source.writerIndex(a0); }
}
