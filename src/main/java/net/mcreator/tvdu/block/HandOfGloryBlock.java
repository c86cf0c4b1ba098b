package net.mcreator.tvdu.block;

import java.util.List;

import net.mcreator.tvdu.ritual.RitualCandleBlock;
import net.minecraft.world.phys.Vec3;

/**
 * Candle block with a single position passed to RitualCandleBlock.
 */
public final class HandOfGloryBlock extends RitualCandleBlock {

    public HandOfGloryBlock() {
        // The one position sits at the horizontal centre, 0.77 of a block up.
        super(List.of(new Vec3(0.5, 0.77, 0.5)));
    }
}
