/*
 * A wooden trapdoor that borrows the oak block set for its open and close sounds, never conducts
 * redstone, can be set alight by lava and gives the bass instrument to a note block placed on it.
 */
package net.mcreator.tvdu.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class WhiteOakTrapdoorBlock extends TrapDoorBlock {
	public WhiteOakTrapdoorBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(3f).noOcclusion()
				.isRedstoneConductor((bs, br, bp) -> false).ignitedByLava().instrument(NoteBlockInstrument.BASS), BlockSetType.OAK);
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returning 0 lets light pass straight through in every state, in keeping with
		// noOcclusion.
		return 0;
	}

}
