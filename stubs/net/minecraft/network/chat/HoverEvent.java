// Stand-in for Minecraft's HoverEvent (not the real one): an action and its value, kept on a style.
package net.minecraft.network.chat;

/**
 * Pairs a typed action with its value, and getValue returns null when asked for another action.
 * This stub defines only SHOW_TEXT, unlike Minecraft, which also has SHOW_ITEM and SHOW_ENTITY.
 */
public class HoverEvent {
	private final Action<?> action;
	private final Object value;

	public <T> HoverEvent(Action<T> action, T value) {
		this.action = action;
		this.value = value;
	}

	public Action<?> getAction() {
		return action;
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(Action<T> action) {
		return this.action == action ? (T) value : null;
	}

	public boolean equals(Object o) {
		return o instanceof HoverEvent h && h.action == action && java.util.Objects.equals(h.value, value);
	}

	public int hashCode() {
		return action.hashCode() * 31 + java.util.Objects.hashCode(value);
	}

	public String toString() {
		return "HoverEvent{action=" + action + ", value='" + value + "'}";
	}

	public static class Action<T> {
		public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
		private final String name;

		public Action(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String toString() {
			return "<action " + name + ">";
		}
	}
}
