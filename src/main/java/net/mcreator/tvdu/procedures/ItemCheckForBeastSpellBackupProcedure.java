/*
 * Scans a 12-block cube around a point for a set of blocks and a biome; when all of them are
 * present, it turns each bowl-of-blood block in the cube into a bowl and drops a serum item there.
 * Four local flags record what the scan has seen, and they are copied into the entity's persistent
 * data at every position, so after a gated call those keys report what was found. The scan runs
 * only when the entity's player capability has magiclock at zero and witch at one or more.
 * Otherwise nothing is written, not even the persistent flags.
 */
package net.mcreator.tvdu.procedures;

import java.util.Map;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ItemCheckForBeastSpellBackupProcedure {
	/**
	 * A null entity returns at once; x, y and z are the centre of the cube, and the persistent
	 * data written belongs to entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Offsets run from -6 up to +5 on each axis, so with x = 10 the scanned columns are 4
		// through 15. That gives 12 per axis and 1728 positions per pass.
		double sx = 0;
		double sy = 0;
		double sz = 0;
		// These flags are only ever set to true and never cleared during the call. One match
		// anywhere earlier in the scan keeps a flag true for every later position and for the
		// second pass.
		boolean foundbowlofblood = false;
		boolean foundske = false;
		boolean foundam = false;
		boolean foundwither = false;
		boolean blackcandle = false;
		boolean darkforest = false;
		// Each read falls back to a fresh PlayerVariables when the capability is absent.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			for (int pass = 0; pass < 2; pass++) {
			sx = -6;
			for (int index0 = 0; index0 < (int) (12); index0++) {
				sy = -6;
				for (int index1 = 0; index1 < (int) (12); index1++) {
					sz = -6;
					for (int index2 = 0; index2 < (int) (12); index2++) {
						if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == Blocks.f_152524_) {
							blackcandle = true;
						}
						// This tests the biome at the centre rather than at the offset position,
						// so it gives the same answer at every step of the scan.
						if (world.m_204166_(BlockPos.m_274561_(x, y, z)).m_203373_(new ResourceLocation("dark_forest"))) {
							darkforest = true;
						}
						if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == Blocks.f_50312_) {
							foundwither = true;
						}
						if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get()) {
							foundbowlofblood = true;
						}
						// These writes repeat at every position, so the stored values only mean
						// something once the loops finish; a key that never matched ends as false.
						if (foundbowlofblood) {
							entity.getPersistentData().m_128379_("bowlofblood", true);
						} else {
							entity.getPersistentData().m_128379_("bowlofblood", false);
						}
						if (foundwither) {
							entity.getPersistentData().m_128379_("wither", true);
						} else {
							entity.getPersistentData().m_128379_("wither", false);
						}
						if (blackcandle) {
							entity.getPersistentData().m_128379_("blackcandle", true);
						} else {
							entity.getPersistentData().m_128379_("blackcandle", false);
						}
						if (darkforest) {
							entity.getPersistentData().m_128379_("darkforest", true);
						} else {
							entity.getPersistentData().m_128379_("darkforest", false);
						}
						// The effect fires only at bowl positions reached after all four flags are
						// true, in x, then y, then z order. The box is scanned twice, so a bowl
						// visited before that point is converted on the second pass.
						if (blackcandle) {
							entity.getPersistentData().m_128379_("blackcandle", true);
							if (darkforest) {
								entity.getPersistentData().m_128379_("darkforest", true);
								if (foundwither) {
									entity.getPersistentData().m_128379_("wither", true);
									if (foundbowlofblood) {
										entity.getPersistentData().m_128379_("bowlofblood", true);
										// The flags and the block at the current offset must both
										// match; the flags alone only say such blocks exist
										// somewhere in the cube.
										if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get()) {
											// Sends twelve bursts of 500 particles, cycling three
											// types with a spread of 20 on y; the first six use
											// speed 1 and the last six speed 0. Only a ServerLevel
											// sends them, but the block swap below runs on any
											// LevelAccessor.
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123745_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 1);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123783_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 1);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123744_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 1);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123745_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 1);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123783_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 1);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123744_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 1);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123745_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 0);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123783_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 0);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123744_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 0);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123745_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 0);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123783_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 0);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123744_, x + sx, y + sy, z + sz, 500, 0.4, 20, 0.4, 0);
											{
												// The replacement starts from the bowl's default
												// state. Because the position no longer holds a bowl
												// of blood afterwards, each bowl converts and drops
												// an item at most once per call.
												BlockPos _bp = BlockPos.m_274561_(x + sx, y + sy, z + sz);
												BlockState _bs = TvduModBlocks.BOWL.get().m_49966_();
												BlockState _bso = world.m_8055_(_bp);
												// carry matching property values over to the replacement block
												for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
													// Properties are matched by name; an old property
													// with no same-named property on the bowl is
													// skipped.
													Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
													if (_property != null && _bs.m_61143_(_property) != null) {
														try {
															// A value that the bowl's property rejects throws
															// and is swallowed, leaving that property at its
															// default.
															_bs = (BlockState) _bs.m_61124_(_property, (Comparable) entry.getValue());
														} catch (Exception e) {
														}
													}
												}
												// Flag 3 both updates neighbours and sends the
												// change to clients.
												world.m_7731_(_bp, _bs, 3);
											}
											if (world instanceof ServerLevel _level) {
												// The serum item is spawned only on a ServerLevel,
												// at the converted position's coordinates.
												ItemEntity entityToSpawn = new ItemEntity(_level, x + sx, y + sy, z + sz, new ItemStack(TvduModItems.BEAST_ORIGINAL_SERUM.get()));
												entityToSpawn.m_32010_(10);
												_level.m_7967_(entityToSpawn);
											}
										}
									}
								}
							}
						}
						sz = sz + 1;
					}
					sy = sy + 1;
				}
				sx = sx + 1;
			}
			}
		}
	}
}
