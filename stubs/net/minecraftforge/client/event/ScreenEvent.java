// Stand-in for Forge's ScreenEvent (not the real one): a screen about to open (cancelable, replaceable) and key presses on a screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	@Cancelable
	public static class Opening extends ScreenEvent {
		/**
		 * This is stored but never handed out here, unlike Forge's Opening, which returns it from
		 * getCurrentScreen.
		 */
		private final Screen currentScreen;
		private Screen newScreen;

		public Opening(Screen currentScreen, Screen screen) {
			super(screen);
			this.currentScreen = currentScreen;
			this.newScreen = screen;
		}

		public Screen getNewScreen() {
			return newScreen;
		}

		public void setNewScreen(Screen newScreen) {
			this.newScreen = newScreen;
		}
	}

	public static abstract class KeyInput extends ScreenEvent {
		private final int keyCode;
		private final int scanCode;
		private final int modifiers;

		public KeyInput(Screen screen, int keyCode, int scanCode, int modifiers) {
			super(screen);
			this.keyCode = keyCode;
			this.scanCode = scanCode;
			this.modifiers = modifiers;
		}

		public int getKeyCode() {
			return keyCode;
		}

		public int getScanCode() {
			return scanCode;
		}

		public int getModifiers() {
			return modifiers;
		}
	}

	public static abstract class KeyPressed extends KeyInput {
		public KeyPressed(Screen screen, int keyCode, int scanCode, int modifiers) {
			super(screen, keyCode, scanCode, modifiers);
		}

		@Cancelable
		public static class Pre extends KeyPressed {
			public Pre(Screen screen, int keyCode, int scanCode, int modifiers) {
				super(screen, keyCode, scanCode, modifiers);
			}
		}
	}
}
