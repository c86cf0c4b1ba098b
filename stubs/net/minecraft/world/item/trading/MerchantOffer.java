// Stand-in for Minecraft's MerchantOffer (not the real one): a trade's costs, result, uses and price adjustments, priced as in the game.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
	private final ItemStack baseCostA;
	private final ItemStack costB;
	private final ItemStack result;
	private int uses;
	private final int maxUses;
	private int specialPriceDiff;
	private int demand;
	private final float priceMultiplier;
	private final int xp;

	public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
		this.costB = costB;
		this.result = result;
		this.uses = uses;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	public ItemStack m_45352_() {
		int count = baseCostA.m_41613_();
		ItemStack cost = baseCostA.m_41777_();
		// Demand is never changed in this stub, so demandDiff stays 0; the game raises demand
		// through updateDemand.
		int demandDiff = Math.max(0, (int) Math.floor(count * demand * priceMultiplier));
		cost.m_41764_(Math.max(1, Math.min(count + demandDiff + specialPriceDiff, baseCostA.m_41741_())));
		return cost;
	}

	public void m_45353_(int add) {
		this.specialPriceDiff += add;
	}
}
