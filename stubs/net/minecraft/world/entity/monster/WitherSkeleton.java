// Stand-in for Minecraft's WitherSkeleton (not the real one): an AbstractSkeleton of its own type only.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends AbstractSkeleton {
	public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) {
		super(type, level);
	}
}
