/*
 * The body is empty, so calling execute with any world has no effect.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.level.LevelAccessor;

public class SkyAndMoonStuffIThinkProcedure {
    public static void execute(LevelAccessor world) {
    }
}
