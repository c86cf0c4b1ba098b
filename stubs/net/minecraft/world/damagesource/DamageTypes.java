// Stand-in for Minecraft's DamageTypes (not the real one): the vanilla damage type keys (official names; SRG names where the mod uses them).
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only part of the game's damage type keys are declared here; keys such as fall, cactus and
 * in_wall have no constant in this stub.
 */
public interface DamageTypes {
	ResourceKey<DamageType> IN_FIRE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("in_fire"));
	ResourceKey<DamageType> LIGHTNING_BOLT = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("lightning_bolt"));
	ResourceKey<DamageType> ON_FIRE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("on_fire"));
	ResourceKey<DamageType> LAVA = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("lava"));
	ResourceKey<DamageType> HOT_FLOOR = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("hot_floor"));
	ResourceKey<DamageType> DROWN = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("drown"));
	ResourceKey<DamageType> STARVE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("starve"));
	ResourceKey<DamageType> FELL_OUT_OF_WORLD = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("out_of_world"));
	ResourceKey<DamageType> MAGIC = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("magic"));
	ResourceKey<DamageType> WITHER = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("wither"));
	ResourceKey<DamageType> STING = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("sting"));
	ResourceKey<DamageType> MOB_ATTACK = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("mob_attack"));
	ResourceKey<DamageType> MOB_ATTACK_NO_AGGRO = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("mob_attack_no_aggro"));
	ResourceKey<DamageType> PLAYER_ATTACK = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("player"));
	ResourceKey<DamageType> ARROW = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("arrow"));
	ResourceKey<DamageType> FIREBALL = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fireball"));
	ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("unattributed_fireball"));
	ResourceKey<DamageType> THROWN = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("thrown"));
	ResourceKey<DamageType> INDIRECT_MAGIC = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("indirect_magic"));
	ResourceKey<DamageType> EXPLOSION = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("explosion"));
	ResourceKey<DamageType> PLAYER_EXPLOSION = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("player_explosion"));
	ResourceKey<DamageType> SONIC_BOOM = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("sonic_boom"));
	ResourceKey<DamageType> GENERIC_KILL = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("generic_kill"));
	ResourceKey<DamageType> f_268450_ = LIGHTNING_BOLT;
	ResourceKey<DamageType> f_268468_ = ON_FIRE;
	ResourceKey<DamageType> f_268724_ = FELL_OUT_OF_WORLD;
	ResourceKey<DamageType> f_268515_ = MAGIC;
	ResourceKey<DamageType> f_268464_ = MOB_ATTACK;
	ResourceKey<DamageType> f_268566_ = PLAYER_ATTACK;
	ResourceKey<DamageType> f_268679_ = INDIRECT_MAGIC;
	ResourceKey<DamageType> f_286979_ = GENERIC_KILL;
}
