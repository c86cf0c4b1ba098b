// Stand-in for Minecraft's Items (not the real one): the vanilla items the mod names, as real Item objects registered under their game ids; food values as in the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item f_41852_ = m_42813_("air", new Item(new Item.Properties()));
	public static final Item AIR = f_41852_;
	/**
	 * A plain Item here, not Minecraft's ShovelItem, so it has durability but no digging speed,
	 * tool tags or attack modifiers.
	 */
	public static final Item f_42384_ = m_42813_("iron_shovel", new Item(new Item.Properties().m_41503_(250)));
	public static final Item f_42399_ = m_42813_("bowl", new Item(new Item.Properties()));
	public static final Item f_42401_ = m_42813_("string", new Item(new Item.Properties()));
	public static final Item f_42415_ = m_42813_("diamond", new Item(new Item.Properties()));
	public static final Item f_42416_ = m_42813_("iron_ingot", new Item(new Item.Properties()));
	public static final Item f_42436_ = m_42813_("golden_apple", new Item(new Item.Properties().m_41497_(Rarity.RARE).m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F)
			.effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 1), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 0), 1.0F).m_38765_().m_38767_())));
	public static final Item f_42437_ = m_42813_("enchanted_golden_apple", new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F)
			.effect(() -> new MobEffectInstance(MobEffects.f_19605_, 400, 1), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19606_, 6000, 0), 1.0F)
			.effect(() -> new MobEffectInstance(MobEffects.f_19607_, 6000, 0), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 3), 1.0F).m_38765_().m_38767_())) {
		@Override
		public boolean m_5812_(ItemStack stack) {
			return true;
		}
	});
	public static final Item f_42446_ = m_42813_("bucket", new Item(new Item.Properties().m_41487_(16)));
	/**
	 * A plain Item here, unlike Minecraft's MilkBucketItem, so it cannot be drunk to clear
	 * effects; only the bucket remainder and the stack size of one match.
	 */
	public static final Item f_42455_ = m_42813_("milk_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
	/**
	 * A plain Item, not an ArmorItem, so it cannot be worn, and ItemStack.m_220157_ gives it the
	 * non-armour Unbreaking roll.
	 */
	public static final Item f_42469_ = m_42813_("iron_chestplate", new Item(new Item.Properties().m_41503_(240)));
	public static final Item f_42499_ = m_42813_("bone_meal", new BoneMealItem(new Item.Properties()));
	public static final Item BONE_MEAL = f_42499_;
	public static final Item f_42500_ = m_42813_("bone", new Item(new Item.Properties()));
	public static final Item f_42517_ = m_42813_("book", new Item(new Item.Properties()));
	public static final Item f_42518_ = m_42813_("slime_ball", new Item(new Item.Properties()));
	public static final Item f_42522_ = m_42813_("compass", new CompassItem(new Item.Properties()));
	public static final Item f_42534_ = m_42813_("lapis_lazuli", new Item(new Item.Properties()));
	public static final Item f_42589_ = m_42813_("potion", new PotionItem(new Item.Properties().m_41487_(1)));
	public static final Item POTION = f_42589_;
	public static final Item f_42590_ = m_42813_("glass_bottle", new Item(new Item.Properties()));
	public static final Item GLASS_BOTTLE = f_42590_;
	public static final Item f_42655_ = m_42813_("lead", new Item(new Item.Properties()));
	/**
	 * The head items here are plain Items with no block to place, unlike Minecraft's
	 * standing-and-wall block items.
	 */
	public static final Item f_42678_ = m_42813_("skeleton_skull", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42679_ = m_42813_("wither_skeleton_skull", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42680_ = m_42813_("player_head", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42681_ = m_42813_("zombie_head", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42682_ = m_42813_("creeper_head", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42683_ = m_42813_("dragon_head", new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
	public static final Item f_260451_ = m_42813_("piglin_head", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42686_ = m_42813_("nether_star", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)) {
		@Override
		public boolean m_5812_(ItemStack stack) {
			return true;
		}
	});
	public static final Item f_42690_ = m_42813_("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
	/**
	 * Splash and lingering potions use the drinkable PotionItem here, whereas Minecraft throws
	 * them.
	 */
	public static final Item f_42736_ = m_42813_("splash_potion", new PotionItem(new Item.Properties().m_41487_(1)));
	public static final Item SPLASH_POTION = f_42736_;
	public static final Item f_42739_ = m_42813_("lingering_potion", new PotionItem(new Item.Properties().m_41487_(1)));
	public static final Item LINGERING_POTION = f_42739_;
	public static final Item f_42747_ = m_42813_("totem_of_undying", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
	public static final Item f_42784_ = m_42813_("honeycomb", new Item(new Item.Properties()));
	public static final Item f_42787_ = m_42813_("honey_bottle", new Item(new Item.Properties().m_41495_(f_42590_).m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.1F).m_38767_()).m_41487_(16)) {
		@Override
		public UseAnim m_6164_(ItemStack stack) {
			return UseAnim.DRINK;
		}

		@Override
		public int m_8105_(ItemStack stack) {
			return 40;
		}
	});
	public static final Item FLINT_AND_STEEL = m_42813_("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41503_(64)));
	public static final Item BEEF = m_42813_("beef", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
	public static final Item PORKCHOP = m_42813_("porkchop", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
	public static final Item CHICKEN = m_42813_("chicken", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F)
			.effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.3F).m_38757_().m_38767_())));
	public static final Item MUTTON = m_42813_("mutton", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().m_38767_())));
	public static final Item RABBIT = m_42813_("rabbit", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
	public static final Item COD = m_42813_("cod", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));
	public static final Item SALMON = m_42813_("salmon", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));

	private static Item m_42813_(String name, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
		return item;
	}
}
