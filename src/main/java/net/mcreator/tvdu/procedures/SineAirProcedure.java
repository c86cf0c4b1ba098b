/*
 * Area spell that applies SINE_AIR_EFFECT to nearby entities. The caster must be off cooldown,
 * have magiclock 0, and either pass ExpressionCasting.enabled or have witchleveldark of at least
 * 1. It then starts a 100 countdown and requires 100 magic. After spending the magic, it plays a
 * sound and scans a box around the coordinates. Every entity found triggers particles, and each
 * one outside the caster's group and without magic immunity gets the effect for 200 ticks at
 * amplifier 1.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class SineAirProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (net.mcreator.tvdu.magic.CastingEffects.blocked(entity)) return;
		net.mcreator.tvdu.magic.CastingEffects.animate(entity, false);
		// If intercept returns true, the cast stops here and the callback reruns this same
		// execute.
		if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		if (net.mcreator.tvdu.magic.SpellCooldowns.countdownReady(entity, "sine air")) {
			// There is no else branch, so a locked caster, or one without the dark level, gets no
			// message.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
					&& (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 1)) {
				// The countdown starts before the magic check, so a cast refused for lacking 100
				// magic still puts the spell on cooldown.
				net.mcreator.tvdu.magic.SpellCooldowns.countdownStart(entity, "sine air", 100);
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 100) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 100;
						capability.markSyncDirty();
					});
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
						}
					}
					{
						Vec3 _center = new Vec3(x, y, z);
						// m_82400_(5) grows a zero-size box by 5 on every side, so this is a
						// 10-block cube, not a sphere. The sort orders results by squared
						// distance, nearest first, which only changes the order effects are
						// applied.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// The particles are spawned at the caster's coordinates once per
							// entity found, including the caster, so three entities give 300
							// particles.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_175830_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
							// The empty branch skips the caster and members of the caster's group.
							// An empty group name never matches, so a caster with no group affects
							// every other entity found.
							if (!(net.mcreator.tvdu.social.Groups.name(entity).isEmpty()) && net.mcreator.tvdu.social.Groups.name(entity).equals(net.mcreator.tvdu.social.Groups.name(entityiterator))
									|| (entityiterator == entity)) {
							} else {
								// Entities without the capability are judged by a fresh
								// PlayerVariables instance.
								if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magicimmunity == 0) {
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance((TvduModMobEffects.SINE_AIR_EFFECT.get()), 200, 1, false, false));
								}
							}
						}
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("100 magic is needed..."), (false));
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("This spell is on cooldown, wait 5 seconds after casting this..."), (false));
		}
	}
}
