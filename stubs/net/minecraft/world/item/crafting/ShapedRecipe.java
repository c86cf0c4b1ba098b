// Stand-in for Minecraft's ShapedRecipe (not the real one): a pattern of ingredients matched anywhere in the grid (mirrored too), read from and written to JSON and the network as in the game.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
	final int width;
	final int height;
	final NonNullList<Ingredient> recipeItems;
	final ItemStack result;
	private final ResourceLocation id;
	final String group;
	final CraftingBookCategory category;
	final boolean showNotification;

	public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> recipeItems, ItemStack result, boolean showNotification) {
		this.id = id;
		this.group = group;
		this.category = category;
		this.width = width;
		this.height = height;
		this.recipeItems = recipeItems;
		this.result = result;
		this.showNotification = showNotification;
	}

	@Override
	public ResourceLocation getId() {
		return id;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return RecipeSerializer.SHAPED_RECIPE;
	}

	@Override
	public String getGroup() {
		return group;
	}

	@Override
	public CraftingBookCategory category() {
		return category;
	}

	@Override
	public ItemStack getResultItem(RegistryAccess access) {
		return result;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		return recipeItems;
	}

	@Override
	public boolean showNotification() {
		return showNotification;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		return width >= this.width && height >= this.height;
	}

	@Override
	public boolean matches(CraftingContainer container, Level level) {
		for (int x = 0; x <= container.m_39346_() - width; x++)
			for (int y = 0; y <= container.m_39347_() - height; y++)
				if (matches(container, x, y, true) || matches(container, x, y, false))
					return true;
		return false;
	}

	private boolean matches(CraftingContainer container, int offsetX, int offsetY, boolean mirrored) {
		for (int x = 0; x < container.m_39346_(); x++) {
			for (int y = 0; y < container.m_39347_(); y++) {
				int px = x - offsetX;
				int py = y - offsetY;
				Ingredient ingredient = Ingredient.f_43901_;
				if (px >= 0 && py >= 0 && px < width && py < height)
					ingredient = recipeItems.get(mirrored ? width - px - 1 + py * width : px + py * width);
				if (!ingredient.test(container.m_8020_(x + y * container.m_39346_())))
					return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack assemble(CraftingContainer container, RegistryAccess access) {
		return result.m_41777_();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public static ItemStack itemStackFromJson(JsonObject json) {
		ResourceLocation itemId = new ResourceLocation(json.get("item").getAsString());
		Item item = ForgeRegistries.ITEMS.getValue(itemId);
		if (item == null)
			throw new JsonSyntaxException("Unknown item '" + itemId + "'");
		ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
		if (json.has("nbt")) {
			try {
				stack.m_41751_(TagParser.m_129359_(json.get("nbt").isJsonObject() ? json.get("nbt").toString() : json.get("nbt").getAsString()));
			} catch (Exception e) {
				throw new JsonSyntaxException("Invalid nbt tag: " + e.getMessage());
			}
		}
		return stack;
	}

	public static class Serializer implements RecipeSerializer<ShapedRecipe> {
		@Override
		public ShapedRecipe fromJson(ResourceLocation id, JsonObject json) {
			String group = json.has("group") ? json.get("group").getAsString() : "";
			CraftingBookCategory category = CraftingBookCategory.byName(json.has("category") ? json.get("category").getAsString() : "misc");
			Map<String, Ingredient> key = new HashMap<>();
			for (Map.Entry<String, com.google.gson.JsonElement> entry : json.getAsJsonObject("key").entrySet())
				key.put(entry.getKey(), Ingredient.m_43917_(entry.getValue()));
			// Mapping the space to the empty ingredient here silently replaces any key entry for "
			// ", while Minecraft throws for that reserved symbol, and also throws for keys longer
			// than one character or not used in the pattern.
			key.put(" ", Ingredient.f_43901_);
			JsonArray pattern = json.getAsJsonArray("pattern");
			// No shape checks are made here: Minecraft rejects an empty pattern, more than three
			// rows or columns and rows of unequal width, and trims empty outer rows and columns,
			// while here a row shorter than the first throws StringIndexOutOfBoundsException from
			// substring and a longer row is cut short.
			int height = pattern.size();
			int width = pattern.get(0).getAsString().length();
			NonNullList<Ingredient> items = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
			for (int row = 0; row < height; row++) {
				String line = pattern.get(row).getAsString();
				for (int col = 0; col < width; col++) {
					Ingredient ingredient = key.get(line.substring(col, col + 1));
					if (ingredient == null)
						throw new JsonSyntaxException("Pattern references symbol '" + line.charAt(col) + "' but it's not defined in the key");
					items.set(col + width * row, ingredient);
				}
			}
			ItemStack result = itemStackFromJson(json.getAsJsonObject("result"));
			boolean notify = !json.has("show_notification") || json.get("show_notification").getAsBoolean();
			return new ShapedRecipe(id, group, category, width, height, items, result, notify);
		}

		@Override
		public ShapedRecipe fromNetwork(ResourceLocation id, FriendlyByteBuf buffer) {
			int width = buffer.m_130242_();
			int height = buffer.m_130242_();
			String group = buffer.m_130277_();
			CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
			NonNullList<Ingredient> items = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
			for (int i = 0; i < items.size(); i++)
				items.set(i, Ingredient.m_43940_(buffer));
			ItemStack result = buffer.m_130267_();
			boolean notify = buffer.readBoolean();
			return new ShapedRecipe(id, group, category, width, height, items, result, notify);
		}

		@Override
		public void toNetwork(FriendlyByteBuf buffer, ShapedRecipe recipe) {
			buffer.m_130130_(recipe.width);
			buffer.m_130130_(recipe.height);
			buffer.m_130070_(recipe.group);
			buffer.m_130068_(recipe.category);
			for (Ingredient ingredient : recipe.recipeItems)
				ingredient.m_43923_(buffer);
			buffer.m_130055_(recipe.result);
			buffer.writeBoolean(recipe.showNotification);
		}
	}
}
