/*
 * Casts a moon-reading spell for a fixed 10 magic, with no cooldown. After the blocking and
 * expression gates it deducts the magic, plays the cast sound, and runs five particle commands at
 * the caster spaced by scheduled delays. It then sends a player the moon phase and the nights left
 * before the full moon. When the map's nexus value reaches 8000, it also sends the moon type. A
 * caster with under 10 magic gets nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RevelioLunarisProcedure
{
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity)
	{
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// An intercepted cast stops here; the callback re-runs execute later with the same
		// arguments.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		// Exactly 10 magic is enough and leaves 0.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 10) {
			{
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 10;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiccurrent = _setval;
					capability.markSyncDirty();
				});
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
							1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
							SoundSource.VOICE, 1, 1, false);
				}
			}
			// Spawns the particle burst, then repeats it every waitTicks until total runs are done.
			new Object() {
				// Each run reads the entity's position afresh, so later bursts follow a moving
				// caster. With (0, 5, 20) the runs are iterations 0 to 4: the first fires now and
				// each next one is scheduled through SpellCleanup with a delay of 20 after the
				// previous one.
				void timedLoop(int iteration, int total, int waitTicks) {
					// Runs a particle command from a permission-level-4 source at the entity's
					// position. On a level that is not a ServerLevel, the burst is skipped but the
					// next run is still scheduled.
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
								_level.m_7654_(), null).m_81324_(),
								"particle minecraft:end_rod " + entity.m_20185_() + " " + entity.m_20186_() + " " + entity.m_20189_() + " 0.5 2 0.5 0 100 force");
					int finalTick = waitTicks;
					SpellCleanup.schedule(entity, finalTick, () -> {
						// The check sits inside the delayed task, so the last run still schedules
						// one task that does nothing.
						if (total > iteration + 1) {
							timedLoop(iteration + 1, total, finalTick);
						}
					});
				}
			}.timedLoop(0, 5, 20);
			// Phase index 0 prints only the full-moon line. For phases 1 to 7, the countdown is 8
			// minus the phase, so phase 3 gives 5 nights. Each branch recomputes the index from
			// the day time, and any other value prints nothing.
			if (world.m_6042_().m_63936_(world.m_8044_()) == 0) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a Full-moon"), false);
			} else if (world.m_6042_().m_63936_(world.m_8044_()) == 1) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a Waning-Gibbous"), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("7 more nights until the full moon..."), false);
			} else if (world.m_6042_().m_63936_(world.m_8044_()) == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a Last-Quarter"), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("6 more nights until the full moon..."), false);
			} else if (world.m_6042_().m_63936_(world.m_8044_()) == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a Waning-Crescent"), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("5 more nights until the full moon..."), false);
			} else if (world.m_6042_().m_63936_(world.m_8044_()) == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a New-Moon"), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("4 more nights until the full moon..."), false);
			} else if (world.m_6042_().m_63936_(world.m_8044_()) == 5) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a Waxing-Crescent"), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("3 more nights until the full moon..."), false);
			} else if (world.m_6042_().m_63936_(world.m_8044_()) == 6) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a First-Quarter"), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("2 more nights until the full moon..."), false);
			} else if (world.m_6042_().m_63936_(world.m_8044_()) == 7) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Tonight is a Waxing-Gibbous"), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("1 more nights until the full moon..."), false);
			}
			// The nexus line appears at 8000 or more. It is followed by a moon name only for
			// moontype 1 to 4; any other type adds no second line.
			if (TvduModVariables.MapVariables.get(world).nexus >= 8000) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("A nexus event is occuring"), false);
				if (TvduModVariables.MapVariables.get(world).moontype == 1) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Blood Moon"), false);
				} else if (TvduModVariables.MapVariables.get(world).moontype == 2) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Magic Moon"), false);
				} else if (TvduModVariables.MapVariables.get(world).moontype == 3) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Blue Moon"), false);
				} else if (TvduModVariables.MapVariables.get(world).moontype == 4) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Wolf Moon"), false);
				}
			}
		}
	}
}
