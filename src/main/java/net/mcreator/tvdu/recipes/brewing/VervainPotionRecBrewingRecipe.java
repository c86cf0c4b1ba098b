/*
 * Adds a brewing-stand recipe that turns an awkward potion into the mod's vervain potion when
 * vervain is the ingredient. During common setup, the recipe is registered through enqueueWork,
 * which defers it to the main thread. The stand calls isInput and isIngredient to accept items,
 * then getOutput, which checks both again.
 */
package net.mcreator.tvdu.recipes.brewing;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModPotions;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class VervainPotionRecBrewingRecipe implements IBrewingRecipe {
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent evt) {
        evt.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(
            new VervainPotionRecBrewingRecipe()
        ));
    };

    /**
     * Plain, splash and lingering bottles are all accepted, so the brew keeps whichever bottle
     * form went in.
     */
    @Override
    public boolean isInput(ItemStack input) {
        Item potion = input.getItem();
        // A stack with no potion tag falls back to EMPTY and so fails the awkward check.
        return
            (potion == Items.POTION ||
            potion == Items.SPLASH_POTION ||
            potion == Items.LINGERING_POTION) &&
            PotionUtils.getPotion(input) == Potions.AWKWARD;
    }

    /**
     * The vervain block is matched through its item form, so the stand accepts the placeable
     * vervain item.
     */
    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return Ingredient.of(new ItemStack(TvduModBlocks.VERVAIN.get())).test(ingredient);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // The output is a fresh single stack of the input's bottle item, so other tag data on the
        // input is not carried over. Any non-matching pair yields EMPTY, which the stand treats as
        // no recipe.
        return isInput(input) && isIngredient(ingredient)
                ? PotionUtils.setPotion(new ItemStack(input.getItem()), TvduModPotions.VERVAIN_POTION.get())
                : ItemStack.EMPTY;
    }
}
