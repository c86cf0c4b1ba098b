/*
 * Handles the werewolf transform key by toggling a player between human and wolf form. Ghosts and
 * astral projections are ignored, and a wolf-magic forced transformation is simply cancelled.
 * Anyone else must be a ServerPlayer who passes the pack and group checks. Each direction plays
 * the bone-snapping sound and two particle bursts three times: once at once, then after each of
 * two nested 20-tick SpellCleanup.schedule delays. The transformed flag changes only in the last
 * stage. Turning into a wolf then runs Pehkui scale commands, and turning back runs a scale reset.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.AstralProjection;
import net.mcreator.tvdu.rework.WolfMagic;
import net.mcreator.tvdu.social.Groups;
import net.mcreator.tvdu.social.Packs;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class WerewolfTransformOnKeyPressedProcedure {
	/**
	 * The x, y, z arguments only place the particles and sounds. Scale commands use the entity's
	 * own position. A null entity skips the ghost check, then fails the ServerPlayer test below
	 * and returns.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity != null && (OthersideSystem.isGhost(entity) || AstralProjection.active(entity)))
			return;
		// A wolf-magic forced transformation is ended immediately instead of toggling
		if (entity instanceof ServerPlayer player && (entity.getPersistentData().m_128441_("tvdu_wolf_forced_until") && WolfMagic.controlled(entity))) {
			// The flag is cleared and marked dirty so the change is synced. The forced-until key
			// is also removed, so the next press reaches the normal toggle path instead of landing
			// here again. No staged effects or scale commands run on this path; the rest is left
			// to WerewolvesTriggerFalseProcedure.
			TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
			v.transformed = false;
			v.markSyncDirty();
			entity.getPersistentData().m_128473_("tvdu_wolf_forced_until");
			WerewolvesTriggerFalseProcedure.execute(world, x, y, z, entity);
			return;
		}
		if (!(entity instanceof ServerPlayer))
			return;
		// A cursed player is always refused. Otherwise one of three things must hold: the player
		// is pack-controlled, the werewolf level is 3, or the werewolf level is 2 with a vampire
		// level of at least 1. Because && binds tighter than ||, werewolf 2 with vampire 0 and no
		// pack control returns here.
		if (Packs.cursed(entity) || !(Packs.controlled(entity)
				|| (Groups.vars(entity).werewolf == 3  || Groups.vars(entity).werewolf == 2  && Groups.vars(entity).vampire >= 1)))
			return;
		// If the capability is absent, a fresh PlayerVariables is used, so the branch then depends
		// on that object's default flag.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).transformed == true) {
			// These are first-stage effects: 500 particles of one type and 10 of another, spread
			// 1, 1.5, 1 around the position with speed 0.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 500, 1, 1.5, 1, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 10, 1, 1.5, 1, 0);
			{
				// This branches on whether the level is client-side. The ServerPlayer guard above
				// means the server branch is the one expected to run.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1,
								false);
					}
				}
			}
			// Transformation back plays out over two further 20-tick stages
			SpellCleanup.schedule(entity, 20, () -> {
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1,
									false);
						}
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 500, 1, 1.5, 1, 0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 10, 1, 1.5, 1, 0);
				// This is nested inside the first delay, so the final revert stage runs 20 + 20 =
				// 40 ticks after the key press.
				SpellCleanup.schedule(entity, 20, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 500, 1, 1.5, 1, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 10, 1, 1.5, 1, 0);
					{
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
					// The flag stays true for the whole 40-tick delay. A second press in that
					// window takes this branch again and queues another revert. If the capability
					// is missing, ifPresent skips the update with no error.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.transformed = false;
						capability.markSyncDirty();
					});
					// The command runs as this entity at permission level 4, so @s targets the
					// player whether or not they are an operator. It is skipped on a client level
					// or when there is no server.
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.m_9236_() instanceof ServerLevel _ml ? _ml : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
								entity.m_9236_().m_7654_(), entity), "scale reset @s");
				});
			});
		} else {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 500, 1, 1.5, 1, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 10, 1, 1.5, 1, 0);
			{
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1,
								false);
					}
				}
			}
			// This mirrors the revert sequence. The second stage fires 20 ticks after the key
			// press.
			SpellCleanup.schedule(entity, 20, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 500, 1, 1.5, 1, 0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 10, 1, 1.5, 1, 0);
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1,
									false);
						}
					}
				}
				SpellCleanup.schedule(entity, 20, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 500, 1, 1.5, 1, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 10, 1, 1.5, 1, 0);
					{
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
					// Transformed is set only at the 40-tick mark, so the player counts as human
					// while the effects are still playing.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.transformed = true;
						capability.markSyncDirty();
					});
					// Shrink the player to wolf proportions
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.m_9236_() instanceof ServerLevel _ml ? _ml : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
								entity.m_9236_().m_7654_(), entity), "/scale set pehkui:eye_height 0.5 @s");
					// Together with the eye-height command above, these set eye height 0.5, hitbox
					// height 0.6 and hitbox width 0.9. They run in that order on the same tick as
					// the flag change.
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.m_9236_() instanceof ServerLevel _ml ? _ml : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
								entity.m_9236_().m_7654_(), entity), "/scale set pehkui:hitbox_height 0.6 @s");
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.m_9236_() instanceof ServerLevel _ml ? _ml : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
								entity.m_9236_().m_7654_(), entity), "/scale set pehkui:hitbox_width 0.9 @s");
				});
			});
		}
	}
}
