/*
 * Lets a player extract venom from a WerewolfEntity. The source must hold the SYRINGE and carry a
 * stack matching Items.f_42590_. Then one such item is taken from the player, and one venom item
 * chosen by the target's DATA_venom value is given. The private helper performs the inventory
 * check and returns false for non-players, so only players get past the first test.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.entity.WerewolfEntity;
import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemHandlerHelper;

public class WerewolfRightclickedOnEntityProcedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// The held stack comes from m_21205_ for living sources and is the empty stack otherwise;
		// both conditions must hold before anything is consumed.
		if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.SYRINGE.get()) && hasEntityInInventory(sourceentity, new ItemStack(Items.f_42590_))) {
			if (sourceentity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack(Items.f_42590_);
				// Removes matching items by item type with a count argument of 1. This happens
				// before the venom value is read, so a non-WerewolfEntity target (read as 0) or a
				// venom outside 1 to 7 still costs the item and yields nothing.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
			// Each branch reads DATA_venom again; value n from 1 to 7 maps to VENOM_TYPE_n, so for
			// example venom 3 gives one VENOM_TYPE_3.
			if ((entity instanceof WerewolfEntity ? (int) ((WerewolfEntity) entity).m_20088_().m_135370_(WerewolfEntity.DATA_venom) : 0) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_1.get()).m_41777_();
					_setstack.m_41764_(1);
					// Forge's giveItemToPlayer adds the stack to the inventory and drops whatever
					// does not fit at the player.
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity instanceof WerewolfEntity ? (int) ((WerewolfEntity) entity).m_20088_().m_135370_(WerewolfEntity.DATA_venom) : 0) == 2) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_2.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity instanceof WerewolfEntity ? (int) ((WerewolfEntity) entity).m_20088_().m_135370_(WerewolfEntity.DATA_venom) : 0) == 3) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_3.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity instanceof WerewolfEntity ? (int) ((WerewolfEntity) entity).m_20088_().m_135370_(WerewolfEntity.DATA_venom) : 0) == 4) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_4.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity instanceof WerewolfEntity ? (int) ((WerewolfEntity) entity).m_20088_().m_135370_(WerewolfEntity.DATA_venom) : 0) == 5) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_5.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity instanceof WerewolfEntity ? (int) ((WerewolfEntity) entity).m_20088_().m_135370_(WerewolfEntity.DATA_venom) : 0) == 6) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_6.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity instanceof WerewolfEntity ? (int) ((WerewolfEntity) entity).m_20088_().m_135370_(WerewolfEntity.DATA_venom) : 0) == 7) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_7.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
	}

	/**
	 * Returns true at the first stack that is not rejected by m_41619_ and that ItemStack.m_41656_
	 * accepts against the probe stack. Non-players give false at once.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (!(entity instanceof Player _plr))
			return false;
		Inventory inv = _plr.m_150109_();
		ItemStack stack;
		// main inventory, armor and offhand
		for (List<ItemStack> list : ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_)) {
			for (ItemStack itemstackiterator : list) {
				stack = itemstackiterator;
				if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack))
					return true;
			}
		}
		// Reached only after all three lists are scanned without a match.
		return false;
	}
}
