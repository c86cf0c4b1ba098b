/*
 * Covers the sides of a tree's trunk with soul soil. For every log position it rolls once per
 * horizontal side and places an oriented soul soil block into that neighbour when it is air, with
 * the direction pointing back toward the log. DECORATOR_TYPE is registered as
 * tvdu:psychic_hell_tree_trunk_decorator on the mod bus and returned by type(), and the unit codec
 * carries no settings.
 */
package net.mcreator.tvdu.world.features.treedecorators;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TrunkVineDecorator;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PsychicHellTrunkDecorator extends TrunkVineDecorator {
    // Registry
    public static Codec<PsychicHellTrunkDecorator> CODEC = Codec.unit(PsychicHellTrunkDecorator::new);
    public static TreeDecoratorType<?> DECORATOR_TYPE = new TreeDecoratorType<>(CODEC);

    @SubscribeEvent
    public static void registerTreeDecorator(RegisterEvent event) {
        event.register(Registries.TREE_DECORATOR_TYPE,
                registerHelper -> registerHelper.register(new ResourceLocation("tvdu", "psychic_hell_tree_trunk_decorator"), DECORATOR_TYPE));
    }

    // Main
    @Override
    protected TreeDecoratorType<?> type() {
        return DECORATOR_TYPE;
    }

    @Override
    public void place(Context context) {
        context.logs().forEach(p -> {
            // nextInt(3) yields 0, 1 or 2, and the test passes for 1 and 2, so each side is filled
            // with a two in three chance, independently of the other sides.
            if (context.random().nextInt(3) > 0) {
                BlockPos left = p.west();
                if (context.isAir(left))
                    context.setBlock(left, oriented(Blocks.SOUL_SOIL.defaultBlockState(), Direction.EAST));
            }
            if (context.random().nextInt(3) > 0) {
                BlockPos right = p.east();
                if (context.isAir(right))
                    context.setBlock(right, oriented(Blocks.SOUL_SOIL.defaultBlockState(), Direction.WEST));
            }
            if (context.random().nextInt(3) > 0) {
                BlockPos front = p.north();
                if (context.isAir(front))
                    context.setBlock(front, oriented(Blocks.SOUL_SOIL.defaultBlockState(), Direction.SOUTH));
            }
            if (context.random().nextInt(3) > 0) {
                BlockPos back = p.south();
                if (context.isAir(back))
                    context.setBlock(back, oriented(Blocks.SOUL_SOIL.defaultBlockState(), Direction.NORTH));
            }
        });
    }

    // Util
    private static BlockState oriented(BlockState base, Direction attachDireection) {
        BlockState state;
        // Maps a side to a rotation: EAST turns clockwise 90, WEST counterclockwise 90 and SOUTH
        // 180, while NORTH and the vertical directions keep the state unchanged.
        switch (attachDireection) {
            case SOUTH -> state = base.rotate(Rotation.CLOCKWISE_180);
            case NORTH -> state = base;
            case EAST -> state = base.rotate(Rotation.CLOCKWISE_90);
            case WEST -> state = base.rotate(Rotation.COUNTERCLOCKWISE_90);
            default -> state = base;
        }
        return state;
    }
}
