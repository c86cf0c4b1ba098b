/*
 * Defines a horizontally facing block backed by a DirtGraveBlockEntity, which serves as its
 * container, its menu source and its comparator source. m_142194_ creates the entity. m_7246_,
 * m_8133_ and m_6782_ look it up again by position and fall back to null, false or 0 when it is
 * missing or of another type. When the block is replaced by a different block, the entity's
 * contents are dropped through Containers before super removes it. The outline is built per FACING
 * and reaches beyond the block's own cell.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.DirtGraveBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Implements EntityBlock so that the world asks m_142194_ for a block entity for each placed
 * instance.
 */
public class DirtGraveBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DirtGraveBlock() {
        // Passes sound type f_56739_ and the values 1.0F and 10.0F to m_60913_. The predicate
        // passed to m_60924_ returns false for every position.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56739_).m_60913_(1.0F, 10.0F).m_60955_()
                .m_60924_((state, reader, pos) -> false));
        // Sets NORTH as the starting FACING, so every state has a direction before placement
        // replaces it.
        this.m_49959_((BlockState) this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Returns true for every state, with no check of FACING or the position.
     */
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * Each branch unions six boxes: a panel 2 units thick, two side posts, a top bar at heights 18
     * to 19, and two low slabs at -1 to 1. For NORTH the panel sits at z 13.55 to 15.55, and the
     * slabs run from z 1 to 15 and from -13 to 1, so the shape reaches 13 units past the block's z
     * = 0 face. EAST and WEST hold the same layout turned onto the x axis. The default branch
     * reaches z = 29.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // The default branch covers SOUTH, the only horizontal value not named in a case.
        switch ((Direction) state.m_61143_(FACING)) {
            case NORTH:
                shape = Shapes.m_83124_(m_49796_(2.0D, -1.0D, 13.550000000000001D, 14.0D, 18.0D, 15.55D),
                        new VoxelShape[]{m_49796_(1.0D, -1.0D, 13.050000000000001D, 2.0D, 18.0D, 16.05D),
                                m_49796_(14.0D, -1.0D, 13.050000000000001D, 15.0D, 18.0D, 16.025D),
                                m_49796_(1.0D, 18.0D, 13.050000000000001D, 15.0D, 19.0D, 16.05D),
                                m_49796_(2.0D, -1.0D, 1.0D, 14.0D, 1.0D, 15.0D),
                                m_49796_(2.0D, -1.0D, -13.0D, 14.0D, 1.0D, 1.0D)});
                break;
            case EAST:
                shape = Shapes.m_83124_(m_49796_(0.45000000000000001D, -1.0D, 2.0D, 2.45D, 18.0D, 14.0D),
                        new VoxelShape[]{m_49796_(-0.050000000000000003D, -1.0D, 1.0D, 2.95D, 18.0D, 2.0D),
                                m_49796_(-0.025D, -1.0D, 14.0D, 2.95D, 18.0D, 15.0D),
                                m_49796_(-0.050000000000000003D, 18.0D, 1.0D, 2.95D, 19.0D, 15.0D),
                                m_49796_(1.0D, -1.0D, 2.0D, 15.0D, 1.0D, 14.0D),
                                m_49796_(15.0D, -1.0D, 2.0D, 29.0D, 1.0D, 14.0D)});
                break;
            case WEST:
                shape = Shapes.m_83124_(m_49796_(13.550000000000001D, -1.0D, 2.0D, 15.55D, 18.0D, 14.0D),
                        new VoxelShape[]{m_49796_(13.050000000000001D, -1.0D, 14.0D, 16.05D, 18.0D, 15.0D),
                                m_49796_(13.050000000000001D, -1.0D, 1.0D, 16.025D, 18.0D, 2.0D),
                                m_49796_(13.050000000000001D, 18.0D, 1.0D, 16.05D, 19.0D, 15.0D),
                                m_49796_(1.0D, -1.0D, 2.0D, 15.0D, 1.0D, 14.0D),
                                m_49796_(-13.0D, -1.0D, 2.0D, 1.0D, 1.0D, 14.0D)});
                break;
            default:
                shape = Shapes.m_83124_(m_49796_(2.0D, -1.0D, 0.45000000000000001D, 14.0D, 18.0D, 2.45D),
                        new VoxelShape[]{m_49796_(14.0D, -1.0D, -0.050000000000000003D, 15.0D, 18.0D, 2.95D),
                                m_49796_(1.0D, -1.0D, -0.025D, 2.0D, 18.0D, 2.95D),
                                m_49796_(1.0D, 18.0D, -0.050000000000000003D, 15.0D, 19.0D, 2.95D),
                                m_49796_(2.0D, -1.0D, 1.0D, 14.0D, 1.0D, 15.0D),
                                m_49796_(2.0D, -1.0D, 15.0D, 14.0D, 1.0D, 29.0D)});
                break;
        }
        return shape;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING must be registered here for the constructor, m_5573_ and the rotation and mirror
        // methods to set it.
        builder.m_61104_(new Property[]{FACING});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Keeps the state from super and replaces only FACING with context.m_8125_().m_122424_().
        return ((BlockState) super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()));
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return (BlockState) state.m_61124_(FACING, rot.m_55954_((Direction) state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_((Direction) state.m_61143_(FACING)));
    }

    public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
        // The block entity is looked up at call time, so a missing entity or one of another type
        // yields null rather than an error.
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placement gets its own new entity, which is the state that the container, menu and
        // comparator methods read.
        return new DirtGraveBlockEntity(pos, state);
    }

    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Forwards the block event to the block entity and reports false when there is none at
        // pos.
        return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
    }

    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents are dropped only when the block itself changes. A state change within this
        // block, such as a new FACING, skips the whole branch, and with it the call to super.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof DirtGraveBlockEntity) {
                // The entity is passed as the container whose contents Containers.m_19002_
                // handles. m_46717_ then runs at pos with this block before super finishes the
                // removal.
                Containers.m_19002_(world, pos, (DirtGraveBlockEntity) blockEntity);
                world.m_46717_(pos, this);
            }

            super.m_6810_(state, world, pos, newState, isMoving);
        }
    }

    public boolean m_7278_(BlockState state) {
        // Returns true for every state, which makes the world ask m_6782_ for a value.
        return true;
    }

    public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
        BlockEntity tileentity = world.m_7702_(pos);
        // Derives the value from the container contents through AbstractContainerMenu.m_38938_,
        // and gives 0 when the entity at pos is missing or is not a DirtGraveBlockEntity.
        return tileentity instanceof DirtGraveBlockEntity ? AbstractContainerMenu.m_38938_((Container) tileentity) : 0;
    }
}
