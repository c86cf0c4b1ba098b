// Stand-in for Minecraft's AbstractVillager (not the real one): keeps its trade offers (not saved) and trading player; no trade generation.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob implements Npc {
	private Player tradingPlayer;
	protected MerchantOffers f_35261_;

	protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
		super(type, level);
	}

	public Player m_7962_() { return tradingPlayer; }
	public MerchantOffers m_6616_() {
		if (f_35261_ == null)
			f_35261_ = new MerchantOffers();
		return f_35261_;
	}
}
