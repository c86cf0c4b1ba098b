/*
 * Casts a self-buff spell. The cast first passes blocking, expression and commitment gates, then
 * takes a per-caster magic cost and starts a countdown of 100 under the key "resistus". If the
 * caster has enough magic, it deducts the cost, plays the cast sound, applies mob effects scaled
 * by the effective witch level and dark level, messages nearby players and spawns particles. While
 * the countdown is not ready, a player caster is told the seconds left instead.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.DarkBuffCosts;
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

public class ResistusProcedure
{
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity)
	{
		if (CastingEffects.blocked(entity))
			return;

		CastingEffects.animate(entity, false);
		// When ExpressionCasting takes over the cast, it receives a callback that re-enters
		// execute with the same arguments. This invocation then stops, so none of the later checks
		// or costs run now.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;

		if (!SpellCommitment.requireProcedure(entity, "ResistusProcedure"))
			return;
		if (entity == null)
			return;
		// A cost of zero or less aborts silently, with no countdown started and no message.
		int magicCost = DarkBuffCosts.cost(entity, false);
		if (magicCost <= 0)
		{
			return;
		}
		// The same key names the countdown in SpellCooldowns and the persistent-data value read
		// for the cooldown message below.
		String spell = "";
		spell = "resistus";
		if (SpellCooldowns.countdownReady(entity, spell))
		{
			// The countdown starts before the magic check. An attempt with too little magic still
			// starts it and then does nothing else.
			SpellCooldowns.countdownStart(entity, spell, 100.0D);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= magicCost)
			{
				{
					// Subtracts the cost from the current magic, so 30 with a cost of 12 stores
					// 18. If the capability is absent, ifPresent writes nothing.
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - magicCost;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiccurrent = _setval;
						capability.markSyncDirty();
					});
				}
				// Plays the same cast sound through one of two Level calls, chosen by the level's
				// side flag; the first call passes a null player.
				if (world instanceof Level _level)
				{
					if (!_level.m_5776_())
					{
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					}
					else
					{
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				// The effective witch level picks one tier. Each tier also needs expression
				// casting enabled or a minimum dark level: 1, 3, 3, 5 and 7 for tiers 1, 2, 3, 4
				// and 8+. Levels 5 to 7, or a tier whose dark requirement fails, match no branch,
				// though the magic is already spent. For example, level 3 with dark level 2 and
				// expression disabled gets no effect.
				if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 1 && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 1))
				{
					// Arguments are duration in ticks, amplifier and two false flags, so tier 1
					// gives amplifier 0 for 1000 ticks.
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 0, (false), (false)));
				}
				else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 2 && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3))
				{
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2500, 1, (false), (false)));
				}
				else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 3 && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 3))
				{
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3000, 2, (false), (false)));
					// Tiers 3 and up add a second effect at amplifier 3 for 1000 ticks, raised to
					// amplifier 4 for 5000 ticks at level 8 and above.
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1000, 3, (false), (false)));
				}
				else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 4 && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 5))
				{
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 4000, 3, (false), (false)));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1000, 3, (false), (false)));
				}
				else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) >= 8 && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 7))
				{
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5000, 3, (false), (false)));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 5000, 4, (false), (false)));
				}
				{
					final Vec3 center = new Vec3(x, y, z);
					// Collects every entity in the box around the cast point expanded by 4.5,
					// which can include the caster, ordered nearest first. The filter accepts all
					// entities, and only the players among them get the message.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
					for (Entity entityiterator : _entfound)
					{
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Resistus maledi.", (entity.m_5446_().getString())), false);
					}
				}
				// Two bursts of 100 particles each, with spreads 0.8, 1.8 and 0.8 and speed 1,
				// appear only on a ServerLevel.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		}
		else
		{
			// Shows the value stored under the spell key divided by 20, with no decimals.
			// DecimalFormat rounds half-even, so 50 becomes 2.5 and prints "2", while 57 becomes
			// 2.85 and prints "3".
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", ((new DecimalFormat("##")).format(entity.getPersistentData().m_128459_(spell) / 20))), false);
		}
	}
}
