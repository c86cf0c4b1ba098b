// Stand-in for Minecraft's LightningBolt (not the real one): keeps visual-only flag, cause and damage, and strikes nearby entities once when ticked (no fire or sound).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
	private int life = 2;
	private boolean visualOnly;
	private ServerPlayer cause;
	private float damage = 5.0F;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
	public float getDamage() { return damage; }

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (life == 2 && !visualOnly && !m_9236_().m_5776_()) {
			double x = m_20185_(), y = m_20186_(), z = m_20189_();
			for (Entity e : m_9236_().m_6249_(this, new AABB(x - 3, y - 3, z - 3, x + 3, y + 9, z + 3), Entity::m_6084_))
				e.m_8038_((net.minecraft.server.level.ServerLevel) m_9236_(), this);
		}
		if (--life < 0)
			m_146870_();
	}

	@Override
	protected void m_8097_() {}

	@Override
	protected void m_7378_(CompoundTag tag) {}

	@Override
	protected void m_7380_(CompoundTag tag) {}
}
