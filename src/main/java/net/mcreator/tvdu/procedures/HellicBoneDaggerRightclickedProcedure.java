/*
 * Lets a player who holds the rulerofhell flag give it up by using a dagger bound to them, on the
 * server side only. One dagger is consumed, CleanRulerOfHellRightclickedProcedure runs, the flag
 * is cleared and an effect is applied. The stack then takes damage scaled from its maximum
 * durability.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.ritual.HellicRitual;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class HellicBoneDaggerRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.m_9236_().m_5776_())
			if (HellicRitual.boundTo(itemstack, entity)) {
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).rulerofhell) {
					itemstack.m_41774_(1);
					// The clean-up procedure runs before the flag is cleared, so it still sees the
					// entity as rulerofhell.
					CleanRulerOfHellRightclickedProcedure.execute(entity);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.rulerofhell = false;
						capability.markSyncDirty();
					});
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 25, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 25, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 25, false, false));
					{
						ItemStack _ist = itemstack;
						// The damage is maximum durability times 25, for example 100 gives 2500,
						// which is far more than any durability left, so a stack that takes damage
						// breaks, loses one more item and has its damage reset to 0.
						if (_ist.m_220157_(itemstack.m_41776_() * 25, RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
				}
			}
	}
}
