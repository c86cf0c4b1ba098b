// Stand-in for Minecraft's CommonComponents (not the real one): shared stock components.
package net.minecraft.network.chat;

public class CommonComponents {
	public static final Component EMPTY = Component.empty();
	public static final Component f_237098_ = EMPTY;
	public static final Component GUI_DONE = Component.translatable("gui.done");
	public static final Component f_130655_ = GUI_DONE;
	public static final Component GUI_CANCEL = Component.translatable("gui.cancel");
	public static final Component f_130656_ = GUI_CANCEL;
	public static final Component GUI_BACK = Component.translatable("gui.back");
	public static final Component f_130660_ = GUI_BACK;
}
