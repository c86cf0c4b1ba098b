/*
 * Sets to true every boolean "lit" property that is false on blocks in a cube around (x, y, z),
 * for a one-time cost of 10 mana. execute runs the blocked check and the animation, then hands
 * executeOwned to BlueFire.run. executeOwned checks ExpressionCasting, takes the mana, plays the
 * cast sound and then scans the cube. There is no cooldown or level check.
 */
package net.mcreator.tvdu.procedures;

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

public class PhasmatosIgneareProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (CastingEffects.blocked(entity)) return;
        CastingEffects.animate(entity, false);
        // The spell body runs only through this lambda.
        BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
    }

    private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
        // The retry re-enters execute, so a replayed cast repeats the blocked check and the
        // animation.
        if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
        if (entity == null) return;

        // This is the half-width of the cube: 12 gives 25 positions per axis, so 15,625 block
        // states are read per cast.
        int range = 12;

        TvduModVariables.PlayerVariables vars = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(null);
        // Entities without the capability get null here and cast nothing; a caster holding 9 mana
        // is refused.
        if (vars == null || vars.magiccurrent < 10) return;

        // Consume 10, exactly one time
        entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(cap -> {
            cap.magiccurrent -= 10;
            cap.markSyncDirty();
        });

        if (world instanceof Level level) {
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            if (!level.m_5776_()) {
                level.m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
            } else {
                level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
            }
        }

        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -range; dy <= range; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    BlockPos pos = BlockPos.m_274561_(x + dx, y + dy, z + dz);
                    BlockState state = world.m_8055_(pos);

                    // Look up the block's "lit" property, if it has one
                    Property<?> prop = state.m_60734_().m_49965_().m_61081_("lit");

                    // Only a BooleanProperty named "lit" that is currently false is changed; other
                    // blocks are left as they are. The mana has already been spent even if no
                    // block changes.
                    if (prop instanceof BooleanProperty lit && !state.m_61143_(lit)) {
                        world.m_7731_(pos, state.m_61124_(lit, true), 2);
                    }
                }
            }
        }
    }
}
