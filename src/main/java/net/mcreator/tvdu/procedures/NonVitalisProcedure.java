/*
 * Casts an area spell that gives nearby entities ANTI_REGEN for 300 ticks at amplifier 1, charging
 * the caster 500 magic per entity handled. Once the "Non Vitalis" countdown is ready, it is
 * restarted at 1000 straight away, before the magiclock, witch, level and balance checks. Each
 * refusal sends its own chat message to a player caster. Entities within 4 blocks are handled
 * nearest first until the balance drops below 500.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class NonVitalisProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		// Lets ExpressionCasting take over the cast, handing it this procedure to run again.
		if (ExpressionCasting.intercept(entity, () -> NonVitalisProcedure.execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "Non Vitalis";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// Because the restart happens here, a cast refused by any later check still uses the
			// cooldown.
			SpellCooldowns.countdownStart(entity, spell, 1000.0);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
					// ExpressionCasting.enabled bypasses the witchlevel requirement.
					if (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 1) {
						// The 500 balance is checked before the loop and again before each entity.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 500) {
							{
								Vec3 _center = new Vec3(x, y, z);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.0), e -> true).stream().sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center)))
										.toList();
								for (Entity entityiterator : _entfound) {
									// Entities sharing a non-empty group name with the caster, and
									// living entities under TOTEM_OF_UNMAGIC_EFFECT, are skipped.
									// The caster itself is excluded only by the group test, so a
									// caster with no group is handled like any other entity in
									// range.
									if ((!Groups.name(entity).isEmpty() && Groups.name(entityiterator).equals(Groups.name(entity)))
											|| (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
									} else {
										// The balance is rechecked for each entity. With 1200
										// magic and three eligible entities, two are affected
										// (1200 to 700 to 200) and the loop stops at the third.
										if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < 500)
											break;
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(TvduModMobEffects.ANTI_REGEN.get(), 300, 1, false, false));
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												// The sound plays once per handled entity, not once
												// per cast.
												_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										// The 500 is charged for every unskipped entity, including
										// non-living ones that received no effect.
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
											capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 500;
											capability.markSyncDirty();
										});
									}
								}
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("You need around 200 or more magic to perform this spell..."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You need to be witch level 2 or greater..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You do not possess the ability to perform magic..."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You do not have access to magic currently..."), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);
		}
	}
}
