// Stand-in for Minecraft's EntityCollisionContext (not the real one): keeps the entity a shape is asked for.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
	protected static final CollisionContext f_82868_ = new EntityCollisionContext(null);
	private final Entity entity;

	protected EntityCollisionContext(Entity entity) {
		this.entity = entity;
	}

	public Entity m_193113_() {
		return entity;
	}

	public Entity getEntity() {
		return m_193113_();
	}

	@Override
	public boolean m_7142_(net.minecraft.world.item.Item item) {
		return entity instanceof net.minecraft.world.entity.LivingEntity l && l.m_21205_().m_150930_(item);
	}

	@Override
	public boolean m_6226_() {
		return entity != null && entity.m_6144_();
	}
}
