/*
 * A single-item book whose right-click, on a block or in the air, sends server players to
 * ExpressionSystem.useBook, while its tooltip lists the ritual rules. The client-side call does no
 * ritual work and only returns the sided result.
 */
package net.mcreator.tvdu.expression;

import java.util.List;

import net.mcreator.tvdu.localization.Localization;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class ShanesGrimoireItem extends Item {
	public ShanesGrimoireItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		if (context.m_43723_() instanceof ServerPlayer p)
			ExpressionSystem.useBook(p);
		return InteractionResult.m_19078_(context.m_43725_().m_5776_());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		if (player instanceof ServerPlayer p)
			ExpressionSystem.useBook(p);
		return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> lines, TooltipFlag flag) {
		lines.add(Localization.component("Right-click to create your triangle and read its locations."));
		lines.add(Localization.component("Three full moons. Twelve lives at each site. Do not die."));
		lines.add(Localization.component("Witch, Dark and Traditional levels: 10."));
		lines.add(Localization.component("Read the book for progress and the final incantation."));
	}
}
