// Stand-in for Minecraft's OwnableEntity (not the real one): owner UUID and owner lookup.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
	UUID m_21805_();

	net.minecraft.world.level.EntityGetter m_9236_();

	default LivingEntity m_269323_() {
		UUID uuid = m_21805_();
		return uuid == null ? null : m_9236_().m_46003_(uuid);
	}
}
