/*
 * Lists the stacks an entity has in Curios slots, or nothing when the curios mod is not loaded;
 * has checks that list for one item. The Curios API is only touched inside Bridge, which equipped
 * reaches only after the loaded check.
 */
package net.mcreator.tvdu.artifact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class OptionalCurios {
	public static List<ItemStack> equipped(LivingEntity entity) {
		return ModList.get().isLoaded("curios") ? Bridge.equipped(entity) : List.of();
	}
	public static boolean has(LivingEntity entity, Item item) {
		return equipped(entity).stream().anyMatch(stack -> stack.m_150930_(item));
	}
	private static final class Bridge {
		static List<ItemStack> equipped(LivingEntity entity) {
			var result = new ArrayList<ItemStack>();
			CuriosApi.getCuriosInventory(entity).ifPresent(handler -> {
				var inventory = (ICuriosItemHandler) handler;
				// Slot types are sorted by identifier so the order is stable, and empty slots are
				// included as they are.
				inventory.getCurios().entrySet().stream()
					.sorted(Map.Entry.comparingByKey())
					.forEach(entry -> {
						var stacks = entry.getValue().getStacks();
						for (int i = 0; i < stacks.getSlots(); i++)
							result.add(stacks.getStackInSlot(i));
					});
			});
			return result;
		}
	}
}
