/*
 * A candle block whose flame particle offsets come from a fixed list given at construction, with
 * light level 12 when lit and 0 otherwise.
 */
package net.mcreator.tvdu.ritual;

import java.util.List;

import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class RitualCandleBlock extends CandleBlock {

    private final List<Vec3> flames;

    public RitualCandleBlock(List<Vec3> flames) {
        this(BlockBehaviour.Properties.m_284310_()
                .m_60978_(0.2F)
                .m_60918_(SoundType.f_154653_)
                .m_60955_()
                .m_60953_(state -> state.m_61143_(BlockStateProperties.f_61443_) ? 12 : 0), flames);
    }

    protected RitualCandleBlock(BlockBehaviour.Properties properties, List<Vec3> flames) {
        super(properties);
        // List.copyOf keeps later changes to the caller's list out of the block and throws on null
        // elements.
        this.flames = List.copyOf(flames);
    }

    @Override
    protected Iterable<Vec3> m_142199_(BlockState state) {
        return this.flames;
    }
}
