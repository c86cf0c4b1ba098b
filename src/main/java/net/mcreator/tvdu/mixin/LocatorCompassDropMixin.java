/*
 * On each ItemEntity tick, runs both compass hooks on a dropped stack matching Items.f_42522_:
 * LocatorMagic first, then HunterMarks with the entity itself.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.locator.LocatorMagic;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public abstract class LocatorCompassDropMixin {
	@Inject(method = "tick", at = @At("HEAD"), cancellable = true)
	private void tvdu$updateDroppedLocator(CallbackInfo ci) {
		ItemEntity item = (ItemEntity) (Object) this;
		if (item.m_32055_().m_150930_(Items.f_42522_)) LocatorMagic.tickCompass(item.m_32055_(), item.m_9236_());
		// The stack is tested again after LocatorMagic has run; if m_41619_ reports true after
		// HunterMarks, m_146870_ is called on the entity and the rest of the vanilla tick is
		// skipped.
		if (item.m_32055_().m_150930_(Items.f_42522_)) {
			HunterMarks.tickCompass(item.m_32055_(), item.m_9236_(), item);
			if (item.m_32055_().m_41619_()) { item.m_146870_(); ci.cancel(); }
		}
	}
}
