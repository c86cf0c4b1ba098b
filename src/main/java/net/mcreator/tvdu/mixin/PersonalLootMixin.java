/*
 * Cancels loot-table unpacking for any randomizable container that PersonalLoot reports as
 * managed, so its loot table is not rolled into its slots.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.artifact.PersonalLoot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RandomizableContainerBlockEntity.class)
public abstract class PersonalLootMixin {

	@Inject(method = "unpackLootTable", at = @At("HEAD"), cancellable = true)
	private void tvdu$personalLoot(Player player, CallbackInfo ci) {
		// The pattern only binds this to a typed name; in a mixin on this class the check always
		// passes.
		if ((Object) this instanceof RandomizableContainerBlockEntity tomb && PersonalLoot.managed(tomb))
			ci.cancel();
	}
}
