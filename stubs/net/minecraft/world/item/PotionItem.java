// Stand-in for Minecraft's PotionItem (not the real one): a drinkable potion whose effects come from its Potion tag; drinking applies them and leaves a glass bottle.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
	public PotionItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public ItemStack m_7968_() {
		return PotionUtils.m_43549_(super.m_7968_(), Potions.f_43599_);
	}

	/**
	 * Unlike Minecraft's PotionItem, this fires no consume advancement, use statistic or drink
	 * game event.
	 */
	@Override
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		Player player = entity instanceof Player p ? p : null;
		if (!level.m_5776_()) {
			for (MobEffectInstance effect : PotionUtils.m_43547_(stack)) {
				if (effect.m_19544_().m_8093_())
					effect.m_19544_().m_19461_(player, player, entity, effect.m_19564_(), 1.0D);
				else
					entity.m_7292_(new MobEffectInstance(effect));
			}
		}
		if (player == null || !player.m_150110_().f_35937_) {
			stack.m_41774_(1);
			if (stack.m_41619_())
				return new ItemStack(Items.f_42590_);
			if (player != null)
				player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
		}
		return stack;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 32;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.DRINK;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public String m_5671_(ItemStack stack) {
		return PotionUtils.m_43579_(stack).m_43492_(m_5524_() + ".effect.");
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return super.m_5812_(stack) || !PotionUtils.m_43547_(stack).isEmpty();
	}
}
