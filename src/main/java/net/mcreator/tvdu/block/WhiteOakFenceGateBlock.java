/*
 * Defines a wooden fence gate with hardness 2 and resistance 3. WoodType.OAK supplies its opening
 * and closing sounds, and lava can ignite it.
 */
package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WhiteOakFenceGateBlock extends FenceGateBlock {
	public WhiteOakFenceGateBlock() {
		super(BlockBehaviour.Properties.of().ignitedByLava().instrument(NoteBlockInstrument.BASS).sound(SoundType.WOOD).strength(2f, 3f), WoodType.OAK);
	}
}
