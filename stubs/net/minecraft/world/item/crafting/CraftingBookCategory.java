// Stand-in for Minecraft's CraftingBookCategory (not the real one): the recipe book groups of crafting recipes.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
	BUILDING("building"), REDSTONE("redstone"), EQUIPMENT("equipment"), MISC("misc");

	private final String name;

	CraftingBookCategory(String name) {
		this.name = name;
	}

	public String getSerializedName() {
		return name;
	}

	public static CraftingBookCategory byName(String name) {
		for (CraftingBookCategory category : values())
			if (category.name.equals(name))
				return category;
		return MISC;
	}
}
