/*
 * Runs one pass of witch logic for an entity, driven by the mod's player-variable capability. When
 * magiclock is 0, it scans the cube around the given position and adds the CANDLE effect for
 * candle blocks, regenerates magic for witch types 1 and 2 up to magicmax, then picks effect sets
 * by witchlevel: boosts while magiccurrent is at least 1, penalties while it is negative. While
 * magic is negative, witchexhaustion climbs by one per call, and from 6000 on each call rolls a
 * level-dependent chance to run /kill on the entity, reset the counter and message a player. Every
 * effect lasts 60 ticks, so effects lapse unless execute keeps being called.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

/**
 * Holds only the static execute entry point and keeps no state of its own; everything persistent
 * lives in the capability fields it reads and writes.
 */
public class WitchesOnTickBackupProcedure {

	/**
	 * x, y and z are the centre of the candle scan and need not match the entity's own position.
	 * Reads go through orElseGet with a fresh PlayerVariables, so an entity without the capability
	 * is judged by that object's defaults, while writes go through ifPresent and do nothing for
	 * such an entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any world access.
		if (entity == null)
			return;

		boolean found = false;
		// The offsets are doubles so they add straight onto the double coordinates before
		// BlockPos.m_274561_ builds the block position.
		double sx = 0;
		double sy = 0;
		double sz = 0;
		// Every later step, including the exhaustion counter, sits inside this check, so a nonzero
		// magiclock stops regeneration, effects and exhaustion alike for this call.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiclock) == 0) {
			sx = -3;
			found = false;
			// scan a 7x7x7 area around the position for candles
			for (int index0 = 0; index0 < 7; index0++) {
				// Each axis starts at offset -3 and steps seven times, so it covers -3 to +3.
				sy = -3;
				for (int index1 = 0; index1 < 7; index1++) {
					// sz is reset for every sx and sy pair; without the reset the innermost axis
					// would run past +3 after the first row.
					sz = -3;
					for (int index2 = 0; index2 < 7; index2++) {
						// The tag is built from forge:candles on each test, so any block in that
						// tag counts. Across the 343 positions each candle found adds the same
						// 60-tick CANDLE effect again, so one candle is enough and more only
						// repeat the add.
						if ((world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz))).m_204336_(BlockTags.create(new ResourceLocation("forge:candles")))) {
							// Non-living entities are skipped and the m_5776_ check on the
							// entity's level gates the add; the same guard wraps every effect
							// added below, and the two false flags turn off the ambient and
							// visible options.
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 60, 0, false, false));
						}
						sz = sz + 1;
					}
					sy = sy + 1;
				}
				sx = sx + 1;
			}
			// Only witch values 1 and 2 regenerate here; any other value, including 0, leaves
			// magiccurrent unchanged by this step.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch) == 1
					|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch) == 2) {
				// The check is made before the add, and the result is capped at magicmax. For
				// example, current 9 with regen 5 and max 10 gives 10.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent) < ((entity
						.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax)) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiccurrent = Math.min((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
								+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicregen,
								(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax);
						// Each write in this method is followed by markSyncDirty on the same
						// capability object it changed.
						capability.markSyncDirty();
					});
				}
			}
			// witchlevel values outside 1 to 5 pass this check but match none of the exact-value
			// branches below, so they get no boosts.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) >= 1) {
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock) == 0) {
					// A magiccurrent of at least 0 but below 1 gets neither these boosts nor the
					// penalties for negative magic further down.
					if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent) >= 1) {
						// Level 1 gets only f_19600_ at amplifier 0; higher levels add effects and
						// raise amplifiers, so f_19600_ goes from amplifier 0 at levels 1 and 2 to
						// 1 at levels 3 and 4 and to 2 at level 5.
						if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1) {
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0, false, false));
						}
						// Level 2 adds f_19596_ at amplifier 0, which then stays at amplifier 0
						// through level 5.
						if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2) {
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0, false, false));
						}
						// Level 3 differs from level 2 only in raising f_19600_ to amplifier 1.
						if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3) {
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1, false, false));
						}
						// Level 4 adds f_19605_ and f_19606_ on top of the level-3 pair; level 5
						// keeps the same four effects with each amplifier one higher except
						// f_19596_.
						if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4) {
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 1, false, false));
						}
						if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 5) {
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 2, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 1, false, false));
							if (entity instanceof LivingEntity _entity)
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 2, false, false));
						}
					}
				}
			}
			// Negative magic switches to penalties: levels 1 to 3 get f_19597_, f_19613_ and
			// f_19615_, while levels 4 and 5 get only f_19613_ and f_19597_.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent) < 0) {
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1) {
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0, false, false));
					// The death roll needs witchexhaustion of at least 6000 and Math.random()
					// below 0.7, so past the threshold about 70 percent of level-1 calls trigger
					// it; the chance falls with level to 0.6, 0.4, 0.2 and 0.1 for levels 2 to 5.
					if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchexhaustion) >= 6000
							&& Math.random() < 0.7) {
						{
							Entity _ent = entity;
							// The command runs only when m_5776_ is false and m_20194_ is
							// non-null; the source stack carries the entity with its position,
							// rotation and level at permission level 4, and /kill with no target
							// acts on that source entity.
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										"/kill");
							}
						}
						// The reset happens whether or not the command ran, and the increment at
						// the end of the negative-magic branch still runs in the same call, so the
						// counter ends this call at 1 rather than 0.
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witchexhaustion = 0;
							capability.markSyncDirty();
						});
						// Only Player instances are messaged, and this guard checks m_5776_ alone,
						// without the non-null test that gates the command.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
					}
				}
				// Level 2 adds the same three penalties as level 1 in a different order; each is
				// its own 60-tick instance, so the resulting set is the same.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2) {
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0, false, false));
					// At 6000 or more, each level-2 call has a 60 percent chance, so the expected
					// wait past the threshold is about 1.7 calls.
					if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchexhaustion) >= 6000
							&& Math.random() < 0.6) {
						{
							Entity _ent = entity;
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										"/kill");
							}
						}
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witchexhaustion = 0;
							capability.markSyncDirty();
						});
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
					}
				}
				// Level 3 keeps the full three-effect penalty set of the lower levels.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3) {
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0, false, false));
					// With a 0.4 chance per call the expected wait past the threshold is 1 / 0.4 =
					// 2.5 calls.
					if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchexhaustion) >= 6000
							&& Math.random() < 0.4) {
						{
							Entity _ent = entity;
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										"/kill");
							}
						}
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witchexhaustion = 0;
							capability.markSyncDirty();
						});
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
					}
				}
				// From level 4 the f_19615_ penalty is no longer added.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4) {
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
					// At 0.2 the expected wait past the threshold is five calls.
					if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchexhaustion) >= 6000
							&& Math.random() < 0.2) {
						{
							Entity _ent = entity;
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										"/kill");
							}
						}
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witchexhaustion = 0;
							capability.markSyncDirty();
						});
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
					}
				}
				// Level 5 gets the same two penalties as level 4 and the lowest kill chance.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 5) {
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
					// At 0.1 the expected wait past the threshold is ten calls, so a level-5
					// entity stays negative the longest on average before the roll hits.
					if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchexhaustion) >= 6000
							&& Math.random() < 0.1) {
						{
							Entity _ent = entity;
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										"/kill");
							}
						}
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witchexhaustion = 0;
							capability.markSyncDirty();
						});
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
					}
				}
				// The counter rises by one per call only while magic is negative and magiclock is
				// 0, at every witchlevel including 0 where no roll happens. Nothing in this method
				// lowers it when magic recovers, so time below zero accumulates across separate
				// dips: 6000 negative calls in any number of stretches reach the threshold.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchexhaustion = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchexhaustion + 1;
					capability.markSyncDirty();
				});
			}
		}
	}
}
