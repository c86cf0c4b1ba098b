/*
 * Resolves a silver dagger hit. Mob targets go to OriginalWeaknesses.dagger. A player target is
 * affected only on the server, out of creative and spectator, when not already daggered and with
 * qualifying vampire and werewolf values. If the dagger's tag has "whiteoak", the attacker loses
 * one held-item match, the target is flagged daggered and weakened, and its food value is set to
 * 0. Without the tag, the attacker is told how to prepare the dagger.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SilverDaggerLivingEntityIsHitWithToolProcedure {
	public static void execute(Entity entity, Entity sourceentity, ItemStack itemstack) {
		// Mobs return here, before the null checks, so mob hits never reach the player logic
		// below.
		if (entity instanceof net.minecraft.world.entity.Mob mob) {
			net.mcreator.tvdu.mob.OriginalWeaknesses.dagger(mob, sourceentity, itemstack);
			return;
		}
		if (entity == null)
			return;
		if (sourceentity == null)
			return;
		if (entity.m_9236_().m_5776_())
			return;
		if ((entity instanceof Player _player && (_player.m_7500_() || _player.m_5833_())) || OthersideSystem.vars(entity).daggered)
			return;
		if (entity instanceof Player) {
			var v = OthersideSystem.vars(entity);
			// These values come from OthersideSystem.vars and end the hit early: vampire values of
			// 2, 5, 7 or 8 and above, or werewolf above 1.
			if (v.vampire == 2.0 || v.vampire == 5.0 || v.vampire == 7.0 || v.vampire >= 8.0 || v.werewolf > 1.0)
				return;
		}
		if (entity instanceof Player) {
			if (itemstack.m_41784_().m_128471_("whiteoak")) {
				// A second gate reads the capability and needs vampire from 1 to 7, werewolf at
				// most 1, and vampire not 5. A vampire value of 3 with werewolf 0 passes both
				// gates, while 7 already returned above.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire <= 7
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf <= 1)
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire != 5) {
					if (sourceentity instanceof Player _player) {
						// Up to one item matching the attacker's main-hand item type is removed
						// from its inventory, matched by item type only.
						ItemStack _stktoremove = (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.daggered = true;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.weaknedoriginal = true;
						capability.markSyncDirty();
					});
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_(0);
				}
			} else {
				// The hint goes to the attacker, and the target is left unchanged.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("Right-click this tool with white oak/red oak ash in your inventory..."), (false));
			}
		}
	}
}
