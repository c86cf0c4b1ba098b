/*
 * Handles a nexus-consuming spell for the casting entity, reading per-player capability data and
 * world-wide map variables from TvduModVariables. The gates run in order: no otherside, no magic
 * lock, witch level of at least 3, and a nexus value of at least 1. On success it plays the cast
 * sound, gives the caster half the nexus as current magic, then clears the nexus and moon type.
 * Each failed gate sends a red chat message, except the magic-lock gate, which returns silently.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class KommerHerMagieaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		String spell = "";
		if (TvduModVariables.MapVariables.get(world).otherside == false) {
			// A nonzero magic lock has no else branch, so the spell does nothing and sends no
			// message.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3) {
					if (TvduModVariables.MapVariables.get(world).nexus >= 1) {
						// The server branch broadcasts the sound to nearby players; the client
						// branch plays it only locally at the given coordinates.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
							}
						}
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							// This reads the nexus before the lines below zero it, so it must stay
							// ahead of them.
							capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent + TvduModVariables.MapVariables.get(world).nexus / 2;
							capability.markSyncDirty();
						});
						TvduModVariables.MapVariables.get(world).nexus = TvduModVariables.MapVariables.get(world).nexus - TvduModVariables.MapVariables.get(world).nexus;
						// The nexus is used up entirely, and the moon type is reset with it.
						TvduModVariables.MapVariables.get(world).moontype = 0;
						TvduModVariables.MapVariables.get(world).nexus = 0;
						// Without this mark, the changed map values would not be sent to clients.
						TvduModVariables.MapVariables.get(world).markSyncDirty();
					} else {
						// Chat messages are sent only on the server side, so the text is not shown
						// twice.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("§4There is no nexus event present......"), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4This spell is too complex for you......"), false);
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("§4The otherside already exists..."), false);
		}
	}
}
