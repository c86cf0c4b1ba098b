// Stand-in for Minecraft's WalkTarget (not the real one): where to walk (an entity or a position), how fast and how close.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class WalkTarget {
	private final Entity entity;
	private final Vec3 position;
	private final float speedModifier;
	private final int closeEnoughDist;

	public WalkTarget(Entity entity, float speed, int closeEnough) {
		this.entity = entity;
		this.position = null;
		this.speedModifier = speed;
		this.closeEnoughDist = closeEnough;
	}

	public WalkTarget(Vec3 position, float speed, int closeEnough) {
		this.entity = null;
		this.position = position;
		this.speedModifier = speed;
		this.closeEnoughDist = closeEnough;
	}

	public Vec3 position() { return entity != null ? entity.m_20182_() : position; }
}
