// Stand-in for Minecraft's CommandSource (not the real one): where command feedback goes; NULL swallows it.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
	CommandSource NULL = new CommandSource() {
		public void m_213846_(Component message) {
		}

		public boolean m_6999_() {
			return false;
		}

		public boolean m_7028_() {
			return false;
		}

		public boolean m_6102_() {
			return false;
		}
	};
	CommandSource f_80164_ = NULL;

	void m_213846_(Component message);

	boolean m_6999_();

	boolean m_7028_();

	boolean m_6102_();

	default boolean alwaysAccepts() {
		return false;
	}

	default void sendSystemMessage(Component message) {
		m_213846_(message);
	}
}
