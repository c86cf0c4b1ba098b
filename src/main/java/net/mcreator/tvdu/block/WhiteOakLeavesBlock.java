/*
 * Defines leaves that burn from lava, use grass sounds and break at strength 0.2. Pistons destroy
 * them, and they never suffocate, block view, occlude or conduct redstone.
 */
package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public class WhiteOakLeavesBlock extends LeavesBlock {
	public WhiteOakLeavesBlock() {
		super(BlockBehaviour.Properties.of().ignitedByLava().sound(SoundType.GRASS).strength(0.2f).noOcclusion().pushReaction(PushReaction.DESTROY).isSuffocating((bs, br, bp) -> false).isViewBlocking((bs, br, bp) -> false).isRedstoneConductor((bs, br, bp) -> false));
	}
}
