/*
 * Binds a ring to the first entity that uses it, keyed by display name in the stack's "owner" tag
 * value, where an empty value means the ring is unclaimed. When the owner uses the ring, a
 * werewolf state that qualifies is set to 3 and the moonring persistent flag is set. Only players
 * receive the claim and refusal messages.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MoonlightRingRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((itemstack.m_41784_().m_128461_("owner")).equals((entity.m_5446_().getString()))) {
			// Only werewolf values of at least 2 other than 5 qualify; the check against 1 can
			// never fail once the lower bound holds. For example, 4 becomes 3, while 5 and 0 are
			// left as they are.
			if ((entity
					.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
					&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 5)
					&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 1)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.werewolf = 3;
					capability.markSyncDirty();
				});
				entity.getPersistentData().m_128379_("moonring", true);
			}
		} else if (itemstack.m_41784_().m_128461_("owner").isEmpty()) {
			itemstack.m_41784_().m_128359_("owner", entity.m_5446_().getString());
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("You now own this ring..."), false);
		} else if (!(itemstack.m_41784_().m_128461_("owner")).equals((entity.m_5446_().getString())) && entity instanceof Player _player
				&& !_player.m_9236_().m_5776_())
			_player.m_5661_(Localization.component("This is not your ring..."), false);
	}
}
