// Stand-in for Mojang's InputConstants (not the real one): key codes and the Key value type; no input device.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
	public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);
	public static final Key f_84822_ = UNKNOWN;

	/**
	 * Each code but -1 is named as prefix plus number, so KEYSYM 65 is key.keyboard.65 here, where
	 * Minecraft names it key.keyboard.a.
	 */
	public enum Type {
		KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

		private final String defaultPrefix;
		private final Map<Integer, Key> map = new HashMap<>();

		Type(String defaultPrefix) {
			this.defaultPrefix = defaultPrefix;
		}

		public Key getOrCreate(int value) {
			return map.computeIfAbsent(value, v -> new Key(v == -1 ? "key.keyboard.unknown" : defaultPrefix + "." + v, this, v));
		}
	}

	public static final class Key {
		private final String name;
		private final Type type;
		private final int value;

		Key(String name, Type type, int value) {
			this.name = name;
			this.type = type;
			this.value = value;
		}

		public Type getType() {
			return type;
		}

		public int getValue() {
			return value;
		}

		public int m_84873_() {
			return value;
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
