/*
 * Exposes AbstractArrow's setPierceLevel to other code through a Mixin invoker named
 * tvduSetPierceLevel.
 */
package net.mcreator.tvdu.mixin;

import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractArrow.class)
public interface ArrowPierceAccessor {

	@Invoker("setPierceLevel")
	void tvduSetPierceLevel(byte pierceLevel);

}
