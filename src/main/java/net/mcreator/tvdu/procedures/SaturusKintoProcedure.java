/*
 * Casts a spell for an entity at a point. Shared guards run first: a block check, expression
 * interception and spell commitment. The per-spell cooldown is then checked. A ready, non-vampire
 * caster with at least 15 magic pays 15, starts the cooldown, hears the cast sound and gets a
 * timed mob effect that grows with witch tier. Nearby players are told of the cast, and two
 * particle bursts follow. The player capability supplies magic, vampire, witch and dark levels;
 * while the cooldown runs, only a chat message with the remaining seconds is sent.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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

public class SaturusKintoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		// The callback re-enters execute, so a deferred cast passes the block check and animate
		// again before it reaches the cost checks.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) {
			return;
		}
		if (!SpellCommitment.requireProcedure(entity, "SaturusKintoProcedure")) {
			return;
		}
		if (entity == null)
			return;
		String spell = "";
		spell = "saturus";
		//AVAILABLE TIME
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// A missing capability is read as fresh PlayerVariables defaults. If either condition
			// fails, nothing happens: no message, no cost and no cooldown.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 15
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0)) {
				if (true) {
					{
						// The new total is computed first and written only inside ifPresent, then
						// marked for sync. Without a capability the result is discarded. Example:
						// 40 magic becomes 25.
						double _setval = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent
								- 15);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.magiccurrent = _setval;
							capability.markSyncDirty();
						});
					}
					SpellCooldowns.countdownStart(entity, "saturus", 1000);
				}
				{
					// The server plays the sound for everyone nearby, with no source player; the
					// client plays it only locally.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
						}
					}
				}
				//STRONG
				if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 1
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 1)) {
					// Tiers are tried in order: level 1, 2, 3, 4 to 7, then 8 or more. A tier also
					// needs expression casting or enough dark level. A missing dark level falls
					// through to the last branch. Durations are in ticks, so 100 is 5 seconds.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 100, 0, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 2
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 150, 1, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 3
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 200, 2, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) >= 4 && ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) < 8
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 5)) {
					// Example: witch level 5, dark level 4, expression casting off. This tier
					// needs dark 5, and the next needs level 8, so the else branch gives 50 ticks
					// at amplifier 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 250, 3, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) >= 8
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 7)) {
					// Level 8 and above keeps the previous tier's amplifier 3 and only lengthens
					// the effect to 300 ticks.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 300, 3, false, false));
				} else {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 50, 0, false, false));
				}
				{
					// The box reaches 4.5 blocks each way, so corners lie farther than 4.5.
					// Results are sorted nearest first. Each player inside, the caster included,
					// gets the line with the caster's display name; other entities are skipped.
					Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Saturus.", entity.m_5446_().getString()), false);
					}
				}
				{
					// Two bursts of 100 particles each, spread 0.8 sideways and 1.8 vertically.
					// They spawn only on a ServerLevel.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				}
				{
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				}
			}
		} else {
			// The stored value under the spell key is divided by 20, and "##" rounds half-even to
			// a whole number: 610 gives 30.5, shown as "30", while 630 shows "32". Non-players get
			// no message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",
						new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)), false);
		}
	}
}
