/*
 * Defines a shaped crafting recipe that, after crafting, leaves copies of its own result in the
 * grid. The nested serializer parses JSON and network data with the vanilla shaped serializer and
 * wraps the result in this class. That serializer is registered as tvdu:stake_crafting on the mod
 * event bus. Extra output is produced in getRemainingItems, which runs after the normal shaped
 * match.
 */
package net.mcreator.tvdu.recipes;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public final class StakeCraftingRecipe extends ShapedRecipe {
	/**
	 * Parsing and encoding go through the vanilla shaped serializer, so recipe files use the
	 * ordinary shaped JSON layout.
	 */
	private static final RecipeSerializer<ShapedRecipe> SHAPED = RecipeSerializer.SHAPED_RECIPE;
	private static final RecipeSerializer<StakeCraftingRecipe> SERIALIZER = new RecipeSerializer<>() {
		@Override
		public StakeCraftingRecipe fromJson(ResourceLocation id, JsonObject json) {
			return new StakeCraftingRecipe(SHAPED.fromJson(id, json));
		}

		@Override
		public StakeCraftingRecipe fromNetwork(ResourceLocation id, FriendlyByteBuf buffer) {
			return new StakeCraftingRecipe(SHAPED.fromNetwork(id, buffer));
		}

		// This class is a ShapedRecipe, so encoding reuses the vanilla shaped format unchanged.
		@Override
		public void toNetwork(FriendlyByteBuf buffer, StakeCraftingRecipe recipe) {
			SHAPED.toNetwork(buffer, recipe);
		}
	};

	/**
	 * Copies every field of an already parsed vanilla recipe so parsing logic does not need to be
	 * repeated here.
	 */
	private StakeCraftingRecipe(ShapedRecipe base) {
		super(base.getId(), base.getGroup(), base.category(), base.getWidth(), base.getHeight(), base.getIngredients(), base.getResultItem(null), base.showNotification());
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		event.register(Registries.RECIPE_SERIALIZER, new ResourceLocation("tvdu", "stake_crafting"), () -> SERIALIZER);
	}

	/**
	 * Returning the custom serializer makes the recipe sync to clients under its own id instead of
	 * the vanilla shaped one.
	 */
	@Override
	public RecipeSerializer<?> getSerializer() {
		return SERIALIZER;
	}

	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingContainer input) {
		// Starts from the normal leftovers, such as empty buckets, so those are kept.
		NonNullList<ItemStack> results = super.getRemainingItems(input);
		ItemStack replacement = getResultItem(null);
		// Caps the extra copies at three, handed out in slot order.
		int remaining = 3;
		for (int i = 0; i < input.getContainerSize() && remaining > 0; i++) {
			// Only occupied slots whose ingredient leaves nothing behind take a copy. For example,
			// if slots 0, 1, 3, 4 and 7 are used and none has a remainder, slots 0, 1 and 3 each
			// receive one result.
			if (!input.getItem(i).isEmpty() && results.get(i).isEmpty()) {
				results.set(i, replacement.copy());
				remaining--;
			}
		}
		return results;
	}
}
