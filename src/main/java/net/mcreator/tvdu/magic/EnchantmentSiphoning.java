/*
 * Lets a qualifying caster drain one enchantment level from a held item into stored magic. siphon
 * takes the main-hand stack, or the off-hand one when the main hand has no enchantments. It then
 * checks stack size, cooldown and free storage before lowering the first enchantment and crediting
 * the amount priced by reward.
 */
package net.mcreator.tvdu.magic;

import java.util.Map;

import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class EnchantmentSiphoning {
	/** Magic gained from one level of an enchantment, scaled by level and rarity. */
	public static int reward(Enchantment enchantment, int level) {
		// Level is floored at 1; for example, level 3 with rarity ordinal 1 gives 300 + 400 = 700.
		return Math.max(1, level) * 100 + (enchantment.m_44699_().ordinal() + 1) * 200;
	}

	public static boolean siphon(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Returning false means nothing was handled; every later exit returns true, even when only
		// a message is shown.
		if (vars.witch != 3.0 || !DarkObjects.caster(player))
			return false;
		ItemStack stack = player.m_21205_();
		if (EnchantmentHelper.m_44831_(stack).isEmpty())
			stack = player.m_21206_();
		Map<net.minecraft.world.item.enchantment.Enchantment, Integer> enchantments =
				EnchantmentHelper.m_44831_(stack);
		if (enchantments.isEmpty())
			return false;
		if (stack.m_41613_() != 1) {
			tell(player, "Hold a single enchanted item to siphon it.");
			return true;
		}
		long now = player.f_8924_.m_129783_().m_46467_();
		if (!SpellCooldowns.ready(player, "tvdu_enchantment_siphon_next", now))
			return true;
		// Only the first enchantment in the map's iteration order is siphoned per call.
		var first = enchantments.entrySet().iterator().next();
		int amount = reward(first.getKey(), first.getValue());
		// The siphon is refused when the free space below the storage limit is smaller than the
		// reward.
		if (DarkObjects.storageLimit(player) - vars.magiccurrent < amount) {
			tell(player, "You need room for " + amount + " magic to absorb this enchantment.");
			return true;
		}
		Component name = first.getKey().m_44700_(first.getValue());
		if (first.getValue() > 1)
			enchantments.put(first.getKey(), first.getValue() - 1);
		else
			enchantments.remove(first.getKey());
		// The book's stored list is dropped before the reduced map is written back.
		if (stack.m_150930_(Items.f_42690_) && stack.m_41782_())
			stack.m_41783_().m_128473_("StoredEnchantments");
		EnchantmentHelper.m_44865_(enchantments, stack);
		/** An emptied enchanted book turns back into a plain book in the same hand. */
		if (stack.m_150930_(Items.f_42690_) && enchantments.isEmpty()) {
			ItemStack book = new ItemStack(Items.f_42517_);
			if (stack.m_41782_())
				book.m_41751_(stack.m_41783_().m_6426_());
			// Compared by identity: if the siphoned stack is the main-hand one, that hand receives
			// the book; otherwise the off hand does.
			if (stack == player.m_21205_())
				player.m_21008_(InteractionHand.MAIN_HAND, book);
			else
				player.m_21008_(InteractionHand.OFF_HAND, book);
		}
		// Magic is credited and the 10-tick cooldown started only after the item has been changed.
		vars.magiccurrent += amount;
		vars.siphoningothers = false;
		vars.markSyncDirty();
		SpellCooldowns.start(player, "tvdu_enchantment_siphon_next", now, 10L);
		// The inventory and the open menu are flagged so the changed stack reaches the client.
		player.m_150109_().m_6596_();
		player.f_36096_.m_38946_();
		player.m_5661_(Component.m_237113_("Siphoned ").m_7220_(name).m_130946_(" for " + amount + " magic."), true);
		return true;
	}

	private static void tell(ServerPlayer player, String text) {
		player.m_5661_(Component.m_237113_(text), true);
	}
}
