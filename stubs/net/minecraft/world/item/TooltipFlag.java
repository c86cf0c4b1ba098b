// Stand-in for Minecraft's TooltipFlag (not the real one): whether tooltips are advanced or creative.
package net.minecraft.world.item;

public interface TooltipFlag {
	TooltipFlag.Default f_256752_ = new TooltipFlag.Default(false, false);
	TooltipFlag.Default NORMAL = f_256752_;
	TooltipFlag.Default f_256730_ = new TooltipFlag.Default(true, false);
	TooltipFlag.Default ADVANCED = f_256730_;

	boolean m_7050_();

	boolean m_257552_();

	record Default(boolean advanced, boolean creative) implements TooltipFlag {
		@Override
		public boolean m_7050_() {
			return advanced;
		}

		@Override
		public boolean m_257552_() {
			return creative;
		}
	}
}
