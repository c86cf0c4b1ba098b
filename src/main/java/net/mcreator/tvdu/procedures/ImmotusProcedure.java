/*
 * Casts the Immotus spell at a position. It first passes the casting gates and a 100-tick
 * cooldown, then spends 75 magic and plays the cast sound. It applies two timed effects to
 * entities within 4.5 blocks, scaled by the caster's witch level, and announces the cast to nearby
 * players. The caster's magic lives in its PLAYER_VARIABLES capability, and the cooldown is kept
 * by SpellCooldowns under the key "immotus". A cast made while on cooldown only tells the caster
 * how many seconds remain.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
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

public class ImmotusProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// When intercept returns true the cast stops here; intercept is given a callback that
		// reruns this whole method with the same arguments, so blocked and animate run again if
		// that callback is used.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		String spell = "";
		spell = "immotus";
		if (SpellCooldowns.countdownReady(entity, spell)) {
		// The countdown starts before the magic check, so a caster with under 75 magic still
		// enters the 100-tick cooldown and gets no effect.
		SpellCooldowns.countdownStart(entity, spell, 100);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 75) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// Subtracts the cost from the value read through the capability again, so 80
					// magic leaves 5, then marks the capability dirty.
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 75;
					capability.markSyncDirty();
				});
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
								SoundSource.VOICE, 1, 1, false);
					}
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// Collects every entity in a box grown 4.5 blocks each way from the cast
					// point, a 9-block cube, ordered by m_20238_ from the centre; the filter
					// accepts all, so the caster is included.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						label: {
			// Skips entities that share the caster's non-empty group name, which also skips the
			// caster itself; a caster with an empty group name affects everyone in range, itself
			// included.
			if(!(Groups.name(entity).equals("")) && Groups.name(entity).equals(Groups.name(entityiterator))) break label;
			// witchLevel is recomputed in each branch. Levels 1 to 3 give both effects for 100,
			// 200 or 300 ticks at amplifier 0, 1 or 2. Level 4 gives 400 ticks with amplifiers 2
			// and 3, and level 5 or more gives 500 ticks with amplifiers 2 and 5. Below 1, nothing
			// is applied.
			if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 1)) {
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, false));
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false));
			} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 2)) {
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1, false, false));
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 1, false, false));
			} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 3)) {
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 300, 2, false, false));
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 300, 2, false, false));
			} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) == 4)) {
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 400, 2, false, false));
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 400, 3, false, false));
			} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) >= 5)) {
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 500, 2, false, false));
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 500, 5, false, false));
			}
					}
					}
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// Queries the same box again and sends the cast line, prefixed with the
					// caster's display name, to every player in it, the caster included.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Immotus...", (entity.m_5446_().getString())), false);
					}
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", ((new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)))), false);
		}
	}
}
