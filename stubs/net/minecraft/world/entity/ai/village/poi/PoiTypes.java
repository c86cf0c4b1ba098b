// Stand-in for Minecraft's PoiTypes (not the real one): no point-of-interest registry is kept, so no block state has a POI type.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.state.BlockState;

public class PoiTypes {
	public static Optional<Holder<PoiType>> forState(BlockState state) { return Optional.empty(); }
}
