/*
 * Casts a spell that costs 45 magic and sets a 100-tick cooldown under "fractos". It runs the same
 * shared gates as the other spells (blocked, animation, intercept, null). It then breaks each
 * block of one given type in a 7x7x7 cube around the cast point and messages players within 4.5
 * blocks. A cooldown still running is reported in the outer else. Capability, lock and magic
 * failures return without starting the cooldown or spending magic.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;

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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class FractosProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;

		CastingEffects.animate(entity, false);
		// On a true result from intercept, this call ends; the lambda repeats the cast unchanged.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;

		if (entity == null)
			return;

		if (SpellCooldowns.countdownReady(entity, "fractos")) {
			LazyOptional<TvduModVariables.PlayerVariables> capOpt = entity.getCapability(TvduModVariables.PLAYER_VARIABLES);
			var cap = capOpt.orElse(null);
			// A missing capability or a nonzero magiclock skips the whole cast without any
			// message.
			if (cap != null && cap.magiclock == 0) {
				// Below 45 magic nothing is charged and no cooldown starts, so the player can
				// retry at once.
				if ((cap.magiccurrent < 45))
					return;
				// The cooldown is started before the magic is deducted, but both happen only once
				// every check has passed.
				SpellCooldowns.countdownStart(entity, "fractos", 100);
				cap.magiccurrent -= 45;
				cap.markSyncDirty();

				var sword = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"));
				if (sword != null && world instanceof Level level) {
					if (!level.m_5776_())
						level.m_5594_(null, BlockPos.m_274561_(x, y, z), sword, SoundSource.PLAYERS, 1, 1);
					else
						level.m_7785_(x, y, z, sword, SoundSource.PLAYERS, 1, 1, false);
				}

				// 7x7x7 area around the cast position
				for (int dx = -3; dx <= 3; dx++)
					for (int dy = -3; dy <= 3; dy++)
						for (int dz = -3; dz <= 3; dz++) {
							// Offsets of -3..3 give 343 positions per cast, and a new position is
							// built for each.
							BlockPos pos = BlockPos.m_274561_(x + dx, y + dy, z + dz);
							// Compares the block itself with ==, so only that exact block type is
							// broken.
							if (world.m_8055_(pos).m_60734_() == Blocks.f_50183_) {
								world.m_46961_(pos, true);
								// Particles are sent at the block's integer corner coordinates,
								// with a wider spread and more count than the smaller spell.
								if (world instanceof ServerLevel sl)
									sl.m_8767_(ParticleTypes.f_123810_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 20, 0.5, 0.5, 0.5, 0.1);
							}
						}

				Vec3 center = new Vec3(x, y, z);
				// Entities are sorted nearest first, which only fixes the order in which players
				// receive the message; non-players are skipped.
				for (Entity e : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(4.5), ent -> true).stream()
						.sorted(Comparator.comparingDouble(ent -> ent.m_20238_(center))).toList()) {
					if (e instanceof Player player && !player.m_9236_().m_5776_())
						player.m_5661_(Localization.format("<%s> Fractos...", entity.m_5446_().getString()),
								false);
				}
			}
		} else {
			if (entity instanceof Player player && !player.m_9236_().m_5776_())
				player.m_5661_(Localization.component("This spell is on cooldown, wait 5 seconds after casting this..."),
						false);
		}
	}
}
