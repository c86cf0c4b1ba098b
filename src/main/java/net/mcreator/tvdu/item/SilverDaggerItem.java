/*
 * Sword-based item with a fixed anonymous Tier and two hooks: m_7203_ hands level, player and
 * stack to SilverDaggerRightclickedProcedure, and m_7579_ keeps the parent's result, then hands
 * target, attacker and stack to SilverDaggerLivingEntityIsHitWithToolProcedure.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.SilverDaggerLivingEntityIsHitWithToolProcedure;
import net.mcreator.tvdu.procedures.SilverDaggerRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SilverDaggerItem extends SwordItem {
	public SilverDaggerItem() {
		// Same constants as SaguinumHazeItem's tier; the values here only affect this class.
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_();
			}
		}, 3, -2.4f, new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The procedure receives the level but no coordinates.
		SilverDaggerRightclickedProcedure.execute(world, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// Target comes first and attacker second, the same order as m_7579_'s parameters, unlike
		// SaguinumHazeItem.
		SilverDaggerLivingEntityIsHitWithToolProcedure.execute(entity, sourceentity, itemstack);
		return retval;
	}
}
