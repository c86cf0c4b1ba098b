// Stand-in for Minecraft's DamageSources (not the real one): the vanilla damage sources the mod and stand-in use, built from the damage type registry of a RegistryAccess.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final Registry<DamageType> damageTypes;

	public DamageSources(RegistryAccess access) {
		this.damageTypes = access.m_175515_(Registries.f_268580_);
	}

	private Holder<DamageType> holder(ResourceKey<DamageType> key) { return damageTypes.m_246971_(key); }
	public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(holder(key)); }
	public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(holder(key), entity); }
	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(holder(key), direct, causing); }

	/**
	 * Each of these builds a new DamageSource on every call, while the game's DamageSources
	 * creates its type-only sources once in the constructor and returns the same instance.
	 */
	public DamageSource lightningBolt() { return source(DamageTypes.LIGHTNING_BOLT); }
	public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
	public DamageSource m_269063_() { return source(DamageTypes.DROWN); }
	public DamageSource m_269064_() { return source(DamageTypes.STARVE); }
	public DamageSource m_269425_() { return source(DamageTypes.MAGIC); }
	public DamageSource m_269251_() { return source(DamageTypes.WITHER); }
	public DamageSource m_287172_() { return source(DamageTypes.GENERIC_KILL); }
	public DamageSource genericKill() { return m_287172_(); }
	public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
	public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
	public DamageSource arrow(Entity arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
	public DamageSource thrown(Entity projectile, Entity owner) { return source(DamageTypes.THROWN, projectile, owner); }
	public DamageSource m_269104_(Entity direct, Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }
	public DamageSource indirectMagic(Entity direct, Entity causing) { return m_269104_(direct, causing); }
	public DamageSource explosion(Entity direct, Entity causing) { return source(causing != null && direct != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing); }
}
