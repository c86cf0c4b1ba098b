// Stand-in for Minecraft's StructureManager (not the real one): finds structure starts; none are generated, so the answer is INVALID_START.
package net.minecraft.world.level;

import net.minecraft.core.SectionPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
	public StructureStart m_220512_(SectionPos pos, Structure structure, ChunkAccess chunk) {
		return StructureStart.f_73561_;
	}
}
