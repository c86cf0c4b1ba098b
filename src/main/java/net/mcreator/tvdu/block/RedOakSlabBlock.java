/*
 * A slab with the red oak wooden properties: lava can ignite it, and it has wood sounds, destroy
 * time 2 and explosion resistance 3.
 */
package net.mcreator.tvdu.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class RedOakSlabBlock extends SlabBlock {
	public RedOakSlabBlock() {
		super(BlockBehaviour.Properties.of().ignitedByLava().instrument(NoteBlockInstrument.BASS).sound(SoundType.WOOD).strength(2f, 3f));
	}
}
