/*
 * Runs on each tick of the bleeding effect. If the entity stands in a salt circle block, that
 * block is swapped for a blood circle that keeps any same-named state properties. A server command
 * then spawns a burst of blood particles at the entity.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BleedingOnEffectActiveTickProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// BlockPos.containing floors the coordinates, so the check uses the block that holds the
		// entity's position.
		if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock() == TvduModBlocks.SALT_CIRCLE.get()) {
			{
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockState _bs = TvduModBlocks.BLOOD_CIRCLE.get().defaultBlockState();
				BlockState _bso = world.getBlockState(_bp);
				// Each old property is copied to the new state by name. Properties the blood
				// circle lacks are skipped, and a value the new property rejects throws an
				// exception that is ignored.
				for (Property<?> _propertyOld : _bso.getProperties()) {
					Property _propertyNew = _bs.getBlock().getStateDefinition().getProperty(_propertyOld.getName());
					if (_propertyNew != null && _bs.getValue(_propertyNew) != null)
						try {
							_bs = _bs.setValue(_propertyNew, _bso.getValue(_propertyOld));
						} catch (Exception e) {
						}
				}
				// Flag 3 both updates neighbouring blocks and sends the change to clients.
				world.setBlock(_bp, _bs, 3);
			}
		}
		// The command runs as the entity with permission level 4, so '~ ~ ~' resolves to the
		// entity's position. It spreads 100 particles by 0.1, 0.5 and 0.1 at speed 0, in force
		// display mode.
		if (!entity.level().isClientSide() && entity.getServer() != null)
			entity.getServer().getCommands().performPrefixedCommand(
					new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, 4, entity.getName().getString(), entity.getDisplayName(), entity.level().getServer(), entity),
					"/particle tvdu:blood_particle ~ ~ ~ 0.1 0.5 0.1 0 100 force");
	}

}
