/*
 * Runs LocatorMagic and then HunterMarks on a stack matching Items.f_42522_ each time
 * CompassItem.inventoryTick fires for it, passing the holder to HunterMarks.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.locator.LocatorMagic;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CompassItem.class)
public abstract class LocatorCompassMixin {
	/**
	 * Not cancellable, so the vanilla inventoryTick body always runs after both hooks; the second
	 * test rereads the stack after LocatorMagic has ticked it.
	 */
	@Inject(method = "inventoryTick", at = @At("HEAD"))
	private void tvdu$updateLocator(ItemStack stack, Level level, Entity holder, int slot, boolean selected, CallbackInfo ci) {
		if (stack.m_150930_(Items.f_42522_)) LocatorMagic.tickCompass(stack, level);
		if (stack.m_150930_(Items.f_42522_)) HunterMarks.tickCompass(stack, level, holder);
	}
}
