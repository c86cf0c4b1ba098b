/*
 * Casts an area spell that lifts nearby entities off the ground and, after a delay, knocks out the
 * ones that the caster can still pay for. Entities in a box around the cast point are visited
 * nearest first. The caster, members of the caster's group and holders of the totem effect are
 * skipped. Each remaining entity gets levitation and a sound at once, and one scheduled task that
 * charges the caster 1000 magic and knocks the entity out. The cooldown begins as soon as it is
 * found ready, before any other check runs.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MenedekQualSuurentaProcedure {
	/**
	 * Returns nothing; the immediate effects happen in the loop, and the magic cost and knockouts
	 * happen later in tasks handed to SpellCleanup.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// The callback reruns this whole method, so an intercepted cast later goes through the
		// cooldown and gate checks again.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;

		String spell = "";
		spell = "Menedek Qual Suurenta";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The cooldown is set before the later gates run, so it starts even when one of them
			// fails or no entity is in range.
			SpellCooldowns.countdownStart(entity, spell, 1000);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
					if (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 1)) {
						// Only this gate checks magic before the loop; the cost itself is taken
						// per target inside the scheduled tasks.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000) {
							Vec3 center = new Vec3(x, y, z);
							// inflate(4) on a point gives a cube eight blocks wide centered on the
							// cast point, and sorting by squared distance visits the nearest
							// entity first.
							for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(4), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(center))).toList()) {
								// The group rule applies only when the caster's group name is
								// non-empty, so a caster without a group never skips others by
								// group.
								if ((!Groups.name(entity).isEmpty() && Groups.name(entityiterator).equals(Groups.name(entity)))
										|| (entityiterator instanceof LivingEntity _livEnt
												&& _livEnt.hasEffect((TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())))
										|| entityiterator == entity) {
									continue;
								}
								// Levitation lasts 35 ticks at amplifier 10, with the ambient and
								// visible flags both set to false.
								if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
									_entity.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 35, 10, false, false));
								if (world instanceof Level _level) {
									if (!_level.isClientSide()) {
										_level.playSound(null, BlockPos.containing(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
												SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.playLocalSound(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// Scheduled once per target. Each task subtracts 1000 again, and
								// does nothing more once the caster has less than 1000 left.
								SpellCleanup.schedule(entity, 20, () -> {
									// The bone snapping sound plays before the magic check, so it
									// is heard even for a target whose task ends without effect.
									if (world instanceof Level _level) {
										if (!_level.isClientSide()) {
											_level.playSound(null, BlockPos.containing(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")),
													SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.playLocalSound(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.NEUTRAL, 1,
													1, false);
										}
									}
									// Example: a caster with 2500 magic and three targets; the
									// first two tasks to run drop the caster to 1500 and then 500,
									// and the third task returns here.
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < 1000)
										return;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
										capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 1000;
										capability.markSyncDirty();
									});
									// Only entities that have the capability are knocked out; for
									// others, the levitation and the sounds are the only effects.
									entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
										capability.knockedout = true;
										capability.markSyncDirty();
									});
								});
							}
						} else {
							if (entity instanceof Player _player && !_player.level().isClientSide())
								_player.displayClientMessage(Localization.component("You need around 200 or more magic to perform this spell..."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Localization.component("You need to be witch level 2 or greater..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Localization.component("You do not possess the ability to perform magic..."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Localization.component("You do not have access to magic currently..."), false);
			}
		} else {
			// The remaining value is divided by 20 and shown without decimals, so 615 is shown as
			// 31.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().getDouble(spell)) / 20)),
						false);
		}
	}
}
