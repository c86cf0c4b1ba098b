/*
 * Clears a player's dead flag when the item's "timer" tag is at most 1 and the player lacks the
 * Totem of Unmagic effect, then puts the item on cooldown; otherwise the server tells the player
 * the remaining time.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class AnfangsRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A stack with no "timer" entry reads as 0, so it passes this check.
		if (itemstack.m_41784_().m_128459_("timer") <= 1) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dead
					&& !(entity instanceof LivingEntity _livingEntity0 && _livingEntity0.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.dead = false;
					capability.markSyncDirty();
				});
				{
					if (entity instanceof Player _player) {
						ItemStack _stktoremove = itemstack;
						// 24000 ticks is 20 minutes at 20 ticks per second.
						_player.m_36335_().m_41524_(_stktoremove.m_41720_(), (int) 24000);
					}
				}
			}
		} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
			// Ticks divided by 20 and then by 60 give minutes, so 1500 becomes 1.25; at most two
			// decimals are shown.
			_player.m_5661_(Localization.format("You have to wait %s minutes...", 
					((new DecimalFormat("##.##")).format(itemstack.m_41784_().m_128459_("timer") / 20 / 60))), false);
		}
	}
}
