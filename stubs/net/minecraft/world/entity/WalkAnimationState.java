// Stand-in for Minecraft's WalkAnimationState (not the real one): the limb swing position and speed (they stay still, as nothing walks).
package net.minecraft.world.entity;

public class WalkAnimationState {
	private float speedOld;
	private float speed;
	private float position;

	public float m_267711_(float partial) { return speedOld + (speed - speedOld) * partial; }
	public float speed(float partial) { return m_267711_(partial); }
	public float m_267590_(float partial) { return position - speed * (1.0F - partial); }
	public float position(float partial) { return m_267590_(partial); }
}
