/*
 * Casts the extinguishing counterpart of the lighting spell. Inside BlueFire.run it charges 10
 * magic, then sets every boolean "lit" property that is true to false in a cube around the cast
 * point. No cooldown is involved. The cast ends before any change when the caster has no
 * capability or less than 10 magic.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class IgnearoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The body runs through BlueFire.run as a callback, after the blocking check and
		// animation.
		BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
	}

	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A replay re-enters execute, so blocking, animation and BlueFire apply again.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		// With 6, every axis runs from -6 to 6, so 13 × 13 × 13 = 2197 positions are examined.
		int range = 6;

		TvduModVariables.PlayerVariables vars = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
		// Without the capability, orElse(null) stops the cast, so no magic is charged.
		if (vars == null || vars.magiccurrent < 10)
			return;

		// The cost is taken before any block is examined, so a cube with nothing lit still costs
		// 10.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
			cap.magiccurrent -= 10;
			cap.markSyncDirty();
		});

		if (world instanceof Level _level) {
			BlockPos _pos = BlockPos.m_274561_(x, y, z);
			if (!_level.m_5776_()) {
				_level.m_5594_(null, _pos, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
			} else {
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
			}
		}
		// Extinguish every block in range that has a lit "lit" property
		for (int dx = -range; dx <= range; dx++) {
			for (int dy = -range; dy <= range; dy++) {
				for (int dz = -range; dz <= range; dz++) {
					// Integer offsets are added to the double cast coordinates before the BlockPos
					// is built.
					BlockPos pos = BlockPos.m_274561_(x + dx, y + dy, z + dz);
					BlockState state = world.m_8055_(pos);
					// Any block exposing a property named "lit" qualifies. A non-boolean property
					// of that name is ignored.
					Property<?> raw = state.m_60734_().m_49965_().m_61081_("lit");
					if (raw instanceof BooleanProperty prop) {
						if (state.m_61143_(prop)) {
							// Only blocks currently true are written, with flag 2, so unlit blocks
							// cause no update.
							world.m_7731_(pos, state.m_61124_(prop, Boolean.valueOf(false)), 2);
						}
					}
				}
			}
		}
	}
}
