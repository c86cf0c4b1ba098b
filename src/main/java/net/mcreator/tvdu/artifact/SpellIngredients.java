/*
 * Checks for and removes spell ingredients from the player's inventory and from any herb pouches
 * among DarkObjects.carried. cast plans every removal with simulated extraction, then runs the
 * caller's success check, and only then extracts. A failed plan or check leaves every source
 * untouched.
 */
package net.mcreator.tvdu.artifact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public final class SpellIngredients {
	private record Source(IItemHandler handler, int slot, int amount) {}
	private static List<IItemHandler> sources(ServerPlayer p) {
		var sources = new ArrayList<IItemHandler>();
		// The main inventory comes first, so it is drawn from before any pouch.
		sources.add(new InvWrapper(p.m_150109_()));
		for (var s : DarkObjects.carried(p)) {
			if (s.m_150930_(TvduModItems.HERB_POUCH.get())) {
				s.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(sources::add);
			}
		}
		return sources;
	}
	public static boolean has(ServerPlayer p, ItemStack wanted) {
		int count = 0;
		for (var h : sources(p)) {
			for (int i = 0; i < h.getSlots(); i++) {
				if (h.getStackInSlot(i).m_150930_(wanted.m_41720_()))
					count += h.getStackInSlot(i).m_41613_();
			}
		}
		// Counts are summed over every source, so 3 in the inventory and 2 in a pouch satisfy a
		// wanted count of 5.
		return count >= wanted.m_41613_();
	}
	public static boolean consume(ServerPlayer p, Item item, int count) {
		return cast(p, Map.of(item, count), () -> true);
	}
	/* Plan every ingredient across the sources, run the success check,
	 * and remove items only if both the plan and the check succeed. */
	public static boolean cast(ServerPlayer p, Map<Item, Integer> required, BooleanSupplier success) {
		// A negative count fails outright; a zero count plans nothing and passes.
		if (required.values().stream().anyMatch(n -> n < 0)) return false;
		var sources = sources(p);
		var plan = new ArrayList<Source>();
		for (var requirement : required.entrySet()) {
			int left = requirement.getValue();
			for (var h : sources) {
				for (int i = 0; i < h.getSlots() && left > 0; i++) {
					if (!h.getStackInSlot(i).m_150930_(requirement.getKey())) continue;
					// Simulated extraction caps each slot at what it would actually give. Needing
					// 5, with 3 in an inventory slot and 4 in a pouch slot, plans 3 and then 2.
					int take = Math.min(left, h.extractItem(i, left, true).m_41613_());
					if (take > 0) {
						plan.add(new Source(h, i, take));
						left -= take;
					}
				}
			}
			if (left > 0) return false;
		}
		// The check runs after planning but before any real extraction, so returning false removes
		// nothing.
		if (!success.getAsBoolean()) return false;
		for (var source : plan) source.handler.extractItem(source.slot, source.amount, false);
		p.m_150109_().m_6596_();
		p.f_36096_.m_38946_();
		return true;
	}
}
