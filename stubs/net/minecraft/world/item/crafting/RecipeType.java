// Stand-in for Minecraft's RecipeType (not the real one): a named kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> CRAFTING = m_44119_("crafting");

	static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
		return new RecipeType<T>() {
			@Override
			public String toString() {
				return name;
			}
		};
	}
}
