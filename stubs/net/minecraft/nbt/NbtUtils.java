// Stand-in for Minecraft's NbtUtils (not the real one): UUID, BlockPos and GameProfile to and from tags.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public final class NbtUtils {
	private NbtUtils() {
	}

	public static IntArrayTag createUUID(UUID id) {
		long most = id.getMostSignificantBits(), least = id.getLeastSignificantBits();
		return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public static IntArrayTag m_129226_(UUID id) {
		return createUUID(id);
	}

	public static UUID loadUUID(Tag tag) {
		if (tag == null || tag.m_7060_() != Tag.TAG_INT_ARRAY)
			throw new IllegalArgumentException("Expected UUID-Tag to be of type " + Tag.TAG_INT_ARRAY + ", but found " + (tag == null ? "null" : tag.m_7060_()) + ".");
		int[] a = ((IntArrayTag) tag).getAsIntArray();
		if (a.length != 4)
			throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	public static UUID m_129233_(Tag tag) {
		return loadUUID(tag);
	}

	public static BlockPos readBlockPos(CompoundTag tag) {
		return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
	}

	public static BlockPos m_129239_(CompoundTag tag) {
		return readBlockPos(tag);
	}

	public static CompoundTag writeBlockPos(BlockPos pos) {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("X", pos.m_123341_());
		tag.m_128405_("Y", pos.m_123342_());
		tag.m_128405_("Z", pos.m_123343_());
		return tag;
	}

	public static CompoundTag m_129224_(BlockPos pos) {
		return writeBlockPos(pos);
	}

	public static GameProfile readGameProfile(CompoundTag tag) {
		String name = tag.m_128425_("Name", Tag.TAG_STRING) ? tag.m_128461_("Name") : null;
		UUID id = tag.m_128403_("Id") ? tag.m_128342_("Id") : null;
		try {
			GameProfile profile = new GameProfile(id, name);
			if (tag.m_128425_("Properties", Tag.TAG_COMPOUND)) {
				CompoundTag props = tag.m_128469_("Properties");
				for (String key : props.m_128431_()) {
					ListTag list = props.m_128437_(key, Tag.TAG_COMPOUND);
					for (int i = 0; i < list.size(); i++) {
						CompoundTag p = list.m_128728_(i);
						String value = p.m_128461_("Value");
						profile.getProperties().put(key, p.m_128425_("Signature", Tag.TAG_STRING) ? new Property(key, value, p.m_128461_("Signature")) : new Property(key, value));
					}
				}
			}
			return profile;
		} catch (Throwable t) {
			return null;
		}
	}

	public static GameProfile m_129228_(CompoundTag tag) {
		return readGameProfile(tag);
	}

	public static CompoundTag writeGameProfile(CompoundTag tag, GameProfile profile) {
		if (profile.getName() != null && !profile.getName().isEmpty())
			tag.m_128359_("Name", profile.getName());
		if (profile.getId() != null)
			tag.m_128362_("Id", profile.getId());
		if (!profile.getProperties().isEmpty()) {
			CompoundTag props = new CompoundTag();
			for (String key : profile.getProperties().keySet()) {
				ListTag list = new ListTag();
				for (Property p : profile.getProperties().get(key)) {
					CompoundTag c = new CompoundTag();
					c.m_128359_("Value", p.getValue());
					if (p.hasSignature())
						c.m_128359_("Signature", p.getSignature());
					list.add(c);
				}
				props.m_128365_(key, list);
			}
			tag.m_128365_("Properties", props);
		}
		return tag;
	}

	public static CompoundTag m_129230_(CompoundTag tag, GameProfile profile) {
		return writeGameProfile(tag, profile);
	}
}
