// Stand-in for Forge's ForgeEventFactory (not the real one): mob griefing asks the level's mobGriefing game rule; block placement posts
// BlockEvent.EntityPlaceEvent and returns whether it was canceled.
package net.minecraftforge.event;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.level.BlockEvent;

public class ForgeEventFactory {
	public static boolean getMobGriefingEvent(Level level, Entity entity) {
		return level.m_46469_().m_46207_(GameRules.f_46132_);
	}

	public static boolean onBlockPlace(Entity entity, BlockSnapshot blockSnapshot, Direction direction) {
		return MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(blockSnapshot, blockSnapshot.getLevel().m_8055_(blockSnapshot.getPos().m_121945_(direction.m_122424_())), entity));
	}
}
