// Stand-in for Minecraft's ComposterBlock (not the real one): the composter and its table of compostable items with their chances.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ComposterBlock extends Block {
	/**
	 * Vanilla fills this map in its bootstrap; this stub puts nothing in it.
	 */
	public static final Object2FloatMap<ItemLike> f_51914_ = new Object2FloatOpenHashMap<>();
	public static final Object2FloatMap<ItemLike> COMPOSTABLES = f_51914_;
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_COMPOSTER;

	public ComposterBlock(BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(LEVEL);
	}
}
