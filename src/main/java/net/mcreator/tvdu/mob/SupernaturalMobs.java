/*
 * Gives managed mobs species stats and handles several Forge events for them. A mob is managed if
 * it is a Mob that is either under the "tvdu" namespace or a Witch. join and tick both call
 * initialize, which writes the stats once into the shared variables from OthersideSystem.vars. The
 * targeting goal, combat loop, venom hooks and death handling then read those stats. Per-mob
 * cooldowns are stored as game-time stamps in the persistent NBT, and blood hunger as a double
 * there. canFight is the shared gate for every automatic attack and target choice.
 */
package net.mcreator.tvdu.mob;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.entity.VampireEntity;
import net.mcreator.tvdu.entity.WerewolfEntity;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideRules;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SupernaturalMobs {
	private SupernaturalMobs() {
	}

	/**
	 * Entity types in this tag are treated as witches, so other mods' witches can opt in
	 * by adding themselves to it.
	 */
	public static final TagKey<EntityType<?>> WITCH = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "witch"));

	/**
	 * Returns an empty string when the type has no registry key, so callers can compare ids as
	 * strings without a null check.
	 */
	public static String id(Entity entity) {
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key == null ? "" : key.toString();
	}

	/**
	 * Only Mob instances qualify; a Witch qualifies whatever its id, while any other mob needs an
	 * id starting with "tvdu:".
	 */
	public static boolean managed(Entity entity) {
		return entity instanceof Mob && (id(entity).startsWith("tvdu:") || entity instanceof Witch);
	}

	/**
	 * Every condition must hold. Any of these rules the fight out: a null target, self-targeting,
	 * different level objects, a Player target for which m_7500_ or m_5833_ is true, a ghost or
	 * knocked-out entity on either side, or a target waiting in the harvest ritual.
	 */
	public static boolean canFight(LivingEntity attacker, LivingEntity target) {
		return target != null && attacker != target && attacker.m_6084_() && target.m_6084_()
				&& attacker.m_9236_() == target.m_9236_() && !attacker.m_7307_(target)
				&& (!(target instanceof Player player) || !player.m_7500_() && !player.m_5833_())
				&& !OthersideSystem.isGhost(attacker) && !OthersideSystem.isGhost(target)
				&& !OthersideSystem.vars(attacker).knockedout && !OthersideSystem.vars(target).knockedout
				&& !HarvestRitual.waiting(target);
	}

	/**
	 * Assigns species stats to a managed mob once and migrates profiles saved with an older version.
	 */
	public static void initialize(Mob mob) {
		if (!managed(mob))
			return;
		// An initialized mob only migrates. Profiles below version 2 get two tier corrections,
		// e.g. a saved hope_mikaelson at vampire 4 becomes 7. The version is then written so the
		// migration runs once.
		if (mob.getPersistentData().m_128471_("tvdu_mob_stats_initialized")) {
			if (mob.getPersistentData().m_128451_("tvdu_mob_profile_version") < 2) {
				TvduModVariables.PlayerVariables stats = OthersideSystem.vars(mob);
				if (id(mob).equals("tvdu:hope_mikaelson") && stats.vampire == 4)
					stats.vampire = 7;
				if (id(mob).equals("tvdu:hayley_marshall") && stats.vampire == 3)
					stats.vampire = 2;
				mob.getPersistentData().m_128405_("tvdu_mob_profile_version", 2);
			}
			return;
		}
		TvduModVariables.PlayerVariables stats = OthersideSystem.vars(mob);
		String id = id(mob);
		RandomSource random = mob.m_217043_();
		// A mob is a witch through the Witch class, the WITCH tag or one of four named ids.
		boolean witch = mob instanceof Witch || mob.m_6095_().m_204039_(WITCH)
				|| switch (id) {
					case "tvdu:freya_mikaelson", "tvdu:esther_mikaelson", "tvdu:dahlia_hagan", "tvdu:hope_mikaelson" ->
						true;
					default -> false;
				};
		if (witch) {
			// Named witches get fixed levels; any other witch draws 3 plus a random value bounded
			// by 4.
			int level = switch (id) {
				case "tvdu:dahlia_hagan" -> 10;
				case "tvdu:hope_mikaelson" -> 9;
				case "tvdu:freya_mikaelson", "tvdu:esther_mikaelson" -> 8;
				case "tvdu:bonnie_bennett" -> 7;
				case "tvdu:lizzie_saltzman", "tvdu:josie_saltzman" -> 5;
				default -> 3 + random.m_188503_(4);
			};
			stats.witch = id.equals("tvdu:lizzie_saltzman") || id.equals("tvdu:josie_saltzman") ? 3 : 1;
			stats.witchlevel = level;
			stats.witchlevelspirit = level;
			stats.witchleveltraditional = level;
			stats.witchleveldark = level;
			stats.witchlevelancestral = level;
			// Levels 7 to 10 use fixed pools; lower levels scale linearly, e.g. level 5 gives 5 *
			// 1200 = 6000.
			stats.magicmax = switch (level) {
				case 10 -> 60_000.0D;
				case 9 -> 50_000.0D;
				case 8 -> 40_000.0D;
				case 7 -> 30_000.0D;
				default -> level * 1200.0D;
			};
			stats.magiccurrent = stats.magicmax;
			// Witch tier 3 is given only to the two Saltzman ids, so only they become twins.
			stats.twin = stats.witch == 3;
			stats.firstborn = id.equals("tvdu:freya_mikaelson") || id.equals("tvdu:dahlia_hagan");
			AttributeInstance health = mob.m_21051_(Attributes.f_22276_);
			if (health != null) {
				// The ratio is taken before the base value changes and reapplied after, so a mob
				// at half health stays at half of the new maximum.
				float healthRatio = mob.m_21223_() / mob.m_21233_();
				health.m_22100_(MobRules.witchHealth(level, mob.m_9236_().m_46791_().m_19028_()));
				mob.m_21153_(mob.m_21233_() * healthRatio);
			}
		}
		// Tier is chosen by id for every managed mob, witches included; unlisted ids get 0.
		stats.vampire = switch (id) {
			case "tvdu:hope_mikaelson" -> 7;
			case "tvdu:hayley_marshall" -> 2;
			case "tvdu:klaus_mikaelson" -> 5;
			case "tvdu:vampire" -> 1;
			case "tvdu:elijah_mikaelson", "tvdu:rebekha_mikaelson", "tvdu:mikael_mikaelson" -> 4;
			default -> 0;
		};
		// WerewolfEntity gives 2 before the named-id check, and three named hybrids get 3. The
		// hybrid flag on a VampireEntity then forces 2.
		stats.werewolf = mob instanceof WerewolfEntity ? 2 : id.equals("tvdu:hayley_marshall") || id.equals("tvdu:klaus_mikaelson") || id.equals("tvdu:hope_mikaelson") ? 3 : 0;
		if (mob instanceof VampireEntity generic && generic.m_20088_().m_135370_(VampireEntity.DATA_Hybrid))
			stats.werewolf = 2;
		// Vampires draw a level of 3 plus a value bounded by 5 and start at full hunger 20. Only
		// non-witches get a new health base: at level 5, tier 4 and up gets 400 + 5 * 40 = 600,
		// lower tiers 120 + 5 * 30 = 270.
		if (stats.vampire > 0) {
			stats.vampirelevel = 3 + random.m_188503_(5);
			mob.getPersistentData().m_128347_("tvdu_blood_hunger", 20.0D);
			AttributeInstance attribute = mob.m_21051_(Attributes.f_22276_);
			if (attribute != null && !witch) {
				attribute.m_22100_(stats.vampire >= 4 ? 400.0D + stats.vampirelevel * 40.0D : 120.0D + stats.vampirelevel * 30.0D);
				mob.m_21153_(mob.m_21233_());
			}
		}
		if (stats.werewolf > 0)
			stats.werewolflevel = 3 + random.m_188503_(5);
		// The flag and version are written only after every stat is set.
		mob.getPersistentData().m_128379_("tvdu_mob_stats_initialized", true);
		mob.getPersistentData().m_128405_("tvdu_mob_profile_version", 2);
	}

	@SubscribeEvent
	public static void join(EntityJoinLevelEvent event) {
		if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Mob mob))
			return;
		// Villagers go to VillagerWerewolves.roll and never receive managed stats here.
		if (mob instanceof Villager villager) {
			VillagerWerewolves.roll(villager);
			return;
		}
		if (!managed(mob))
			return;
		initialize(mob);
		TvduModVariables.PlayerVariables stats = OthersideSystem.vars(mob);
		// The predicate captures the live stats object, so later stat changes affect which targets
		// are picked. A werewolf targets a vampire unless it is itself a vampire and the target's
		// werewolf tier is 2 or more. A vampire targets a tier-2-plus werewolf under the mirrored
		// rule. Werewolves also target plain Monsters with no species, where witch tiers are
		// allowed only on Witch instances.
		if (stats.vampire > 0 || stats.werewolf > 0)
			mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(mob, LivingEntity.class, 10, true, false, target -> {
				if (!canFight(mob, target) || target instanceof Villager)
					return false;
				var other = OthersideSystem.vars(target);
				if (stats.werewolf > 0 && other.vampire > 0 && (stats.vampire < 1 || other.werewolf < 2))
					return true;
				if (stats.vampire > 0 && other.werewolf >= 2 && (stats.werewolf < 2 || other.vampire < 1))
					return true;
				return stats.werewolf > 0 && target instanceof Monster && other.werewolf < 1
						&& (other.witch < 1 || target instanceof Witch) && other.vampire < 1;
			}));
	}

	@SubscribeEvent
	public static void target(LivingChangeTargetEvent event) {
		// Cancelling the change keeps werewolves off villagers and iron golems, and golems off
		// werewolves.
		if (event.getEntity() instanceof WerewolfEntity
				&& (event.getNewTarget() instanceof AbstractVillager || event.getNewTarget() instanceof IronGolem))
			event.setCanceled(true);
		if (event.getEntity() instanceof IronGolem && event.getNewTarget() instanceof WerewolfEntity)
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void tick(LivingEvent.LivingTickEvent event) {
		LivingEntity living = event.getEntity();
		if (living.m_9236_().m_5776_())
			return;
		// Runs for every living entity, before the managed check.
		VillagerWerewolves.tick(living);
		if (!(living instanceof Mob mob) || !managed(mob) || !mob.m_6084_() || mob.m_213877_())
			return;
		// Called each tick; after the first run it only reads the flag and returns.
		initialize(mob);
		SupernaturalVenom.tick(mob);
		TvduModVariables.PlayerVariables caster = OthersideSystem.vars(mob);
		// A daggered mob is held and skips every later step, including spells.
		if (caster.daggered) {
			OriginalWeaknesses.hold(mob);
			return;
		}
		// These checks stop spells and vampire behaviour, but venom has already ticked above.
		if (mob.m_21525_() || caster.knockedout || mob.getPersistentData().m_128451_("tvdu_stasis_ticks") > 0)
			return;
		MobCombatSpells.tick(mob);
		if (caster.vampire < 1)
			return;
		// Every 100 ticks hunger drops by 0.5, floored at 0; without venom, a vampire with hunger
		// left calls m_5634_ with 8 at tier 4 and up, else 3.
		if (mob.f_19797_ % 100 == 0) {
			CompoundTag memory = mob.getPersistentData();
			memory.m_128347_("tvdu_blood_hunger", Math.max(0.0D, memory.m_128459_("tvdu_blood_hunger") - 0.5D));
			if (caster.vemoninbody == 0 && memory.m_128459_("tvdu_blood_hunger") > 0.0D)
				mob.m_5634_(caster.vampire >= 4 ? 8.0F : 3.0F);
		}
		LivingEntity target = mob.m_5448_();
		if (!canFight(mob, target) || !mob.m_142582_(target))
			return;
		double distance = mob.m_20280_(target);
		long time = mob.m_9236_().m_46467_();
		// Dash toward targets at mid range, bite them up close.
		CompoundTag memory = mob.getPersistentData();
		// The dash needs a distance strictly between 16 and 144 and an elapsed stamp. It rearms
		// for 120 plus a value bounded by 120 ticks.
		if (distance > 16 && distance < 144 && memory.m_128454_("tvdu_zoom_ready") <= time) {
			memory.m_128356_("tvdu_zoom_ready", time + 120 + mob.m_217043_().m_188503_(120));
			Vec3 direction = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
			mob.m_20334_(direction.f_82479_ * 1.3D, mob.m_20184_().f_82480_, direction.f_82481_ * 1.3D);
			mob.f_19864_ = true;
			mob.m_21573_().m_5624_(target, 1.8D);
		}
		// Hunger must be below 18, so a full vampire waits five drops (20 to 17.5, 500 ticks). The
		// stamp is set before the hit, so a failed bite also waits 120 ticks; a landed one adds 4
		// hunger, capped at 20.
		if (distance <= 9 && time >= memory.m_128454_("tvdu_bite_ready")
				&& memory.m_128459_("tvdu_blood_hunger") < 18.0D) {
			memory.m_128356_("tvdu_bite_ready", time + 120);
			if (target.m_6469_(mob.m_269291_().m_269333_(mob), 4.0F)) {
				memory.m_128347_("tvdu_blood_hunger", Math.min(20.0D, memory.m_128459_("tvdu_blood_hunger") + 4.0D));
				mob.m_5634_(4.0F);
				if (caster.vampire >= 8)
					SupernaturalVenom.infect(target, 2);
			}
		}
		// Vampires of level 4 and above occasionally rip a close target.
		if (caster.vampire >= 4 && distance <= 9 && time >= memory.m_128454_("tvdu_mob_rip_ready")) {
			// The stamp rearms on every check, so the three-in-four rolls that skip the rip also
			// wait 200 to 399 ticks.
			memory.m_128356_("tvdu_mob_rip_ready", time + 200 + mob.m_217043_().m_188503_(200));
			if (mob.m_217043_().m_188503_(4) == 0)
				VampireRipping.mobRip(mob, target, mob.m_217043_().m_188499_());
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void hit(LivingDamageEvent event) {
		// Lowest priority means other listeners have already adjusted the amount. Zero damage and
		// sources without a living entity are ignored.
		if (event.getAmount() <= 0 || event.getEntity().m_9236_().m_5776_()
				|| !(event.getSource().m_7640_() instanceof LivingEntity attacker))
			return;
		// Only these two damage types count as melee; all species effects below need them.
		boolean melee = event.getSource().m_276093_(DamageTypes.f_268566_) || event.getSource().m_276093_(DamageTypes.f_268464_);
		if (!melee)
			return;
		TvduModVariables.PlayerVariables stats = OthersideSystem.vars(attacker);
		// Hybrids with fangs out or transformed cause 100 ticks of bleeding.
		if (SpeciesAbilities.hybrid(stats) && (stats.fangsout || stats.transformed))
			event.getEntity().m_7292_(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 100, 0, false, true));
		// WerewolfEntity always infects with kind 1. Other attackers need werewolf tier 2 or more
		// (but not 5) and fangs or transformation. Because infect keeps equal or stronger venom, a
		// later kind 2 still replaces kind 1.
		if (attacker instanceof WerewolfEntity
				|| stats.werewolf >= 2 && stats.werewolf != 5 && (stats.fangsout || stats.transformed))
			SupernaturalVenom.infect(event.getEntity(), 1);
		// Vampires of level 8 and above envenom with their fangs out.
		if (stats.vampire >= 8 && stats.fangsout)
			SupernaturalVenom.infect(event.getEntity(), 2);
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void survive(LivingDeathEvent event) {
		// High priority lets this cancel the death before normal-priority listeners react.
		if (!(event.getEntity() instanceof Mob mob) || !managed(mob) || mob.m_9236_().m_5776_())
			return;
		TvduModVariables.PlayerVariables stats = OthersideSystem.vars(mob);
		DamageSource source = event.getSource();
		// Venom deaths are let through, as is one damage type for everyone and another for tier 4
		// and up.
		if (mob.getPersistentData().m_128471_("tvdu_venom_fatal")
				|| source.m_276093_(DamageTypes.f_286979_) || stats.vampire >= 4 && source.m_276093_(DamageTypes.f_268724_)) {
			return;
		}
		// Oak, sireline kills and rips on vampires below level 4 are not prevented.
		if (OriginalWeaknesses.fatalOak(mob, source) || SirelineSystem.fatalVampireAttack(mob)
				|| VampireRipping.inProgress(mob) && stats.vampire < 4)
			return;
		// OthersideRules decides per tier, given whether the source carries the DamageTypeTags
		// tag.
		if (!OthersideRules.vampireProtection(stats.vampire, source.m_269533_(DamageTypeTags.f_268745_)))
			return;
		// A prevented death leaves the mob at 20 percent of maximum health, never below 1. The mob
		// then gets 200 ticks of stasis, credited to the source's entity or to itself.
		event.setCanceled(true);
		mob.m_21153_(Math.max(1.0F, mob.m_21233_() * 0.2F));
		mob.m_20095_();
		TemporaryMobStasis.apply(mob, source.m_7639_() == null ? mob : source.m_7639_(), 200);
	}

	@SubscribeEvent
	public static void drops(LivingDropsEvent event) {
		// Three witch lines drop a matching blood item at the entity's position; every other id
		// adds nothing.
		String id = id(event.getEntity());
		Item blood = switch (id) {
			case "tvdu:freya_mikaelson" -> TvduModItems.MIKAELSON_BLOOD.get();
			case "tvdu:bonnie_bennett" -> TvduModItems.BENNETT_BLOOD.get();
			case "tvdu:lizzie_saltzman", "tvdu:josie_saltzman" -> TvduModItems.TWIN_BLOOD.get();
			default -> null;
		};
		if (blood != null)
			event.getDrops().add(new ItemEntity(event.getEntity().m_9236_(), event.getEntity().m_20185_(),
					event.getEntity().m_20186_(), event.getEntity().m_20189_(), new ItemStack(blood)));
	}
}
