/*
 * Defines a wooden door with strength 3 that does not occlude and never conducts redstone.
 * BlockSetType.OAK gives it oak sounds and lets players open it by hand.
 */
package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class WhiteOakDoorBlock extends DoorBlock {
	public WhiteOakDoorBlock() {
		super(BlockBehaviour.Properties.of().ignitedByLava().instrument(NoteBlockInstrument.BASS).sound(SoundType.WOOD).strength(3f).noOcclusion().isRedstoneConductor((bs, br, bp) -> false), BlockSetType.OAK);
	}
}
