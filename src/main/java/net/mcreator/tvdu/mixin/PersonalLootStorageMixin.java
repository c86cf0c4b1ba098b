/*
 * Stops items from being accepted into the listed tomb, grave, coffin, bookshelf and treasure
 * chest block entities while PersonalLoot reports them as managed. The head injection into m_7013_
 * sets a false result and cancels, so the class's own logic never runs for any slot or stack.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.artifact.PersonalLoot;
import net.mcreator.tvdu.block.entity.AncestralTomb1BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTomb2BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTomb3BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTomb4BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTombBlockEntity;
import net.mcreator.tvdu.block.entity.DishonouredGraveBlockEntity;
import net.mcreator.tvdu.block.entity.OriginalCoffinBlockEntity;
import net.mcreator.tvdu.block.entity.TreasureChestBlockEntity;
import net.mcreator.tvdu.block.entity.WitchBookshelfBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Each listed class needs its own m_7013_ for the injection to target.
 */
@Mixin({AncestralTombBlockEntity.class, AncestralTomb1BlockEntity.class, AncestralTomb2BlockEntity.class, AncestralTomb3BlockEntity.class, AncestralTomb4BlockEntity.class,
		WitchBookshelfBlockEntity.class, DishonouredGraveBlockEntity.class, OriginalCoffinBlockEntity.class, TreasureChestBlockEntity.class})
public abstract class PersonalLootStorageMixin {

	@Inject(method = "m_7013_", at = @At("HEAD"), cancellable = true)
	private void tvdu$protectPersonalLoot(int index, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
		// The double cast goes through Object because this is typed as the mixin class; a target
		// outside RandomizableContainerBlockEntity would throw here.
		if (PersonalLoot.managed((RandomizableContainerBlockEntity) (Object) this))
			cir.setReturnValue(Boolean.FALSE);
	}
}
