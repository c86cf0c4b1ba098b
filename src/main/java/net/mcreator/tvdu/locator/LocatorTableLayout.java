/*
 * Fixed layout coordinates for the locator table: a 480 by 320 area where the blood and compass
 * positions share the REAGENT_Y row.
 */
package net.mcreator.tvdu.locator;

public final class LocatorTableLayout {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 320;
	public static final int BLOOD_X = 300;
	public static final int COMPASS_X = 390;
	public static final int REAGENT_Y = 135;
	public static final int STORAGE_X = 284;
	public static final int STORAGE_Y = 234;
	public static final int INVENTORY_X = 50;
	public static final int INVENTORY_Y = 198;
	public static final int HOTBAR_Y = 256;
	private LocatorTableLayout() {
	}
}
