/*
 * Each step checks its own side: the particles need the passed world to be a ServerLevel, the
 * sound branches on client or server, and the command needs the entity's own level to be
 * server-side with a server present.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The change back from wolf form, the counterpart of WerewolvesTriggertrue: the same particles
 * and sound at (x, y, z), then the entity's Pehkui scales are reset. Callers clear the
 * transformed flag themselves.
 */
public class WerewolvesTriggerFalseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// 500 and then 10 particles, spread up to 1, 1.5 and 1 blocks on x, y and z, with zero
		// speed.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 500, 1, 1.5, 1, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 10, 1, 1.5, 1, 0);
		if (world instanceof Level _level) {
			// On the server the sound goes to nearby players with none excluded; on the client it
			// plays only locally, and false means no distance delay.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:bone_snapping")), SoundSource.PLAYERS, 1, 1, false);
			}
		}
		// The command runs at the entity's position and rotation with permission level 4, so "@s"
		// selects this entity.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _ml ? _ml : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "scale reset @s");
	}
}
