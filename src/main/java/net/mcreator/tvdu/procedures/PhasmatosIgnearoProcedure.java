/*
 * Spell that puts out lit blocks around a point for 10 magic. execute runs the casting-block check
 * and the cast animation, then hands executeOwned to BlueFire.run. executeOwned may first be taken
 * over by ExpressionCasting, which receives execute as its replay callback. It then reads and
 * lowers the caster's magiccurrent capability and switches every boolean "lit" block state in a
 * 25-block cube to false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class PhasmatosIgnearoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
	}

	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A replay through the intercept runs the full execute, so the blocked check and the
		// animation happen again.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		int radius = 12;
		double magicCost = 10;

		// The capability is null for entities without player variables, and those entities cannot
		// cast.
		TvduModVariables.PlayerVariables _vars = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null));

		// At least 10 magic is needed. For example, 9.5 returns here and nothing is spent.
		if (_vars == null || _vars.magiccurrent < magicCost) {
			return;
		}
		// markSyncDirty flags the lowered value so the change is synced.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.magiccurrent -= magicCost;
			capability.markSyncDirty();
		});

		// The server side plays the sound for nearby players, and the client side plays it
		// locally.
		if (world instanceof Level _level) {
			BlockPos _bp = BlockPos.m_274561_(x, y, z);
			if (!_level.m_5776_())
				_level.m_5594_(null, _bp, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
			else
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
		}
		// Turn off every lit block in the cube around the caster
		for (int i = -radius; i <= radius; i++) {
			// A radius of 12 gives 25 positions per axis, so 25×25×25 = 15625 block states are
			// checked.
			for (int j = -radius; j <= radius; j++) {
				for (int l = -radius; l <= radius; l++) {
					BlockPos _pos = BlockPos.m_274561_(x + i, y + j, z + l);
					BlockState _bs = world.m_8055_(_pos);
					// Blocks with no property named "lit", or with a non-boolean one, fail the
					// instanceof check below and are left alone.
					Property<?> _property = _bs.m_60734_().m_49965_().m_61081_("lit");
					// Flag 2 sends the new state to clients without neighbour block updates.
					if (_property instanceof BooleanProperty _boolProp && _bs.m_61143_(_boolProp))
						world.m_7731_(_pos, _bs.m_61124_(_boolProp, false), 2);
				}
			}
		}
	}

}
