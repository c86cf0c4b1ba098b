// Stand-in for Minecraft's DamageSource (not the real one): type holder, direct and causing entity, position; key and tag checks and the death message.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity causingEntity;
	private final Entity directEntity;
	private final Vec3 damageSourcePosition;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 position) {
		this.type = type;
		this.causingEntity = causingEntity;
		this.directEntity = directEntity;
		this.damageSourcePosition = position;
	}
	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) { this(type, directEntity, causingEntity, null); }
	public DamageSource(Holder<DamageType> type, Vec3 position) { this(type, null, null, position); }
	public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
	public DamageSource(Holder<DamageType> type) { this(type, null, null, null); }

	public Entity m_7640_() { return directEntity; }
	public Entity getDirectEntity() { return m_7640_(); }
	public Entity m_7639_() { return causingEntity; }
	public Entity getEntity() { return m_7639_(); }
	/**
	 * Gives only the stored position, so it is null when none was passed in, whereas the game
	 * falls back to the direct entity's position.
	 */
	public Vec3 m_269181_() { return damageSourcePosition; }

	public String m_19385_() {
		DamageType value = type.m_203334_();
		if (value != null)
			return value.msgId();
		return type.m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("generic");
	}
	/**
	 * Unlike the game, this never builds the ".item" message that also names a custom-named item
	 * held by a living attacker.
	 */
	public Component m_6157_(LivingEntity victim) {
		String key = "death.attack." + m_19385_();
		Entity attacker = causingEntity == null ? directEntity : causingEntity;
		if (attacker == null) {
			LivingEntity credit = victim.m_21232_();
			return credit != null ? Component.m_237110_(key + ".player", new Object[] { victim.m_5446_(), credit.m_5446_() }) : Component.m_237110_(key, new Object[] { victim.m_5446_() });
		}
		return Component.m_237110_(key, new Object[] { victim.m_5446_(), attacker.m_5446_() });
	}
	public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); }
	public boolean is(TagKey<DamageType> tag) { return m_269533_(tag); }
	public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }
	public boolean is(ResourceKey<DamageType> key) { return m_276093_(key); }
	public DamageType m_269415_() { return type.m_203334_(); }
	public DamageType type() { return m_269415_(); }
	public Holder<DamageType> m_269150_() { return type; }
	public Holder<DamageType> typeHolder() { return m_269150_(); }

	@Override
	public String toString() {
		return "DamageSource (" + m_19385_() + ")";
	}
}
