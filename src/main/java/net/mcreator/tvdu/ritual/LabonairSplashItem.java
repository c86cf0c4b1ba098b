/*
 * A throwable that stacks to 16. On the server, each use launches a snowball projectile showing a
 * single copy of the held item, takes one from the stack, and puts the item on a 10-tick cooldown.
 */
package net.mcreator.tvdu.ritual;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class LabonairSplashItem extends Item {
	public LabonairSplashItem() {
		super(new Item.Properties().m_41487_(16));
	}
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!level.m_5776_()) {
			Snowball bottle = new Snowball(level, player);
			bottle.m_37446_(stack.m_255036_(1));
			// Thrown along the player's look with a -10 pitch offset, speed 0.8 and inaccuracy 1.
			bottle.m_37251_(player, player.m_146909_(), player.m_146908_(), -10, .8f, 1);
			level.m_7967_(bottle);
			stack.m_41774_(1);
			player.m_36335_().m_41524_(this, 10);
		}
		// Returns success on the client and consume on the server.
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}
}
