/*
 * A wooden button in the oak block set that lava can ignite, with bass instrument, wood sounds,
 * strength 0.5 and no collision.
 */
package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class RedOakButtonBlock extends ButtonBlock {
	public RedOakButtonBlock() {
		// 30 is how many ticks it stays pressed, which is 1.5 seconds at 20 ticks per second; true
		// lets arrows press it.
		super(BlockBehaviour.Properties.of().ignitedByLava().instrument(NoteBlockInstrument.BASS).sound(SoundType.WOOD).strength(0.5f).noCollission(), BlockSetType.OAK, 30, true);
	}
}
