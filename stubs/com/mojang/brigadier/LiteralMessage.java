// Stand-in for brigadier's LiteralMessage (not the real one): a plain string message.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
	private final String string;

	public LiteralMessage(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public String toString() {
		return string;
	}
}
