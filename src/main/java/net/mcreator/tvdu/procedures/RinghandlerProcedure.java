/*
 * Takes away a werewolf's moonlight-ring state once the ring is neither worn nor carried. execute
 * acts only for werewolf values of 1 or more and checks a Curios slot, the artifact slots and the
 * inventory for MOONLIGHT_RING. If none has it while the persistent "moonring" flag is set, it
 * clears that flag and lowers werewolf from 3 to 2; hasEntityInInventory supplies the carried
 * check.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RinghandlerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 1) {
			// The ring counts when worn in a Curios slot, in an artifact slot,
			// or carried in the inventory.
			boolean wornRing = false;
			if (entity instanceof LivingEntity _livingForRing) {
				wornRing = net.mcreator.tvdu.artifact.OptionalCurios.has(_livingForRing, TvduModItems.MOONLIGHT_RING.get());
				// Artifact slots are read only for players; other living entities rely on the
				// Curios check alone.
				if (_livingForRing instanceof Player _playerForRing)
					wornRing |= net.mcreator.tvdu.artifact.ArtifactEnchantments.equipped(_playerForRing)
							.stream().anyMatch(_s -> _s.m_150930_(TvduModItems.MOONLIGHT_RING.get()));
			}
			boolean hasInventory = (hasEntityInInventory(entity, new ItemStack(TvduModItems.MOONLIGHT_RING.get())));
			// The flag limits the change to the first call after the ring is gone; later calls
			// find the flag false and do nothing.
			if (!(hasInventory || wornRing) && (entity.getPersistentData().m_128471_("moonring"))) {
				entity.getPersistentData().m_128379_("moonring", false);
				// Only a value of 3 is lowered; other werewolf values keep their rank when the
				// flag is cleared.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf) == 3) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = 2;
						capability.markSyncDirty();
					});
				}
			}
		}
	}

	/**
	 * Scans the main, armor and off-hand lists and returns at the first non-empty stack of the
	 * same item, whatever its size; a non-player always gives false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player _plr) {
			Inventory inv = _plr.m_150109_();
			for (List<ItemStack> list : ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_)) {
				for (ItemStack itemstackiterator : list) {
					if (!itemstackiterator.m_41619_() && ItemStack.m_41656_(itemstackiterator, itemstack)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
