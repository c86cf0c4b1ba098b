/*
 * Cures the struck entity of immortality when the cure item hits it. It runs on the server side
 * only, and only if the target's PLAYER_VARIABLES capability is not yet marked cured. It plays the
 * spell sound and three particle bursts, then resets the vampire, psychic, magic-lock and
 * bonus-magic state, calls MagicRecovery.curedImmortality, sets cured, and takes one cure item
 * from an attacking player. Every state change goes through ifPresent, so a target without the
 * capability still gets the effects and the item loss but no state change.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.MagicRecovery;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ImmortalityCureLivingEntityIsHitWithItemProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (world.m_5776_())
			return;
		// Both entities are required: a null attacker cancels the whole cure, not just the item
		// removal, and ReworkVisuals.fire below also reads the attacker.
		if ((entity != null && sourceentity != null)) {
			// A target without the capability is read through a fresh PlayerVariables, so cured
			// then comes from that object's default; once cured is true, the hit does nothing.
			if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).cured) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL,
								1, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// Three bursts of 1000 particles each, spread 0.2 by 2 by 0.2 around the hit
				// point; ReworkVisuals.fire picks the middle burst's type from the attacker.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 1000, 0.2, 2, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ReworkVisuals.fire(sourceentity), x, y, z, 1000, 0.2, 2, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 1000, 0.2, 2, 0.2, 1);
				// Clears the vampire flags, including weaknedoriginal, which the finishing-use
				// procedure leaves alone, and removes sireline membership before vampire is
				// zeroed.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.truedeath = false;
					capability.vampiresight = false;
					capability.daggered = false;
					capability.weaknedoriginal = false;
					SirelineSystem.clearMembership(entity);
					capability.vampire = 0;
					capability.vampirebloodinsystem = 0;
					capability.vampireintransition = 0;
					capability.markSyncDirty();
				});
				// Psychic 2 drops to 0 with level and kills reset, 3 drops to 1, and any other
				// value stays.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 2) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.psychic = 0;
						capability.psychiclevel = 0;
						capability.psychickills = 0;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 3) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.psychic = 1;
						capability.markSyncDirty();
					});
				}
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 1) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiclock = 0;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 3) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiclock = 2;
						capability.markSyncDirty();
					});
				}
				// Takes back the bonus magic: magicmax 10, magiccurrent 3 and magicaddup 4 give
				// magicmax 6 and magiccurrent max(0, min(6, -1)) = 0.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup >= 1) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magicmax = Math.max(0d, capability.magicmax - capability.magicaddup);
						capability.magiccurrent = Math.max(0d, Math.min(capability.magicmax, capability.magiccurrent - capability.magicaddup));
						capability.magicaddup = 0;
						capability.markSyncDirty();
					});
				}
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					MagicRecovery.curedImmortality(entity);
					capability.cured = true;
					capability.markSyncDirty();
				});
				// Removes at most one cure item from the attacker's inventory, matched by item
				// type alone; a non-player attacker loses nothing.
				if (sourceentity instanceof Player _player) {
					ItemStack _stktoremove = new ItemStack(TvduModItems.IMMORTALITY_CURE.get());
					_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1,
							_player.f_36095_.m_39730_());
				}
			}
		}
	}
}
