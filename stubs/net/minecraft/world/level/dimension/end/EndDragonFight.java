// Stand-in for Minecraft's EndDragonFight (not the real one): the End's dragon fight (not simulated).
package net.minecraft.world.level.dimension.end;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EndDragonFight {
	public void m_64096_(EnderDragon dragon) {
	}
}
