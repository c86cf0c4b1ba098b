// Stand-in for Minecraft's Ingredient (not the real one): a test for item stacks (listed items or an item tag), readable from recipe JSON and the network.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient f_43901_ = new Ingredient(List.of(), null);
	private final List<ItemStack> stacks;
	private final TagKey<Item> tag;

	protected Ingredient(List<ItemStack> stacks, TagKey<Item> tag) {
		this.stacks = stacks;
		this.tag = tag;
	}

	public ItemStack[] m_43908_() {
		if (tag == null)
			return stacks.toArray(new ItemStack[0]);
		List<ItemStack> items = new ArrayList<>();
		for (Item item : ForgeRegistries.ITEMS.getValues()) {
			ItemStack stack = new ItemStack(item);
			if (stack.m_204117_(tag))
				items.add(stack);
		}
		return items.toArray(new ItemStack[0]);
	}

	@Override
	public boolean test(ItemStack stack) {
		if (stack == null)
			return false;
		if (tag != null)
			return stack.m_204117_(tag);
		if (stacks.isEmpty())
			return stack.m_41619_();
		for (ItemStack candidate : stacks)
			if (stack.m_150930_(candidate.m_41720_()))
				return true;
		return false;
	}

	public void m_43923_(FriendlyByteBuf buffer) {
		ItemStack[] items = m_43908_();
		buffer.m_130130_(items.length);
		for (ItemStack stack : items)
			buffer.m_130055_(stack);
	}

	public static Ingredient m_43940_(FriendlyByteBuf buffer) {
		int size = buffer.m_130242_();
		List<ItemStack> items = new ArrayList<>();
		for (int i = 0; i < size; i++)
			items.add(buffer.m_130267_());
		return new Ingredient(items, null);
	}

	public static Ingredient m_43917_(JsonElement json) {
		if (json == null || json.isJsonNull())
			throw new JsonSyntaxException("Item cannot be null");
		// Arrays are flattened here, nested arrays included, into one listed-item ingredient;
		// Minecraft throws when an array entry is not a JSON object.
		if (json.isJsonArray()) {
			List<ItemStack> items = new ArrayList<>();
			for (JsonElement element : (JsonArray) json) {
				Ingredient part = m_43917_(element);
				if (part.tag != null)
					items.addAll(Arrays.asList(part.m_43908_()));
				else
					items.addAll(part.stacks);
			}
			return new Ingredient(items, null);
		}
		JsonObject object = json.getAsJsonObject();
		// An entry naming both "item" and "tag" takes the item here; Minecraft throws for it.
		if (object.has("item")) {
			ResourceLocation id = new ResourceLocation(object.get("item").getAsString());
			Item item = ForgeRegistries.ITEMS.getValue(id);
			if (item == null)
				throw new JsonSyntaxException("Unknown item '" + id + "'");
			return new Ingredient(List.of(new ItemStack(item)), null);
		}
		if (object.has("tag"))
			return new Ingredient(List.of(), TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(object.get("tag").getAsString())));
		throw new JsonSyntaxException("Expected item or tag");
	}

	public static Ingredient m_43927_(ItemStack... stacks) {
		List<ItemStack> items = new ArrayList<>();
		for (ItemStack stack : stacks)
			if (!stack.m_41619_())
				items.add(stack);
		return items.isEmpty() ? f_43901_ : new Ingredient(items, null);
	}

	public static Ingredient of(ItemStack... stacks) {
		return m_43927_(stacks);
	}
}
