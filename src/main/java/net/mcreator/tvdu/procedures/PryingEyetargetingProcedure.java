/*
 * Warns a player when a mob's target changes to them, but only if the player carries a PRYING_EYE
 * item. The Forge event handler passes the event's original target to the private execute. The
 * public overload lets other code run the same check without an event. The message is sent only
 * when the player's m_9236_().m_5776_() is false.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PryingEyetargetingProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		execute(event, event.getOriginalTarget());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player && (hasEntityInInventory(entity, new ItemStack(TvduModItems.PRYING_EYE.get())))) {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Something is targeting you..."), true);
			}
		}
	}

	/**
	 * Searches the three inventory lists f_35974_, f_35975_ and f_35976_ in that order. It skips
	 * stacks for which m_41619_ is true and returns at the first stack that ItemStack.m_41656_
	 * matches against the given stack. Non-players and inventories with no match give false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player player) {
			Inventory inventory = player.m_150109_();
			for (List<ItemStack> list : ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_))
				for (ItemStack itemstackiterator : list) {
					if (itemstackiterator.m_41619_())
						continue;
					if (ItemStack.m_41656_(itemstackiterator, itemstack))
						return true;
				}
		}
		return false;
	}
}
