/*
 * Prepares the silver dagger when white oak ash or red oak ash is in the stack returned by
 * m_21206_. It removes one ash, sets the "whiteoak" flag in the dagger's tag, sends a
 * confirmation, and adds an enchantment at level 1. The "whiteoak" flag is what the hit procedure
 * requires.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;

public class SilverDaggerRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TvduModItems.WHITE_OAK_ASH.get())
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TvduModItems.RED_OAK_ASH.get()) {
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_);
				// This removes one item of the ash's type from anywhere in the inventory, not
				// necessarily from the checked stack.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
			// Both ash types set the same "whiteoak" flag.
			itemstack.m_41784_().m_128379_("whiteoak", true);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("The dagger has been enchanted with the ashes..."), (false));
			itemstack.m_41663_(Enchantments.f_44986_, 1);
		}
	}
}
