/*
 * Casts the vados area spell. After the shared casting hooks, mobs hand off to MobCombatSpells,
 * while other casters pass a spell cooldown, a magic check and two level checks. A successful cast
 * plays the spell sound, then walks nearby entities in order from the cast point. For each
 * eligible target, while the caster still holds 250 magic, it charges 250 and hits the target with
 * a zero-power explosion, m_20254_(2) and a mob effect. It then sends the incantation as chat to
 * players in a slightly larger box, with two rounds of particles around it.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class PhasmatosVadosProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// The cast body is handed to BlueFire.run as a callback instead of being called directly.
		net.mcreator.tvdu.rework.BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
	}

	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The intercept callback re-enters the public execute, so blocked, animate and
		// BlueFire.run all run again on that path.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		// Mobs cast through their own combat spell handler.
		if (entity instanceof net.minecraft.world.entity.Mob _mob) {
			net.mcreator.tvdu.mob.MobCombatSpells.cast(_mob, "vados");
			return;
		}
		if (entity == null)
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		String spell = "";
		spell = "vados";
		// The 100 countdown starts before the magic and level checks, so a cast refused for low
		// level still waits out the cooldown. A caster under 250 magic gets no message at all.
		if (net.mcreator.tvdu.magic.SpellCooldowns.countdownReady(entity, spell)) {
			net.mcreator.tvdu.magic.SpellCooldowns.countdownStart(entity, spell, 100);
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 250) {
				// When ExpressionCasting.enabled is true, both the spirit level 3 check and the
				// level 2 check below are skipped.
				if (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevelspirit >= 3)) {
					if (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevel >= 2)) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
						{
							final Vec3 _center = new Vec3(x, y, z);
							// Inflating a zero-size box by 8 / 2d gives an 8-block cube centred on
							// the cast point. Sorting by m_20238_ to the centre puts closer
							// entities first, so they are served first when magic runs low.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8 / 2d), e -> true).stream()
									.sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// A target must not be the caster, must have magicimmunity 0, and
								// must be outside the caster's group unless that group name is
								// empty. With magiccurrent 800, the first three targets leave 550,
								// 300 and 50, and every later one is skipped.
								if (entityiterator != entity && (Groups.name(entity).isEmpty() || !Groups.name(entity).equals(Groups.name(entityiterator)))
										&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
												.orElse(new TvduModVariables.PlayerVariables()).magicimmunity == 0)
										&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 250) {
									// 250 is taken for each target, and the caster must still have
									// 250 before each one.
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
												.orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 250);
										capability.markSyncDirty();
									});
									// The explosion uses power 0 with ExplosionInteraction.NONE
									// and runs only when m_5776_ is false.
									if (world instanceof Level _lvl33 && !_lvl33.m_5776_())
										_lvl33.m_254849_(null, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 0, Level.ExplosionInteraction.NONE);
									entityiterator.m_20254_(2);
									// 100 ticks is five seconds at 20 ticks a second; the effect
									// is applied with amplifier 1 and both flags false.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
								}
							}
						}
						// Particles spawn only on a ServerLevel: 100 of each type spread 9, 4, 9
						// here, then 200 of each spread 4, 1, 4 after the chat line.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 100, 9, 4, 9, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 100, 9, 4, 9, 1);
						{
							final Vec3 _center = new Vec3(x, y, z);
							// Inflating by 9 / 2d makes a 9-block cube, one block wider than the
							// hit box. Every Player in it, the caster included, gets the
							// incantation with the caster's display name.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(9 / 2d), e -> true).stream()
									.sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(net.mcreator.tvdu.localization.Localization.format("<%s>Phasmatos Vados...", entity.m_5446_().getString()), false);
							}
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 200, 4, 1, 4, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 4, 1, 4, 1);
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("You need to be atleast magic level 2..."), (false));
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("You need at least level 3 spirit magic for this spell..."), (false));
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(net.mcreator.tvdu.localization.Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20.0)), false);
		}
	}
}
