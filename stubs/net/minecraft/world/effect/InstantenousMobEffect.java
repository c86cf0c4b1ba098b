// Stand-in for Minecraft's InstantenousMobEffect (not the real one): applies every tick while any duration is left.
package net.minecraft.world.effect;

public class InstantenousMobEffect extends MobEffect {
	public InstantenousMobEffect(MobEffectCategory category, int color) {
		super(category, color);
	}

	@Override
	public boolean m_8093_() { return true; }

	@Override
	public boolean isDurationEffectTick(int duration, int amplifier) { return duration >= 1; }
}
