/*
 * Registers eighteen mob effects under the "tvdu" namespace and reacts to living-entity deaths for
 * three of them. The registry suppliers create each effect instance only when registration runs.
 * Because the class carries @Mod.EventBusSubscriber, its static @SubscribeEvent method is
 * registered automatically on the Forge event bus. When an entity dies, that method checks which
 * of the crystal cluster, skeleton skull or wither skeleton skull effects the entity has and hands
 * the entity to the matching death procedure.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.potion.AncestralBlessingMobEffect;
import net.mcreator.tvdu.potion.AntiRegenMobEffect;
import net.mcreator.tvdu.potion.BleedingMobEffect;
import net.mcreator.tvdu.potion.CandleMobEffect;
import net.mcreator.tvdu.potion.CrystalClusterEffectMobEffect;
import net.mcreator.tvdu.potion.DisruptionMobEffect;
import net.mcreator.tvdu.potion.MergelossMobEffect;
import net.mcreator.tvdu.potion.MergewinMobEffect;
import net.mcreator.tvdu.potion.MindlessMobEffect;
import net.mcreator.tvdu.potion.SineAirEffectMobEffect;
import net.mcreator.tvdu.potion.SkeletonSkullEffectMobEffect;
import net.mcreator.tvdu.potion.SolarisProtectionMobEffect;
import net.mcreator.tvdu.potion.SpiritBlessingMobEffect;
import net.mcreator.tvdu.potion.TheHollowMobEffect;
import net.mcreator.tvdu.potion.TotemOfUnmagicEffectMobEffect;
import net.mcreator.tvdu.potion.VervainPotionEffectMobEffect;
import net.mcreator.tvdu.potion.WitherSkeletonSkullEffectMobEffect;
import net.mcreator.tvdu.potion.WolfsbaneEffectMobEffect;
import net.mcreator.tvdu.procedures.CrystalClusterEffectOnEntityDeathProcedure;
import net.mcreator.tvdu.procedures.SkeletonSkullEffectOnEntityDeathProcedure;
import net.mcreator.tvdu.procedures.WitherSkeletonSkullEffectOnEntityDeathProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class TvduModMobEffects {
	/**
	 * Deferred register for mob effects; each supplier builds a new effect object at registration
	 * time, and onMobRemoved reads three of the registered objects through get().
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "tvdu");
	public static final RegistryObject<MobEffect> BLEEDING = REGISTRY.register("bleeding", () -> new BleedingMobEffect());
	public static final RegistryObject<MobEffect> CANDLE = REGISTRY.register("candle", () -> new CandleMobEffect());
	public static final RegistryObject<MobEffect> TOTEM_OF_UNMAGIC_EFFECT = REGISTRY.register("totem_of_unmagic_effect", () -> new TotemOfUnmagicEffectMobEffect());
	public static final RegistryObject<MobEffect> WOLFSBANE_EFFECT = REGISTRY.register("wolfsbane_effect", () -> new WolfsbaneEffectMobEffect());
	public static final RegistryObject<MobEffect> VERVAIN_POTION_EFFECT = REGISTRY.register("vervain_potion_effect", () -> new VervainPotionEffectMobEffect());
	public static final RegistryObject<MobEffect> ANCESTRAL_BLESSING = REGISTRY.register("ancestral_blessing", () -> new AncestralBlessingMobEffect());
	public static final RegistryObject<MobEffect> SPIRIT_BLESSING = REGISTRY.register("spirit_blessing", () -> new SpiritBlessingMobEffect());
	public static final RegistryObject<MobEffect> DISRUPTION = REGISTRY.register("disruption", () -> new DisruptionMobEffect());
	public static final RegistryObject<MobEffect> SINE_AIR_EFFECT = REGISTRY.register("sine_air_effect", () -> new SineAirEffectMobEffect());
	public static final RegistryObject<MobEffect> CRYSTAL_CLUSTER_EFFECT = REGISTRY.register("crystal_cluster_effect", () -> new CrystalClusterEffectMobEffect());
	public static final RegistryObject<MobEffect> SKELETON_SKULL_EFFECT = REGISTRY.register("skeleton_skull_effect", () -> new SkeletonSkullEffectMobEffect());
	public static final RegistryObject<MobEffect> WITHER_SKELETON_SKULL_EFFECT = REGISTRY.register("wither_skeleton_skull_effect", () -> new WitherSkeletonSkullEffectMobEffect());
	public static final RegistryObject<MobEffect> ANTI_REGEN = REGISTRY.register("anti_regen", () -> new AntiRegenMobEffect());
	public static final RegistryObject<MobEffect> MINDLESS = REGISTRY.register("mindless", () -> new MindlessMobEffect());
	public static final RegistryObject<MobEffect> MERGEWIN = REGISTRY.register("mergewin", () -> new MergewinMobEffect());
	public static final RegistryObject<MobEffect> MERGELOSS = REGISTRY.register("mergeloss", () -> new MergelossMobEffect());
	public static final RegistryObject<MobEffect> SOLARIS_PROTECTION = REGISTRY.register("solaris_protection", () -> new SolarisProtectionMobEffect());
	public static final RegistryObject<MobEffect> THE_HOLLOW = REGISTRY.register("the_hollow", () -> new TheHollowMobEffect());

	/**
	 * Runs a death procedure when the dying entity's removal reason is KILLED or not yet set, as it
	 * is while the death event fires.
	 */
	@SubscribeEvent
	public static void onMobRemoved(LivingDeathEvent event) {
		LivingEntity entity = event.getEntity();
		// Entity.RemovalReason values other than null and KILLED, such as DISCARDED, make the
		// handler do nothing.
		Entity.RemovalReason reason = entity.m_146911_();
		if (reason == null || reason == Entity.RemovalReason.KILLED) {
			// The else-if chain lets at most one procedure run for each death, tested in the order
			// crystal cluster, skeleton skull, wither skeleton skull. An entity whose m_21023_
			// check passes for both skull effects runs only the skeleton skull procedure.
			if (entity.m_21023_(TvduModMobEffects.CRYSTAL_CLUSTER_EFFECT.get())) {
				CrystalClusterEffectOnEntityDeathProcedure.execute(entity);
			} else if (entity.m_21023_(TvduModMobEffects.SKELETON_SKULL_EFFECT.get())) {
				// Reached only when the crystal cluster check failed, so this procedure never runs
				// together with the crystal cluster one for the same death.
				SkeletonSkullEffectOnEntityDeathProcedure.execute(entity);
			} else if (entity.m_21023_(TvduModMobEffects.WITHER_SKELETON_SKULL_EFFECT.get())) {
				// Last branch of the chain; if none of the three checks passes, the death is
				// ignored here.
				WitherSkeletonSkullEffectOnEntityDeathProcedure.execute(entity);
			}
		}
	}
}
