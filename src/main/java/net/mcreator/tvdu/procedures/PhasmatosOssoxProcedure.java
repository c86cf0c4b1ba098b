/*
 * Casts an area spell around the given point. Each eligible entity in the m_82400_(4) box around
 * the point is charged for, given three timed effects and dealt 3 tvdu:weak_magic damage. Then
 * every entity in a 4.5 box triggers particles, and players are sent the incantation with the
 * caster's name. Mobs are handed to MobCombatSpells before any player logic. SpellCooldowns gates
 * the player path under the key "ossox" and shows the remaining time when the spell is not ready.
 * The caster's magiccurrent is the shared budget, read again for every target.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.mob.MobCombatSpells;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PhasmatosOssoxProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Wind-up; stop here if casting is blocked.
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// The expression system may take over the cast and re-run it.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		// Mobs cast through MobCombatSpells; the rest is for players.
		if (entity instanceof Mob _mob) { MobCombatSpells.cast(_mob, "ossox"); return; }
		if (entity == null) return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		String spell = "";
		spell = "ossox";

		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The 100 cooldown starts before the 120 magic check, so a caster short on magic still
			// loses the cast to the countdown.
			SpellCooldowns.countdownStart(entity, spell, 100);
			// The 120 check happens once, and each affected target costs 20 inside the loop.
			// Targets are skipped once the caster has less than 20 left.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 120) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_())
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, (float) 1, (float) 1);
					else
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// Results are sorted by m_20238_ distance to the centre, nearest first, so
					// when the budget runs out it is the farthest targets that escape.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// A target qualifies when it is not the caster, the caster has no group or
						// a different group from it, its magicimmunity is 0, and the caster still
						// has 20. With 120 magic and seven qualifying entities, six are hit and
						// the seventh is skipped.
						if ((entityiterator != entity) && (Groups.name(entity).isEmpty() ? true : !Groups.name(entity).equals(Groups.name(entityiterator)))
								&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 20) {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 20;
								capability.markSyncDirty();
							});
							// Both 2000-particle bursts are centred on the cast point, not the
							// target, and repeat once per affected target.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123777_, x, y, z, (int) 2000, 4, 0.5, 4, 1);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123762_, x, y, z, (int) 2000, 4, 0.5, 4, 1);
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 500, 255, false, false));
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 500, 255, false, false));
							// Damage is 3 with the tvdu:weak_magic damage type looked up from the
							// registry, and the caster is the source entity.
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:weak_magic"))), entity),
									(float) 3);
						}
					}
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// This pass covers every entity in the slightly larger 4.5 box, including ones
					// the first pass skipped, and runs whether or not any target was hit.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Phasmatos Ossox...", entity.m_5446_().getString()), false);
						// The 200-particle bursts are sent once per entity found, so a crowded
						// area gets proportionally more.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123777_, x, y, z, (int) 200, 4, 1, 4, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123762_, x, y, z, (int) 200, 4, 1, 4, 1);
					}
				}
			}
		} else {
			// Shows the value stored under the spell key in persistent data divided by 20, rounded
			// by DecimalFormat's half-even mode: 60 prints 3, 50 prints 2 and 70 prints 4.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)),
						false);
		}
	}
}
