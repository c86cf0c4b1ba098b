package net.mcreator.tvdu.client;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sends key presses straight to a focused text field in this mod's screens, so that typing is
 * not handled as screen shortcuts.
 */
@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class TextInputGuard {
	private TextInputGuard() {
	}

	/** The focused edit box in one of this mod's screens, or null. */
	public static EditBox focused(Screen screen) {
		// Only screens whose class is in this mod's package are handled; every other screen keeps
		// its own key handling.
		if (screen == null || !screen.getClass().getName().startsWith("net.mcreator.tvdu."))
			return null;
		GuiEventListener widget = screen.getFocused();
		// Nested containers each hold their own focus, so follow the chain down to the innermost
		// focused widget.
		while (widget instanceof ContainerEventHandler container)
			widget = container.getFocused();
		return widget instanceof EditBox box && box.isFocused() ? box : null;
	}

	public static boolean typing() {
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft != null && focused(minecraft.screen) != null;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void key(ScreenEvent.KeyPressed.Pre event) {
		EditBox field = focused(event.getScreen());
		// Escape always reaches the screen, so it can still close while a field has focus.
		if (field == null || event.getKeyCode() == GLFW.GLFW_KEY_ESCAPE)
			return;
		field.keyPressed(event.getKeyCode(), event.getScanCode(), event.getModifiers());
		// Cancelling stops the screen from also treating the key as a shortcut.
		event.setCanceled(true);
	}
}
