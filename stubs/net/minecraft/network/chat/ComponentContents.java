// Stand-in for Minecraft's ComponentContents (not the real one): the own text of a component (literal or translated).
package net.minecraft.network.chat;

public interface ComponentContents {
	ComponentContents EMPTY = new ComponentContents() {
		public String text() {
			return "";
		}

		public String toString() {
			return "empty";
		}
	};
	ComponentContents f_237124_ = EMPTY;

	String text();
}
