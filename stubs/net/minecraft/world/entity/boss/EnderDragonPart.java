// Stand-in for Minecraft's EnderDragonPart (not the real one): a part entity with its parent, name and size; hurting it hurts nothing.
package net.minecraft.world.entity.boss;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPart extends Entity {
	public final EnderDragon f_31010_;
	public final String f_31011_;
	private final EntityDimensions size;

	public EnderDragonPart(EnderDragon parent, String name, float width, float height) {
		super(parent.m_6095_(), parent.m_9236_());
		this.size = EntityDimensions.m_20395_(width, height);
		this.f_31010_ = parent;
		this.f_31011_ = name;
		m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) { return size == null ? super.m_6972_(pose) : size; }

	@Override
	protected void m_8097_() {}

	@Override
	protected void m_7378_(CompoundTag tag) {}

	@Override
	protected void m_7380_(CompoundTag tag) {}
}
