/*
 * Casts the gravibus traditur spell for an entity after a series of gates. If casting is blocked
 * it stops. Otherwise the cast animation plays, ExpressionCasting may take over the cast using a
 * callback that reruns this method, and the spell commitment must accept it. When the cooldown is
 * ready and the caster has 15 magic, the cast pays, starts the cooldown, plays a sound, applies a
 * tiered effect, announces itself and spawns particles. With the cooldown ready but less than 15
 * magic, nothing happens and no message is sent.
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

// Gravibus traditur: costs 15 magic, starts a cooldown, plays the cast sound, applies an effect to the
// caster whose length and strength follow the caster's witch level, announces the spell to nearby
// players and spawns particles at the cast spot.
public class GravibusTraditurProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercepted, the callback is handed over and this call ends; the cast is later
		// repeated through that callback.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (!SpellCommitment.requireProcedure(entity, "GravibusTraditurProcedure"))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "gravibus traditur";
		// The else branch at the end handles a cooldown that is not ready by reporting the time
		// left.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 15) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).ifPresent(capability -> {
					capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 15;
					capability.markSyncDirty();
				});
				// The cooldown starts only after the magic is paid, so a cast with too little
				// magic starts no cooldown.
				SpellCooldowns.countdownStart(entity,  "gravibus traditur", 1000);
				if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// On the server the sound plays for nearby players, with no excluded player;
					// on the client it plays locally.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
							SoundSource.VOICE, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1,
							false);
				}
			}
			// Tiers match witch level 1, 2, 3, 4 exactly or 8 and above, and each also needs
			// expression casting or a dark level of at least 1, 3, 3, 5 or 7. They give 1000 to
			// 5000 ticks at amplifiers 1, 2, 3, 5 and 6, with ambient and visible both false.
			if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 1
					&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 1)) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1000, 1, (false), (false)));
			} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 2
					&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3)) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2000, 2, (false), (false)));
			} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 3
					&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3)) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3000, 3, (false), (false)));
			} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 4
					&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 5)) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 4000, 5, (false), (false)));
			} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) >= 8
					&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES,null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 7)) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5000, 6, (false), (false)));
			} else if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 500, 0, (false), (false)));
			}
			{
				final Vec3 _center = new Vec3(x, y, z);
				// Inflating a zero-size box by 4.5 gives a 9-block cube around the cast point;
				// sorting by distance only changes the order in which players get the message.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
						.sorted(Comparator.comparingDouble(_t -> _t.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// Every player in the cube, the caster included, gets the chant prefixed by
					// the caster's display name.
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("<%s>Gravibus traditur...", entity.m_5446_().getString()), (false));
				}
			}
			// Two particle bursts of 100 each, spread 0.8 by 1.8 by 0.8, spawn only on a server
			// level.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		} else {
			// The value stored under the spell's name in persistent data is divided by 20 and
			// printed with no decimals, so 1000 prints as 50.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)), (false));
		}
	}
}
