/*
 * Defines a horizontally facing block whose outline spans the three-by-three area of cells around
 * its own, and which runs a procedure on every scheduled tick. Once the block is added, a tick is
 * scheduled one step ahead, and each tick calls AncestralWellOnTickUpdateProcedure with the
 * block's coordinates and then schedules the next one, so the procedure keeps running tick after
 * tick. A right-click hands the player to AncestralWellOnBlockRightclickedProcedure. FACING comes
 * from the placement context and is updated under rotation and mirroring.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.procedures.AncestralWellOnBlockRightclickedProcedure;
import net.mcreator.tvdu.procedures.AncestralWellOnTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AncestralWellBlock extends Block {
    /**
     * Reuses the horizontal direction property from HorizontalDirectionalBlock, so FACING can only
     * take horizontal values and the switch in m_5940_ needs no vertical cases.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public AncestralWellBlock() {
        // The predicate passed to m_60924_ ignores state, reader and pos and returns false for
        // every position.
        super(BlockBehaviour.Properties.m_284310_().m_60913_(1.0F, 25.0F).m_60955_()
                .m_60924_((state, reader, pos) -> false));
        // The default state must set FACING, because every later read of FACING expects a value.
        // NORTH is used until placement picks a direction.
        this.m_49959_((BlockState) this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Returns true for every state and position, with no check of FACING.
     */
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    /**
     * Returns 0 for every state, whatever the world or the position.
     */
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    /**
     * Returns Shapes.m_83040_() for every state, so this shape does not follow FACING, unlike the
     * one from m_5940_.
     */
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * Each branch unions a base box from 0 to 16 with thirteen more. Eight are ring boxes at
     * heights 0 to 2 that fill the neighbouring cells, so x and z both run from -16 to 32, three
     * cells wide. Four more sit at 1.6 to 3.6, offset by 8. The last runs from -7 to 23 at 1.7 to
     * 3.7. Checked case by case, all four branches list the same fourteen boxes in different
     * orders, so the union is the same for every FACING.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // The default branch handles SOUTH, the only horizontal value not named in a case.
        switch ((Direction) state.m_61143_(FACING)) {
            case NORTH:
                shape = Shapes.m_83124_(m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D),
                        new VoxelShape[]{m_49796_(0.0D, 0.0D, -16.0D, 16.0D, 2.0D, 0.0D),
                                m_49796_(0.0D, 0.0D, 16.0D, 16.0D, 2.0D, 32.0D),
                                m_49796_(-16.0D, 0.0D, -16.0D, 0.0D, 2.0D, 0.0D),
                                m_49796_(-16.0D, 0.0D, 16.0D, 0.0D, 2.0D, 32.0D),
                                m_49796_(-16.0D, 0.0D, 0.0D, 0.0D, 2.0D, 16.0D),
                                m_49796_(16.0D, 0.0D, -16.0D, 32.0D, 2.0D, 0.0D),
                                m_49796_(16.0D, 0.0D, 16.0D, 32.0D, 2.0D, 32.0D),
                                m_49796_(16.0D, 0.0D, 0.0D, 32.0D, 2.0D, 16.0D),
                                m_49796_(-8.0D, 1.6D, -8.0D, 8.0D, 3.6D, 8.0D),
                                m_49796_(8.0D, 1.6D, 8.0D, 24.0D, 3.6D, 24.0D),
                                m_49796_(-8.0D, 1.6D, 8.0D, 8.0D, 3.6D, 24.0D),
                                m_49796_(8.0D, 1.6D, -8.0D, 24.0D, 3.6D, 8.0D),
                                m_49796_(-7.0D, 1.7D, -7.0D, 23.0D, 3.7D, 23.0D)});
                break;
            case EAST:
                shape = Shapes.m_83124_(m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D),
                        new VoxelShape[]{m_49796_(16.0D, 0.0D, 0.0D, 32.0D, 2.0D, 16.0D),
                                m_49796_(-16.0D, 0.0D, 0.0D, 0.0D, 2.0D, 16.0D),
                                m_49796_(16.0D, 0.0D, -16.0D, 32.0D, 2.0D, 0.0D),
                                m_49796_(-16.0D, 0.0D, -16.0D, 0.0D, 2.0D, 0.0D),
                                m_49796_(0.0D, 0.0D, -16.0D, 16.0D, 2.0D, 0.0D),
                                m_49796_(16.0D, 0.0D, 16.0D, 32.0D, 2.0D, 32.0D),
                                m_49796_(-16.0D, 0.0D, 16.0D, 0.0D, 2.0D, 32.0D),
                                m_49796_(0.0D, 0.0D, 16.0D, 16.0D, 2.0D, 32.0D),
                                m_49796_(8.0D, 1.6D, -8.0D, 24.0D, 3.6D, 8.0D),
                                m_49796_(-8.0D, 1.6D, 8.0D, 8.0D, 3.6D, 24.0D),
                                m_49796_(-8.0D, 1.6D, -8.0D, 8.0D, 3.6D, 8.0D),
                                m_49796_(8.0D, 1.6D, 8.0D, 24.0D, 3.6D, 24.0D),
                                m_49796_(-7.0D, 1.7D, -7.0D, 23.0D, 3.7D, 23.0D)});
                break;
            case WEST:
                shape = Shapes.m_83124_(m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D),
                        new VoxelShape[]{m_49796_(-16.0D, 0.0D, 0.0D, 0.0D, 2.0D, 16.0D),
                                m_49796_(16.0D, 0.0D, 0.0D, 32.0D, 2.0D, 16.0D),
                                m_49796_(-16.0D, 0.0D, 16.0D, 0.0D, 2.0D, 32.0D),
                                m_49796_(16.0D, 0.0D, 16.0D, 32.0D, 2.0D, 32.0D),
                                m_49796_(0.0D, 0.0D, 16.0D, 16.0D, 2.0D, 32.0D),
                                m_49796_(-16.0D, 0.0D, -16.0D, 0.0D, 2.0D, 0.0D),
                                m_49796_(16.0D, 0.0D, -16.0D, 32.0D, 2.0D, 0.0D),
                                m_49796_(0.0D, 0.0D, -16.0D, 16.0D, 2.0D, 0.0D),
                                m_49796_(-8.0D, 1.6D, 8.0D, 8.0D, 3.6D, 24.0D),
                                m_49796_(8.0D, 1.6D, -8.0D, 24.0D, 3.6D, 8.0D),
                                m_49796_(8.0D, 1.6D, 8.0D, 24.0D, 3.6D, 24.0D),
                                m_49796_(-8.0D, 1.6D, -8.0D, 8.0D, 3.6D, 8.0D),
                                m_49796_(-7.0D, 1.7D, -7.0D, 23.0D, 3.7D, 23.0D)});
                break;
            default:
                shape = Shapes.m_83124_(m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D),
                        new VoxelShape[]{m_49796_(0.0D, 0.0D, 16.0D, 16.0D, 2.0D, 32.0D),
                                m_49796_(0.0D, 0.0D, -16.0D, 16.0D, 2.0D, 0.0D),
                                m_49796_(16.0D, 0.0D, 16.0D, 32.0D, 2.0D, 32.0D),
                                m_49796_(16.0D, 0.0D, -16.0D, 32.0D, 2.0D, 0.0D),
                                m_49796_(16.0D, 0.0D, 0.0D, 32.0D, 2.0D, 16.0D),
                                m_49796_(-16.0D, 0.0D, 16.0D, 0.0D, 2.0D, 32.0D),
                                m_49796_(-16.0D, 0.0D, -16.0D, 0.0D, 2.0D, 0.0D),
                                m_49796_(-16.0D, 0.0D, 0.0D, 0.0D, 2.0D, 16.0D),
                                m_49796_(8.0D, 1.6D, 8.0D, 24.0D, 3.6D, 24.0D),
                                m_49796_(-8.0D, 1.6D, -8.0D, 8.0D, 3.6D, 8.0D),
                                m_49796_(8.0D, 1.6D, -8.0D, 24.0D, 3.6D, 8.0D),
                                m_49796_(-8.0D, 1.6D, 8.0D, 8.0D, 3.6D, 24.0D),
                                m_49796_(-7.0D, 1.7D, -7.0D, 23.0D, 3.7D, 23.0D)});
                break;
        }
        return shape;
    }

    /**
     * FACING has to be added to the state definition here. The constructor, m_5573_, m_6843_ and
     * m_5940_ all set or read it.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING is the only property added here, so each distinct state of this block differs
        // only in its facing.
        builder.m_61104_(new Property[]{FACING});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts from the state that super returns and overrides only FACING, using
        // context.m_8125_().m_122424_(). Any other property from super is kept unchanged.
        return ((BlockState) super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()));
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Passes the current FACING through rot.m_55954_ and stores the result, so rotating a
        // structure that holds this block turns the block with it.
        return (BlockState) state.m_61124_(FACING, rot.m_55954_((Direction) state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring maps FACING through mirrorIn.m_54846_ and hands the result to state.m_60717_,
        // which produces the returned state.
        return state.m_60717_(mirrorIn.m_54846_((Direction) state.m_61143_(FACING)));
    }

    public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        // super runs first, and only then is the first tick scheduled. Without that scheduling
        // call the tick procedure would never start.
        super.m_6807_(blockstate, world, pos, oldState, moving);
        // starts the tick loop; each tick schedules the next
        world.m_186460_(pos, this, 1);
    }

    /**
     * Runs once for each scheduled tick. The procedure receives the integer block coordinates as
     * doubles.
     */
    public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(blockstate, world, pos, random);
        // The procedure runs before the next tick is scheduled. If it throws, the scheduling line
        // below is never reached and the loop stops.
        AncestralWellOnTickUpdateProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        // A delay of 1 asks for the next tick as soon as possible. Removing this line would make
        // the procedure run only once after placement.
        world.m_186460_(pos, this, 1);
    }

    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        super.m_6227_(state, world, pos, entity, hand, hit);

        double x = pos.m_123341_();
        double y = pos.m_123342_();
        double z = pos.m_123343_();
        double hitX = hit.m_82450_().f_82479_;
        double hitY = hit.m_82450_().f_82480_;
        double hitZ = hit.m_82450_().f_82481_;
        Direction direction = hit.m_82434_();

        // Only the player is passed on. The block position, the hit and the hand do not reach the
        // procedure.
        AncestralWellOnBlockRightclickedProcedure.execute(entity);
        // SUCCESS is returned whatever the procedure did, so every right-click counts as handled.
        return InteractionResult.SUCCESS;
    }
}
