// Stand-in for Minecraft's EntityDataSerializers (not the real one): the serializers of the plain value kinds, each one object under both its names.
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's, these serializers never read or write bytes, only copy; all but COMPOUND_TAG
 * return the value unchanged.
 */
public class EntityDataSerializers {
	public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<Integer> f_135028_ = INT;
	public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<Component> COMPONENT = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<Boolean> f_135035_ = BOOLEAN;
	public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = new EntityDataSerializer<>() {
		@Override
		public CompoundTag m_7020_(CompoundTag value) {
			return value.m_6426_();
		}
	};
	public static final EntityDataSerializer<CompoundTag> f_135042_ = COMPOUND_TAG;
}
