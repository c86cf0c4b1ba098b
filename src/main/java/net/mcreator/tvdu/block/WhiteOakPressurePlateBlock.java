/*
 * Defines a collisionless wooden pressure plate with strength 0.5. Sensitivity.EVERYTHING lets any
 * entity press it, not only mobs or players, and BlockSetType.OAK supplies its sounds.
 */
package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class WhiteOakPressurePlateBlock extends PressurePlateBlock {
	public WhiteOakPressurePlateBlock() {
		super(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.of().ignitedByLava().instrument(NoteBlockInstrument.BASS).sound(SoundType.WOOD).strength(0.5f).noCollission(), BlockSetType.OAK);
	}
}
