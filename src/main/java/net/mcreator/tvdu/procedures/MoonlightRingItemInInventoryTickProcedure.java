/*
 * On each inventory tick, sets the ring owner's werewolf level to 2 or 3 and mirrors the choice in
 * a "moonring" persistent flag. Which value is set depends on whether the entity has the
 * totem-of-unmagic effect. Nothing happens unless the stack's "owner" string equals the entity's
 * display name.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class MoonlightRingItemInInventoryTickProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())) {
			// While that effect is active, only level 3 is changed: it drops to 2 and moonring
			// becomes false.
			if (ItemData.read(itemstack).getString("owner").equals(entity.getDisplayName().getString()) && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 3
					&& !((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 5) && !((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 1)) {
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.werewolf = 2;
					_vars.markSyncDirty();
				});
				entity.getPersistentData().putBoolean("moonring", (false));
			}
		} else {
			// Without the effect, any level of 2 or more except 5 becomes 3, for example 2 or 4,
			// and moonring becomes true. Levels below 2, and level 5, are left alone.
			if (ItemData.read(itemstack).getString("owner").equals(entity.getDisplayName().getString()) && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2
					&& !((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 5) && !((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 1)) {
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.werewolf = 3;
					_vars.markSyncDirty();
				});
				entity.getPersistentData().putBoolean("moonring", (true));
			}
		}
	}
}
