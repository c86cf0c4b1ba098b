package net.mcreator.tvdu.recipes;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Shaped recipe that loads and syncs exactly like a vanilla shaped recipe, but leaves copies of
 * its result in the grid after crafting.
 */
@EventBusSubscriber
public final class StakeCraftingRecipe extends ShapedRecipe {
	private static final RecipeSerializer<ShapedRecipe> SHAPED = RecipeSerializer.SHAPED_RECIPE;
	private static final RecipeSerializer<StakeCraftingRecipe> SERIALIZER = new RecipeSerializer<>() {
		@Override
		public MapCodec<StakeCraftingRecipe> codec() {
			// The reverse mapping is the identity because this class is a ShapedRecipe, so
			// encoding reuses the vanilla shaped format unchanged.
			return SHAPED.codec().xmap(StakeCraftingRecipe::new, recipe -> recipe);
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, StakeCraftingRecipe> streamCodec() {
			return SHAPED.streamCodec().map(StakeCraftingRecipe::new, recipe -> recipe);
		}
	};

	private StakeCraftingRecipe(ShapedRecipe base) {
		super(base.getGroup(), base.category(), base.pattern, base.getResultItem(null), base.showNotification());
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		event.register(Registries.RECIPE_SERIALIZER, ResourceLocation.fromNamespaceAndPath("tvdu", "stake_crafting"), () -> SERIALIZER);
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return SERIALIZER;
	}

	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		NonNullList<ItemStack> results = super.getRemainingItems(input);
		ItemStack replacement = getResultItem(null);
		// Refills at most three slots, in slot index order, and only slots that held an item and
		// got no container remainder. With five consumed slots, only the first three get a copy.
		int remaining = 3;
		for (int i = 0; i < input.size() && remaining > 0; i++) {
			if (!input.getItem(i).isEmpty() && results.get(i).isEmpty()) {
				results.set(i, replacement.copy());
				remaining--;
			}
		}
		return results;
	}
}
