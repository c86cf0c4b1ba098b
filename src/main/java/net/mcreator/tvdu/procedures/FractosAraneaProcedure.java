/*
 * Casts a spell that costs 45 magic and sets a 100-tick cooldown under the key "fractosaranea". It
 * first passes through the shared casting gates (blocked, animation, intercept). It then breaks
 * every block of one given type within one block of the cast point, with drops and particles, and
 * messages nearby players with the caster's name. The cooldown and the cost are applied only after
 * every check has passed, so a refused cast changes neither.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class FractosAraneaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;

		CastingEffects.animate(entity, false);
		// The callback reruns this same cast with the same arguments; when intercept returns true,
		// this call stops and leaves any later run to that callback.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;

		if (entity == null)
			return;

		// A cooldown still running is reported only to a player entity, and only on the branch
		// where its level's side check is false.
		if (!SpellCooldowns.countdownReady(entity, "fractosaranea")) {
			if (entity instanceof Player player && !player.m_9236_().m_5776_())
				player.m_5661_(Localization.component("This spell is on cooldown, wait 5 seconds after casting this..."),
						false);

			return;
		}

		var cap = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
		// A missing capability, a nonzero magiclock or less than 45 magic ends the cast silently,
		// before any cooldown starts.
		if (cap == null || cap.magiclock != 0 || cap.magiccurrent < 45)
			return;

		// 100 ticks at 20 per second gives the five seconds named in the cooldown message.
		SpellCooldowns.countdownStart(entity, "fractosaranea", 100);
		cap.magiccurrent -= 45;
		cap.markSyncDirty();

		var sword = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"));
		// If "tvdu:spell_casted" is not registered, the sound is skipped and the rest of the cast
		// still runs.
		if (sword != null && world instanceof Level level) {
			BlockPos blockPos = BlockPos.m_274561_(x, y, z);
			if (!level.m_5776_())
				level.m_5594_(null, blockPos, sword, SoundSource.PLAYERS, 1, 1);
			else
				level.m_7785_(x, y, z, sword, SoundSource.PLAYERS, 1, 1, false);
		}

		// 3x3x3 area around the cast position
		BlockPos.MutableBlockPos burnPos = new BlockPos.MutableBlockPos();
		for (int bx = -1; bx <= 1; bx++)
			for (int by = -1; by <= 1; by++)
				for (int bz = -1; bz <= 1; bz++) {
					// Offsets of -1..1 on each axis visit 27 positions; the mutable position is
					// reused, so nothing is allocated per block.
					burnPos.m_122169_(x + bx, y + by, z + bz);
					if (world.m_8055_(burnPos).m_60713_(Blocks.f_50033_)) {
						world.m_46961_(burnPos, true);
						// Particles go to the centre of the broken block, hence the +0.5 on each
						// axis.
						if (world instanceof ServerLevel sl)
							sl.m_8767_(ParticleTypes.f_123810_, burnPos.m_123341_() + 0.5, burnPos.m_123342_() + 0.5, burnPos.m_123343_() + 0.5,
									8, 0.3, 0.3, 0.3, 0.05);
					}
				}

		// A 9-block cube centred on the cast point; the caster gets the message too when inside
		// it.
		AABB messageBox = new AABB(x - 4.5, y - 4.5, z - 4.5, x + 4.5, y + 4.5, z + 4.5);
		for (Player victim : world.m_45976_(Player.class, messageBox)) {
			if (!victim.m_9236_().m_5776_())
				victim.m_5661_(Localization.format("<%s> Fractos Aranea...", entity.m_5446_().getString()),
						false);
		}
	}
}
