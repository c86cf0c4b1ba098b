/*
 * Defines an axis-oriented wooden block with wood sounds, bass note-block tone and strength 2,
 * which lava can set alight.
 */
package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class StrippedWhiteOakWoodBlock extends RotatedPillarBlock {
	public StrippedWhiteOakWoodBlock() {
		super(BlockBehaviour.Properties.of().ignitedByLava().instrument(NoteBlockInstrument.BASS).sound(SoundType.WOOD).strength(2f));
	}
}
