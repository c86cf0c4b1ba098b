/*
 * Casts "Sanatio a tabe" for an entity whose supporterattackheal flag is set, gated by the
 * SpellCooldowns countdown, at least 150 magiccurrent, a zero magiclock and witchlevel 3 or more.
 * After the cast sound it collects the entities in a box around (x,y,z), sorted by m_20238_ from
 * the centre, and treats each one not spared by group or immunity as a separate target. Each
 * target charges the caster 100 magic, restarts the 500 countdown, spawns particles and applies
 * effects to caster and target. It also raises the caster's m_36324_ value by one.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class SanatioATabeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean flag = false;
		double random = 0;
		double iterator = 0;
		double times = 0;
		String spell = "";
		spell = "Sanatio a tabe";
		// Without supporterattackheal the call ends with no message. Of the later refusals, magic
		// and lock fail silently, while level and cooldown tell the player why.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).supporterattackheal) {
			if (SpellCooldowns.countdownReady(entity, spell)) {
				// Under 150 magic or any nonzero magiclock returns before the sound, so a refused
				// cast costs nothing and starts no countdown.
				if (!((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 150)
						|| !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0))
					return;
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 3) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
									1, false);
						}
					}
					{
						Vec3 _center = new Vec3(x, y, z);
						// The box is the point (x,y,z) widened by m_82400_(4). Sorting ascending
						// by m_20238_ from the centre decides which targets are served first when
						// the 100-per-target magic runs short.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!(entityiterator == entity)) {
								// A target is kept when either group name is empty or the two
								// names differ, so only members of the caster's own non-empty
								// group are spared. Two entities that both have no group both
								// pass.
								if (((Groups.name(entityiterator).isEmpty()) || (Groups.name(entity).isEmpty())
										|| !Groups.name(entityiterator).equals(Groups.name(entity)))) {
									// Immune targets are skipped before any charge, countdown or
									// effect.
									if (!((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0)) {
										continue;
									}
									// The cooldown, the magic cost and the effects are applied
									// once per valid target. With no valid target only the sound
									// plays and nothing is charged. The 150 check runs once, and
									// each target costs 100: targets stop once less than 100 remains.
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent < 100)
										break;
									// Restarting once per target still leaves the countdown at 500
									// after the last one, whatever the number of targets.
									SpellCooldowns.countdownStart(entity, spell, 500);
									{
										// The new value is computed outside the lambda because the
										// lambda needs an effectively final value. markSyncDirty
										// flags the change on the capability.
										double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
												.orElse(new TvduModVariables.PlayerVariables())).magiccurrent
												- 100;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.magiccurrent = _setval;
											capability.markSyncDirty();
										});
									}
									// Both particle bursts are centred on the cast point, not on
									// the target, so 200 of each repeat for every target handled.
									if (world instanceof ServerLevel _serverLevel) {
										_serverLevel.m_8767_(ParticleTypes.f_123777_, x, y, z, (int) 200, 4, 1, 4, 1);
									}
									if (world instanceof ServerLevel _serverLevel) {
										_serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, (int) 200, 4, 1, 4, 1);
									}
									// Caster and target get different effects (f_19601_ and
									// f_19602_), each for 20 ticks at amplifier 1, and only where
									// m_5776_ is false.
									if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 1, (false), (false)));
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 20, 1, (false), (false)));
									// Inside this branch the inner instanceof always takes the
									// Player side, so the value becomes its current reading plus
									// one. Three targets raise it by 3.
									if (entity instanceof Player _player)
										_player.m_36324_().m_38705_(
												(entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 1);
									// Blood particles mark the target itself, 1.3 above its
									// m_20186_ position, unlike the bursts above.
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TvduModParticleTypes.BLOOD_PARTICLE.get()),
												entityiterator.m_20185_(), (entityiterator.m_20186_() + 1.3),
												entityiterator.m_20189_(), 100, 0.2, 0.2, 0.2, 0);
								}
							}
						}
					}
				} else {
					if (entity instanceof Player _taReplace51 && !_taReplace51.m_9236_().m_5776_())
						_taReplace51.m_5661_(Localization.component("You need magic level 3 for this spell..."), false);
				}
			} else {
				// The remaining countdown is read from persistent data under the spell name and
				// divided by 20. A stored 250 gives 12.5, which "##" with half-even rounding
				// prints as 12.
				if (entity instanceof Player _taReplace1 && !_taReplace1.m_9236_().m_5776_())
					_taReplace1.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",
							(new DecimalFormat("##")).format((entity.getPersistentData().m_128459_(spell)) / 20)), false);
			}
		}
	}
}
