// Stand-in for Minecraft's Piglin (not the real one): an AbstractPiglin of its own type only.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
	public Piglin(EntityType<? extends Piglin> type, Level level) {
		super(type, level);
	}
}
