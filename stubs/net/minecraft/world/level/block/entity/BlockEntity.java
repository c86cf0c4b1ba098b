// Stand-in for Minecraft's BlockEntity (not the real one): extra data kept at a block position, with its NBT load/save, Forge persistent data and capabilities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
	private final BlockEntityType<?> f_58855_;
	protected Level f_58857_;
	protected final BlockPos f_58858_;
	protected boolean f_58859_;
	private BlockState f_58856_;
	private CompoundTag customPersistentData;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(BlockEntity.class);
		this.f_58855_ = type;
		this.f_58858_ = pos.m_7949_();
		this.f_58856_ = state;
		this.gatherCapabilities();
	}

	public Level m_58904_() {
		return f_58857_;
	}

	public Level getLevel() {
		return m_58904_();
	}

	public void m_142339_(Level level) {
		this.f_58857_ = level;
	}

	public void setLevel(Level level) {
		m_142339_(level);
	}

	public void m_142466_(CompoundTag tag) {
		if (tag.m_128425_("ForgeData", 10))
			this.customPersistentData = tag.m_128469_("ForgeData");
		if (tag.m_128425_("ForgeCaps", 10))
			deserializeCaps(tag.m_128469_("ForgeCaps"));
	}

	public void load(CompoundTag tag) {
		m_142466_(tag);
	}

	protected void m_183515_(CompoundTag tag) {
		if (customPersistentData != null)
			tag.m_128365_("ForgeData", customPersistentData.m_6426_());
		CompoundTag caps = serializeCaps();
		if (caps != null && !caps.m_128456_())
			tag.m_128365_("ForgeCaps", caps);
	}

	public final CompoundTag m_187480_() {
		CompoundTag tag = m_187482_();
		ResourceLocation id = BuiltInRegistries.BLOCK_ENTITY_TYPE.m_7981_(f_58855_);
		// A type with no registry id just saves no "id" here, unlike Minecraft, which throws a
		// RuntimeException for a block entity type missing its mapping.
		if (id != null)
			tag.m_128359_("id", id.toString());
		tag.m_128405_("x", f_58858_.m_123341_());
		tag.m_128405_("y", f_58858_.m_123342_());
		tag.m_128405_("z", f_58858_.m_123343_());
		return tag;
	}

	public final CompoundTag saveWithFullMetadata() {
		return m_187480_();
	}

	public final CompoundTag m_187482_() {
		CompoundTag tag = new CompoundTag();
		m_183515_(tag);
		return tag;
	}

	/**
	 * Only marks the chunk as changed in this stub; Minecraft also updates the neighbours'
	 * comparator output signal when the block state is not air.
	 */
	public void m_6596_() {
		if (f_58857_ != null)
			f_58857_.m_151543_(f_58858_);
	}

	public BlockPos m_58899_() {
		return f_58858_;
	}

	public BlockPos getBlockPos() {
		return m_58899_();
	}

	public BlockState m_58900_() {
		return f_58856_;
	}

	public BlockState getBlockState() {
		return m_58900_();
	}

	public void m_155250_(BlockState state) {
		this.f_58856_ = state;
	}

	public BlockEntityType<?> m_58903_() {
		return f_58855_;
	}

	public BlockEntityType<?> getType() {
		return m_58903_();
	}

	public Packet<ClientGamePacketListener> m_58483_() {
		return null;
	}

	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return m_58483_();
	}

	public CompoundTag m_5995_() {
		return new CompoundTag();
	}

	public CompoundTag getUpdateTag() {
		return m_5995_();
	}

	public boolean m_58901_() {
		return f_58859_;
	}

	public boolean isRemoved() {
		return m_58901_();
	}

	public void m_7651_() {
		this.f_58859_ = true;
		invalidateCaps();
	}

	public void m_6339_() {
		this.f_58859_ = false;
		reviveCaps();
	}

	public boolean m_7531_(int id, int param) {
		return false;
	}

	public boolean triggerEvent(int id, int param) {
		return m_7531_(id, param);
	}

	public CompoundTag getPersistentData() {
		if (customPersistentData == null)
			customPersistentData = new CompoundTag();
		return customPersistentData;
	}

	public void onLoad() {
	}

	public AABB getRenderBoundingBox() {
		return new AABB(f_58858_);
	}
}
