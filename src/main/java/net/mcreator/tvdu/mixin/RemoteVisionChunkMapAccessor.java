/*
 * Gives read access to ChunkMap's private entityMap, an int-keyed map of tracked entries.
 */
package net.mcreator.tvdu.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.server.level.ChunkMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkMap.class)
public interface RemoteVisionChunkMapAccessor {
	@Accessor("entityMap")
	Int2ObjectMap<?> tvdu$entities();
}
