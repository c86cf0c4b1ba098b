package net.mcreator.tvdu.recipes.brewing;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModPotions;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

/**
 * Brewing recipe: an awkward potion (plain, splash or lingering) plus vervain gives a vervain
 * potion of the same bottle type.
 */
@EventBusSubscriber
public class VervainPotionRecBrewingRecipe implements IBrewingRecipe {
    @SubscribeEvent
    public static void init(RegisterBrewingRecipesEvent evt) {
        PotionBrewing.Builder builder = evt.getBuilder();
        builder.addRecipe(
            new VervainPotionRecBrewingRecipe()
        );
    };

    @Override
    public boolean isInput(ItemStack input) {
        Item potion = input.getItem();
        // A stack with no potion contents falls back to EMPTY and so fails the awkward check.
        return
            (potion == Items.POTION ||
            potion == Items.SPLASH_POTION ||
            potion == Items.LINGERING_POTION) &&
            input.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(Potions.AWKWARD);
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        // The ingredient is rebuilt on every call.
        return Ingredient.of(new ItemStack(TvduModBlocks.VERVAIN.get())).test(ingredient);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Passing the input's item keeps the bottle form, so a splash awkward potion brews a
        // splash vervain potion. The empty stack signals no match.
        return isInput(input) && isIngredient(ingredient)
                ? PotionContents.createItemStack(input.getItem(), TvduModPotions.VERVAIN_POTION)
                : ItemStack.EMPTY;
    }
}
