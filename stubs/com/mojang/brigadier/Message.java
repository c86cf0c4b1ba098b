// Stand-in for brigadier's Message (not the real one): a text that can be shown.
package com.mojang.brigadier;

public interface Message {
	String getString();
}
