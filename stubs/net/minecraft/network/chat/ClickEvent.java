// Stand-in for Minecraft's ClickEvent (not the real one): an action and its value, kept on a style.
package net.minecraft.network.chat;

/**
 * Holds one click action and its string value, and equality and hashing compare both.
 */
public class ClickEvent {
	private final Action action;
	private final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	public Action getAction() {
		return action;
	}

	public String getValue() {
		return value;
	}

	public boolean equals(Object o) {
		return o instanceof ClickEvent c && c.action == action && java.util.Objects.equals(c.value, value);
	}

	public int hashCode() {
		return action.hashCode() * 31 + java.util.Objects.hashCode(value);
	}

	public String toString() {
		return "ClickEvent{action=" + action + ", value='" + value + "'}";
	}

	public enum Action {
		OPEN_URL("open_url"), OPEN_FILE("open_file"), RUN_COMMAND("run_command"), SUGGEST_COMMAND("suggest_command"), CHANGE_PAGE("change_page"), COPY_TO_CLIPBOARD("copy_to_clipboard");

		private final String name;

		Action(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public static Action getByName(String name) {
			for (Action a : values())
				if (a.name.equals(name))
					return a;
			return null;
		}
	}
}
