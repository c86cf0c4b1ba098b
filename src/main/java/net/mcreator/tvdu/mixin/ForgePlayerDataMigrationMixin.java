/*
 * Merges entity data saved under old Forge tags into current storage when a player or supported
 * mob finishes loading. After Entity.load returns, keys from ForgeData and its PlayerPersisted
 * subtag fill the entity's persistent data without replacing keys already there. The old ForgeCaps
 * entry is then read into the variables capability.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.mob.MobSupernaturalStats;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
abstract class ForgePlayerDataMigrationMixin {

	@Inject(method = "load", at = @At("RETURN"))
	private void tvdu$importForgePlayerData(CompoundTag output, CallbackInfo ci) {
		Entity self = (Entity) (Object) this;
		boolean player = self instanceof Player;
		// Other entity types keep their loaded data as it is.
		if (!player && !MobSupernaturalStats.supports(self))
			return;
		CompoundTag newData = self.getPersistentData();
		CompoundTag oldData = output.getCompound("ForgeData");
		CompoundTag oldPersisted = oldData.getCompound("PlayerPersisted");
		CompoundTag newPersisted = newData.getCompound("PlayerPersisted");
		// Existing keys win, and PlayerPersisted is skipped here so it is merged key by key below
		// instead of being replaced whole.
		for (String key : oldData.getAllKeys()) {
			if (!key.equals("PlayerPersisted") && !newData.contains(key))
				newData.put(key, oldData.get(key).copy());
		}
		for (String key : oldPersisted.getAllKeys()) {
			if (!newPersisted.contains(key))
				newPersisted.put(key, oldPersisted.get(key).copy());
		}
		// getCompound hands back a detached empty tag when the key is absent, so the merged tag
		// must be put back; skipping an empty one avoids adding a bare tag.
		if (!newPersisted.isEmpty())
			newData.put("PlayerPersisted", newPersisted);
		CompoundTag caps = output.getCompound("ForgeCaps");
		String key = player ? "tvdu:player_variables" : "tvdu:mob_supernatural_stats";
		// Imported only when the entity has no variables capability. Players and mobs share one
		// capability type; only the old caps key differs. Forge itself reads ForgeCaps into an
		// attached capability.
		if (!self.getCapability(TvduModVariables.PLAYER_VARIABLES).isPresent() && caps.contains(key, Tag.TAG_COMPOUND))
			self.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(vars -> vars.deserializeNBT(caps.getCompound(key)));
	}
}
