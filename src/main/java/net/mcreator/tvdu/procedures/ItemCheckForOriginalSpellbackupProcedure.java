/*
 * Checks whether an entity stands near a ritual setup and, if so, turns each matching bowl of
 * blood into an empty bowl that drops an original serum. The entity's capability data decides
 * whether the scan runs and pays magic for each conversion. The scan walks offsets from -6 to +5
 * on every axis around the given point. While it runs, it writes four booleans into the entity's
 * persistent data that record what was found.
 */
package net.mcreator.tvdu.procedures;

import java.util.Map;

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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ItemCheckForOriginalSpellbackupProcedure {
	/**
	 * Returns at once when the entity is null. A missing capability is read as a freshly built
	 * PlayerVariables, and both gates below are checked against that.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean itemfound = false;
		boolean boneblock = false;
		boolean amythechest = false;
		boolean witherheadblock = false;
		// The scan runs only when magiclock is exactly 0 and witch is at least 1.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
				// scan a 12x12x12 area starting 6 blocks below each coordinate
				sx = -6;
				// Each loop resets its inner offset to -6 and runs 12 steps, so an offset of -6
				// ends at +5, not +6. For example, with x = 100 the scan covers 94 through 105,
				// and 1728 positions are checked in total.
				for (int index0 = 0; index0 < 12; index0++) {
					sy = -6;
					for (int index1 = 0; index1 < 12; index1++) {
						sz = -6;
						for (int index2 = 0; index2 < 12; index2++) {
							// The three flags only ever switch from false to true. Once a block is
							// seen anywhere, its flag stays set for the rest of the call.
							if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == Blocks.f_152492_) {
								amythechest = true;
							}
							if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == Blocks.f_50310_) {
								boneblock = true;
							}
							if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == Blocks.f_50312_) {
								witherheadblock = true;
							}
							// The three hasNearby checks take the centre (x, y, z), not the
							// scanned position. They give the same answer at every offset, so only
							// the block at the current offset decides whether this spot converts.
							if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get()
									&& ItemCheckForOriginalSpellProcedure.hasNearby(world, BlockPos.m_274561_(x, y, z), Blocks.f_152492_)
									&& ItemCheckForOriginalSpellProcedure.hasNearby(world, BlockPos.m_274561_(x, y, z), Blocks.f_50310_)
									&& ItemCheckForOriginalSpellProcedure.hasNearby(world, BlockPos.m_274561_(x, y, z), Blocks.f_50312_)) {
								// With 10000 or more, the conversion always happens and costs
								// 10000. Each bowl of blood found in range is handled separately,
								// so two bowls cost 20000 and drop two serums.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 10000) {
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
									{
										// replace the bowl of blood with an empty bowl, keeping matching state properties
										BlockPos _bp = BlockPos.m_274561_(x + sx, y + sy, z + sz);
										// Starts from the default state of the bowl block and then
										// copies over any property whose name also exists on the
										// new block.
										BlockState _bs = TvduModBlocks.BOWL.get().m_49966_();
										BlockState _bso = world.m_8055_(_bp);
										for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
											Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
											// A value that the new property refuses throws, and
											// the catch skips it. The other properties are still
											// copied and the block is placed anyway.
											if (_property != null && _bs.m_61143_(_property) != null)
												try {
													_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
												} catch (Exception e) {
												}
										}
										world.m_7731_(_bp, _bs, 3);
									}
									if (world instanceof ServerLevel _level) {
										{
											// The serum is spawned only on a ServerLevel. The
											// block swap and the magic charge still happen on
											// other level types.
											ItemEntity entityToSpawn = new ItemEntity(_level, x + sx, y + sy, z + sz, new ItemStack(TvduModItems.ORIGINAL_SERUM.get()));
											entityToSpawn.m_32010_(10);
											_level.m_7967_(entityToSpawn);
										}
									}
									// The new balance is read again through orElseGet inside the
									// lambda, and markSyncDirty is called after each write.
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
										capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 10000;
										capability.markSyncDirty();
									});
									itemfound = true;
								} else {
									// Below 10000, each matching bowl has an 80% chance to convert
									// and a 20% chance to be left alone for this call.
									if (Math.random() < 0.8) {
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
										{
											BlockPos _bp = BlockPos.m_274561_(x + sx, y + sy, z + sz);
											BlockState _bs = TvduModBlocks.BOWL.get().m_49966_();
											BlockState _bso = world.m_8055_(_bp);
											for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
												Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
												if (_property != null && _bs.m_61143_(_property) != null)
													try {
														_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
													} catch (Exception e) {
													}
											}
											world.m_7731_(_bp, _bs, 3);
										}
										if (world instanceof ServerLevel _level) {
											{
												ItemEntity entityToSpawn = new ItemEntity(_level, x + sx, y + sy, z + sz, new ItemStack(TvduModItems.ORIGINAL_SERUM.get()));
												entityToSpawn.m_32010_(10);
												_level.m_7967_(entityToSpawn);
											}
										}
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
											// This branch charges 15000 without checking the
											// balance. For example, 4000 becomes -11000.
											capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 15000;
											capability.markSyncDirty();
										});
										// Setting itemfound here also makes the bowlofblood tag
										// true on every later offset of this call.
										itemfound = true;
									}
								}
							}
							// All four tags are rewritten at each of the 1728 offsets. The values
							// left after the last offset show whether each thing turned up
							// anywhere in the scan.
							if (boneblock == true) {
								entity.getPersistentData().m_128379_("skeleton", true);
							} else {
								entity.getPersistentData().m_128379_("skeleton", false);
							}
							if (amythechest == true) {
								entity.getPersistentData().m_128379_("amyth", true);
							} else {
								entity.getPersistentData().m_128379_("amyth", false);
							}
							if (witherheadblock == true) {
								entity.getPersistentData().m_128379_("wither", true);
							} else {
								entity.getPersistentData().m_128379_("wither", false);
							}
							if (itemfound == true) {
								entity.getPersistentData().m_128379_("bowlofblood", true);
							} else {
								entity.getPersistentData().m_128379_("bowlofblood", false);
							}
							// The innermost offset steps by one per pass. The outer offsets step
							// only after their inner loop has run its 12 passes.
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
