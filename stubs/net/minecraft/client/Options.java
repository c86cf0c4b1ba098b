// Stand-in for Minecraft's Options (not the real one): the vanilla key mappings the mod reads, with their default keys.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
	public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, "key.categories.movement");
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, "key.categories.inventory");
	public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
	public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
	public final KeyMapping keyPickItem = new KeyMapping("key.pickItem", InputConstants.Type.MOUSE, 2, "key.categories.gameplay");
	public final KeyMapping f_92090_ = keyShift;
	public final KeyMapping f_92092_ = keyInventory;
	public final KeyMapping f_92095_ = keyUse;
	public final KeyMapping f_92096_ = keyAttack;
	public final KeyMapping f_92097_ = keyPickItem;
}
