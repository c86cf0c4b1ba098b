/*
 * Using the item on a block runs MagicCompostRightclickedOnBlockProcedure with the context's
 * level, the clicked position's coordinates, the player and the stack.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.MagicCompostRightclickedOnBlockProcedure;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class MagicCompostItem extends Item {
	public MagicCompostItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		MagicCompostRightclickedOnBlockProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(), context.m_43723_(), context.m_43722_());
		// SUCCESS is returned on every call, and the result of super is discarded.
		return InteractionResult.SUCCESS;
	}
}
