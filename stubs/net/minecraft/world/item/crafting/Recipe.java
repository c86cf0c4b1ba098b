// Stand-in for Minecraft's Recipe (not the real one): what a recipe matches, makes and leaves behind (container remainders).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
	boolean matches(C container, Level level);

	ItemStack assemble(C container, RegistryAccess access);

	boolean canCraftInDimensions(int width, int height);

	ItemStack getResultItem(RegistryAccess access);

	default NonNullList<ItemStack> getRemainingItems(C container) {
		NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
		for (int i = 0; i < remaining.size(); i++) {
			ItemStack stack = container.m_8020_(i);
			if (stack.hasCraftingRemainingItem())
				remaining.set(i, stack.getCraftingRemainingItem());
		}
		return remaining;
	}

	default NonNullList<Ingredient> getIngredients() {
		return NonNullList.m_122779_();
	}

	default String getGroup() {
		return "";
	}

	default boolean showNotification() {
		return true;
	}

	ResourceLocation getId();

	RecipeSerializer<?> getSerializer();

	RecipeType<?> getType();
}
