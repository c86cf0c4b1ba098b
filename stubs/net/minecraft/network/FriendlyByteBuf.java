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

	/**
	 * Length faults throw IllegalArgumentException in this stub, whereas Minecraft's writeUtf
	 * throws netty's EncoderException with these same messages.
	 */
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

	/**
	 * Bad lengths throw IllegalStateException in this stub, whereas Minecraft's readUtf throws
	 * netty's DecoderException with these same messages.
	 */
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

	/**
	 * The compound is read with no size accounting in this stub, whereas Minecraft's readNbt caps
	 * a received tag at 2097152 bytes through an NbtAccounter.
	 */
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

	/**
	 * The limitedTag argument is ignored. A present stack goes out as a flag plus the stack's
	 * whole saved compound, whereas Minecraft writes the flag, then the item's registry id as a
	 * var-int, the count as a byte, and then the tag.
	 */
	public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
		if (stack.m_41619_()) {
			writeBoolean(false);
		} else {
			writeBoolean(true);
			writeNbt(stack.m_41739_(new CompoundTag()));
		}
		return this;
	}

	/**
	 * Reads only the layout that writeItemStack above produces, so it does not match Minecraft's
	 * id, count and tag encoding.
	 */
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

	/**
	 * Each ByteBuf method from here on returns whatever the wrapped buffer returns. A call chained
	 * after writeByte, readerIndex(int) and the like therefore goes on against the wrapped buffer.
	 * Minecraft's FriendlyByteBuf returns itself from these methods.
	 */
	public ByteBufAllocator alloc() { return source.alloc(); }
	public byte[] array() { return source.array(); }
	public int arrayOffset() { return source.arrayOffset(); }
	public ByteBuf asReadOnly() { return source.asReadOnly(); }
	public int bytesBefore(byte value) { return source.bytesBefore(value); }
	public int bytesBefore(int length, byte value) { return source.bytesBefore(length, value); }
	public int bytesBefore(int index, int length, byte value) { return source.bytesBefore(index, length, value); }
	public int capacity() { return source.capacity(); }
	public ByteBuf capacity(int newCapacity) { return source.capacity(newCapacity); }
	public ByteBuf clear() { return source.clear(); }
	public int compareTo(ByteBuf buffer) { return source.compareTo(buffer); }
	public ByteBuf copy() { return source.copy(); }
	public ByteBuf copy(int index, int length) { return source.copy(index, length); }
	public ByteBuf discardReadBytes() { return source.discardReadBytes(); }
	public ByteBuf discardSomeReadBytes() { return source.discardSomeReadBytes(); }
	public ByteBuf duplicate() { return source.duplicate(); }
	public ByteBuf ensureWritable(int minWritableBytes) { return source.ensureWritable(minWritableBytes); }
	public int ensureWritable(int minWritableBytes, boolean force) { return source.ensureWritable(minWritableBytes, force); }
	public boolean equals(Object obj) { return source.equals(obj); }
	public int forEachByte(int index, int length, ByteProcessor processor) { return source.forEachByte(index, length, processor); }
	public int forEachByte(ByteProcessor processor) { return source.forEachByte(processor); }
	public int forEachByteDesc(int index, int length, ByteProcessor processor) { return source.forEachByteDesc(index, length, processor); }
	public int forEachByteDesc(ByteProcessor processor) { return source.forEachByteDesc(processor); }
	public boolean getBoolean(int index) { return source.getBoolean(index); }
	public byte getByte(int index) { return source.getByte(index); }
	public ByteBuf getBytes(int index, byte[] dst) { return source.getBytes(index, dst); }
	public ByteBuf getBytes(int index, byte[] dst, int dstIndex, int length) { return source.getBytes(index, dst, dstIndex, length); }
	public ByteBuf getBytes(int index, ByteBuf dst) { return source.getBytes(index, dst); }
	public ByteBuf getBytes(int index, ByteBuf dst, int length) { return source.getBytes(index, dst, length); }
	public ByteBuf getBytes(int index, ByteBuf dst, int dstIndex, int length) { return source.getBytes(index, dst, dstIndex, length); }
	public ByteBuf getBytes(int index, OutputStream out, int length) throws IOException { return source.getBytes(index, out, length); }
	public ByteBuf getBytes(int index, ByteBuffer dst) { return source.getBytes(index, dst); }
	public int getBytes(int index, FileChannel out, long position, int length) throws IOException { return source.getBytes(index, out, position, length); }
	public int getBytes(int index, GatheringByteChannel out, int length) throws IOException { return source.getBytes(index, out, length); }
	public char getChar(int index) { return source.getChar(index); }
	public CharSequence getCharSequence(int index, int length, Charset charset) { return source.getCharSequence(index, length, charset); }
	public double getDouble(int index) { return source.getDouble(index); }
	public float getFloat(int index) { return source.getFloat(index); }
	public int getInt(int index) { return source.getInt(index); }
	public int getIntLE(int index) { return source.getIntLE(index); }
	public long getLong(int index) { return source.getLong(index); }
	public long getLongLE(int index) { return source.getLongLE(index); }
	public int getMedium(int index) { return source.getMedium(index); }
	public int getMediumLE(int index) { return source.getMediumLE(index); }
	public short getShort(int index) { return source.getShort(index); }
	public short getShortLE(int index) { return source.getShortLE(index); }
	public short getUnsignedByte(int index) { return source.getUnsignedByte(index); }
	public long getUnsignedInt(int index) { return source.getUnsignedInt(index); }
	public long getUnsignedIntLE(int index) { return source.getUnsignedIntLE(index); }
	public int getUnsignedMedium(int index) { return source.getUnsignedMedium(index); }
	public int getUnsignedMediumLE(int index) { return source.getUnsignedMediumLE(index); }
	public int getUnsignedShort(int index) { return source.getUnsignedShort(index); }
	public int getUnsignedShortLE(int index) { return source.getUnsignedShortLE(index); }
	public boolean hasArray() { return source.hasArray(); }
	public boolean hasMemoryAddress() { return source.hasMemoryAddress(); }
	public int hashCode() { return source.hashCode(); }
	public int indexOf(int fromIndex, int toIndex, byte value) { return source.indexOf(fromIndex, toIndex, value); }
	public ByteBuffer internalNioBuffer(int index, int length) { return source.internalNioBuffer(index, length); }
	public boolean isDirect() { return source.isDirect(); }
	public boolean isReadOnly() { return source.isReadOnly(); }
	public boolean isReadable() { return source.isReadable(); }
	public boolean isReadable(int size) { return source.isReadable(size); }
	public boolean isWritable() { return source.isWritable(); }
	public boolean isWritable(int size) { return source.isWritable(size); }
	public ByteBuf markReaderIndex() { return source.markReaderIndex(); }
	public ByteBuf markWriterIndex() { return source.markWriterIndex(); }
	public int maxCapacity() { return source.maxCapacity(); }
	public int maxWritableBytes() { return source.maxWritableBytes(); }
	public long memoryAddress() { return source.memoryAddress(); }
	public ByteBuffer nioBuffer() { return source.nioBuffer(); }
	public ByteBuffer nioBuffer(int index, int length) { return source.nioBuffer(index, length); }
	public int nioBufferCount() { return source.nioBufferCount(); }
	public ByteBuffer[] nioBuffers() { return source.nioBuffers(); }
	public ByteBuffer[] nioBuffers(int index, int length) { return source.nioBuffers(index, length); }
	public ByteOrder order() { return source.order(); }
	public ByteBuf order(ByteOrder endianness) { return source.order(endianness); }
	public boolean readBoolean() { return source.readBoolean(); }
	public byte readByte() { return source.readByte(); }
	public ByteBuf readBytes(byte[] dst) { return source.readBytes(dst); }
	public ByteBuf readBytes(byte[] dst, int dstIndex, int length) { return source.readBytes(dst, dstIndex, length); }
	public ByteBuf readBytes(int length) { return source.readBytes(length); }
	public ByteBuf readBytes(ByteBuf dst) { return source.readBytes(dst); }
	public ByteBuf readBytes(ByteBuf dst, int length) { return source.readBytes(dst, length); }
	public ByteBuf readBytes(ByteBuf dst, int dstIndex, int length) { return source.readBytes(dst, dstIndex, length); }
	public ByteBuf readBytes(OutputStream out, int length) throws IOException { return source.readBytes(out, length); }
	public ByteBuf readBytes(ByteBuffer dst) { return source.readBytes(dst); }
	public int readBytes(FileChannel out, long position, int length) throws IOException { return source.readBytes(out, position, length); }
	public int readBytes(GatheringByteChannel out, int length) throws IOException { return source.readBytes(out, length); }
	public char readChar() { return source.readChar(); }
	public CharSequence readCharSequence(int length, Charset charset) { return source.readCharSequence(length, charset); }
	public double readDouble() { return source.readDouble(); }
	public float readFloat() { return source.readFloat(); }
	public int readInt() { return source.readInt(); }
	public int readIntLE() { return source.readIntLE(); }
	public long readLong() { return source.readLong(); }
	public long readLongLE() { return source.readLongLE(); }
	public int readMedium() { return source.readMedium(); }
	public int readMediumLE() { return source.readMediumLE(); }
	public ByteBuf readRetainedSlice(int length) { return source.readRetainedSlice(length); }
	public short readShort() { return source.readShort(); }
	public short readShortLE() { return source.readShortLE(); }
	public ByteBuf readSlice(int length) { return source.readSlice(length); }
	public short readUnsignedByte() { return source.readUnsignedByte(); }
	public long readUnsignedInt() { return source.readUnsignedInt(); }
	public long readUnsignedIntLE() { return source.readUnsignedIntLE(); }
	public int readUnsignedMedium() { return source.readUnsignedMedium(); }
	public int readUnsignedMediumLE() { return source.readUnsignedMediumLE(); }
	public int readUnsignedShort() { return source.readUnsignedShort(); }
	public int readUnsignedShortLE() { return source.readUnsignedShortLE(); }
	public int readableBytes() { return source.readableBytes(); }
	public int readerIndex() { return source.readerIndex(); }
	public ByteBuf readerIndex(int readerIndex) { return source.readerIndex(readerIndex); }
	public int refCnt() { return source.refCnt(); }
	public boolean release() { return source.release(); }
	public boolean release(int decrement) { return source.release(decrement); }
	public ByteBuf resetReaderIndex() { return source.resetReaderIndex(); }
	public ByteBuf resetWriterIndex() { return source.resetWriterIndex(); }
	public ByteBuf retain() { return source.retain(); }
	public ByteBuf retain(int increment) { return source.retain(increment); }
	public ByteBuf retainedDuplicate() { return source.retainedDuplicate(); }
	public ByteBuf retainedSlice() { return source.retainedSlice(); }
	public ByteBuf retainedSlice(int index, int length) { return source.retainedSlice(index, length); }
	public ByteBuf setBoolean(int index, boolean value) { return source.setBoolean(index, value); }
	public ByteBuf setByte(int index, int value) { return source.setByte(index, value); }
	public ByteBuf setBytes(int index, byte[] src) { return source.setBytes(index, src); }
	public ByteBuf setBytes(int index, byte[] src, int srcIndex, int length) { return source.setBytes(index, src, srcIndex, length); }
	public ByteBuf setBytes(int index, ByteBuf src) { return source.setBytes(index, src); }
	public ByteBuf setBytes(int index, ByteBuf src, int length) { return source.setBytes(index, src, length); }
	public ByteBuf setBytes(int index, ByteBuf src, int srcIndex, int length) { return source.setBytes(index, src, srcIndex, length); }
	public int setBytes(int index, InputStream in, int length) throws IOException { return source.setBytes(index, in, length); }
	public ByteBuf setBytes(int index, ByteBuffer src) { return source.setBytes(index, src); }
	public int setBytes(int index, FileChannel in, long position, int length) throws IOException { return source.setBytes(index, in, position, length); }
	public int setBytes(int index, ScatteringByteChannel in, int length) throws IOException { return source.setBytes(index, in, length); }
	public ByteBuf setChar(int index, int value) { return source.setChar(index, value); }
	public int setCharSequence(int index, CharSequence sequence, Charset charset) { return source.setCharSequence(index, sequence, charset); }
	public ByteBuf setDouble(int index, double value) { return source.setDouble(index, value); }
	public ByteBuf setFloat(int index, float value) { return source.setFloat(index, value); }
	public ByteBuf setIndex(int readerIndex, int writerIndex) { return source.setIndex(readerIndex, writerIndex); }
	public ByteBuf setInt(int index, int value) { return source.setInt(index, value); }
	public ByteBuf setIntLE(int index, int value) { return source.setIntLE(index, value); }
	public ByteBuf setLong(int index, long value) { return source.setLong(index, value); }
	public ByteBuf setLongLE(int index, long value) { return source.setLongLE(index, value); }
	public ByteBuf setMedium(int index, int value) { return source.setMedium(index, value); }
	public ByteBuf setMediumLE(int index, int value) { return source.setMediumLE(index, value); }
	public ByteBuf setShort(int index, int value) { return source.setShort(index, value); }
	public ByteBuf setShortLE(int index, int value) { return source.setShortLE(index, value); }
	public ByteBuf setZero(int index, int length) { return source.setZero(index, length); }
	public ByteBuf skipBytes(int length) { return source.skipBytes(length); }
	public ByteBuf slice() { return source.slice(); }
	public ByteBuf slice(int index, int length) { return source.slice(index, length); }
	public String toString() { return source.toString(); }
	public String toString(int index, int length, Charset charset) { return source.toString(index, length, charset); }
	public String toString(Charset charset) { return source.toString(charset); }
	public ByteBuf touch() { return source.touch(); }
	public ByteBuf touch(Object hint) { return source.touch(hint); }
	public ByteBuf unwrap() { return source.unwrap(); }
	public int writableBytes() { return source.writableBytes(); }
	public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }
	public ByteBuf writeByte(int value) { return source.writeByte(value); }
	public ByteBuf writeBytes(byte[] src) { return source.writeBytes(src); }
	public ByteBuf writeBytes(byte[] src, int srcIndex, int length) { return source.writeBytes(src, srcIndex, length); }
	public ByteBuf writeBytes(ByteBuf src) { return source.writeBytes(src); }
	public ByteBuf writeBytes(ByteBuf src, int length) { return source.writeBytes(src, length); }
	public ByteBuf writeBytes(ByteBuf src, int srcIndex, int length) { return source.writeBytes(src, srcIndex, length); }
	public int writeBytes(InputStream in, int length) throws IOException { return source.writeBytes(in, length); }
	public ByteBuf writeBytes(ByteBuffer src) { return source.writeBytes(src); }
	public int writeBytes(FileChannel in, long position, int length) throws IOException { return source.writeBytes(in, position, length); }
	public int writeBytes(ScatteringByteChannel in, int length) throws IOException { return source.writeBytes(in, length); }
	public ByteBuf writeChar(int value) { return source.writeChar(value); }
	public int writeCharSequence(CharSequence sequence, Charset charset) { return source.writeCharSequence(sequence, charset); }
	public ByteBuf writeDouble(double value) { return source.writeDouble(value); }
	public ByteBuf writeFloat(float value) { return source.writeFloat(value); }
	public ByteBuf writeInt(int value) { return source.writeInt(value); }
	public ByteBuf writeIntLE(int value) { return source.writeIntLE(value); }
	public ByteBuf writeLong(long value) { return source.writeLong(value); }
	public ByteBuf writeLongLE(long value) { return source.writeLongLE(value); }
	public ByteBuf writeMedium(int value) { return source.writeMedium(value); }
	public ByteBuf writeMediumLE(int value) { return source.writeMediumLE(value); }
	public ByteBuf writeShort(int value) { return source.writeShort(value); }
	public ByteBuf writeShortLE(int value) { return source.writeShortLE(value); }
	public ByteBuf writeZero(int length) { return source.writeZero(length); }
	public int writerIndex() { return source.writerIndex(); }
	public ByteBuf writerIndex(int writerIndex) { return source.writerIndex(writerIndex); }
}
