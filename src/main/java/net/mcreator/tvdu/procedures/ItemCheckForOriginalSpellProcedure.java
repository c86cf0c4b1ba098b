/*
 * Tries to turn a bowl-of-blood block near the caster into an ORIGINAL_SERUM item and records
 * which required blocks are nearby. It runs only for an entity with the player-variables
 * capability, magiclock 0 and witch of at least 1. The first bowl found in the scanned cube gets
 * one conversion attempt, and magiccurrent pays for it. The results go into persistent boolean
 * tags, and InfusedSkullOnTickUpdateProcedure also writes the "skeleton" and "wither" tags.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.LazyOptional;

public class ItemCheckForOriginalSpellProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		LazyOptional<TvduModVariables.PlayerVariables> capOpt = entity.getCapability(TvduModVariables.PLAYER_VARIABLES);
		if (!capOpt.isPresent())
			return;
		TvduModVariables.PlayerVariables cap = capOpt.orElse(null);
		if (cap.magiclock == 0 && !(cap.witch < 1)) {
			BlockPos origin = BlockPos.m_274561_(x, y, z);
			boolean foundAm = false;
			boolean foundSke = false;
			boolean foundWither = false;
			boolean foundBowl = false;
			ServerLevel server = world instanceof ServerLevel s ? s : null;
			// Scan the area around the caster; the first bowl of blood found is turned into the serum
			for (int dx = -6; dx < 6; dx++) {
				for (int dy = -6; dy < 6; dy++) {
					for (int dz = -6; dz < 6; dz++) {
						BlockPos pos = origin.m_7918_(dx, dy, dz);
						BlockState state = world.m_8055_(pos);
						if (!foundAm && state.m_60713_(Blocks.f_152492_))
							foundAm = true;
						if (!foundSke && state.m_60713_(Blocks.f_50310_))
							foundSke = true;
						if (!foundWither && state.m_60713_(Blocks.f_50312_))
							foundWither = true;
						if (!foundBowl && state.m_60713_(TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get())) {
							// A caster with 10000 or more always succeeds; below that, the roll
							// succeeds 90% of the time.
							boolean success = cap.magiccurrent >= 10000 || Math.random() < 0.9;
							// hasNearby rescans the whole cube because the found flags only cover
							// positions visited so far and may still be false here.
							if (success && hasNearby(world, origin, Blocks.f_152492_) && hasNearby(world, origin, Blocks.f_50310_) && hasNearby(world, origin, Blocks.f_50312_)) {
								if (server != null) {
									server.m_8767_(ParticleTypes.f_123745_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 80, 0.4, 0.4, 0.4, 0.02);
									server.m_8767_(ParticleTypes.f_123783_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 40, 0.4, 0.4, 0.4, 0.01);
									server.m_8767_(ParticleTypes.f_123744_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 40, 0.4, 0.4, 0.4, 0.01);
								}
								// Flag 3 updates neighbours and sends the change to clients. If
								// the world is not a ServerLevel, the block is still swapped and
								// the cost still paid, but no particles or item appear.
								world.m_7731_(pos, TvduModBlocks.BOWL.get().m_49966_(), 3);
								if (server != null) {
									ItemEntity item = new ItemEntity(server, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, new ItemStack(TvduModItems.ORIGINAL_SERUM.get()));
									item.m_32010_(10);
									server.m_7967_(item);
								}
								// The cost is 10000 when the caster holds at least that much,
								// otherwise 15000. So 12000 leaves 2000, while a lucky roll at
								// 8000 leaves -7000.
								cap.magiccurrent -= (cap.magiccurrent >= 10000 ? 10000 : 15000);
								cap.markSyncDirty();
							}
							// Set even when the attempt fails, so only the first bowl reached gets
							// an attempt per call.
							foundBowl = true;
						}
						// break leaves only the dz loop; the outer loops keep reading blocks, but
						// with every flag already set they change nothing.
						if (foundAm && foundSke && foundWither && foundBowl)
							break;
					}
				}
			}
			entity.getPersistentData().m_128379_("amyth", foundAm);
			entity.getPersistentData().m_128379_("skeleton", foundSke);
			entity.getPersistentData().m_128379_("wither", foundWither);
			entity.getPersistentData().m_128379_("bowlofblood", foundBowl);
		}
	}

	static boolean hasNearby(LevelAccessor world, BlockPos origin, Block block) {
		for (int dx = -6; dx < 6; dx++)
			for (int dy = -6; dy < 6; dy++)
				for (int dz = -6; dz < 6; dz++)
					if (world.m_8055_(origin.m_7918_(dx, dy, dz)).m_60713_(block))
						return true;
		return false;
	}
}
