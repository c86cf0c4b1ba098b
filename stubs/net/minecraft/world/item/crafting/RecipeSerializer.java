// Stand-in for Minecraft's RecipeSerializer (not the real one): reads a recipe from JSON or the network and writes it back.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeSerializer<T extends Recipe<?>> {
	RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = m_44098_("crafting_shaped", new ShapedRecipe.Serializer());

	T fromJson(ResourceLocation id, JsonObject json);

	T fromNetwork(ResourceLocation id, FriendlyByteBuf buffer);

	void toNetwork(FriendlyByteBuf buffer, T recipe);

	static <S extends RecipeSerializer<T>, T extends Recipe<?>> S m_44098_(String name, S serializer) {
		ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation(name), serializer);
		return serializer;
	}
}
