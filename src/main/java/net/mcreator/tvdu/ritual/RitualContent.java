/*
 * Registers the tvdu ritual content on the mod event bus and later lists it in the witch creative
 * tab. register handles one RegisterEvent per registry, covering the menu type, then the blocks,
 * then the items. Each item that stands for a block fetches that block back by id through block().
 * tab runs while creative tabs are built and, for WITCH_TAB only, passes the items to the event
 * after looking each one up through item(). menu(), block() and item() do a fresh registry lookup
 * on every call, so they only yield the objects registered here after the matching registration
 * has run.
 */
package net.mcreator.tvdu.ritual;

import java.util.List;

import net.mcreator.tvdu.block.SaltCircleBlock;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModTabs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Subscribing on the MOD bus is what delivers RegisterEvent and BuildCreativeModeTabContentsEvent
 * here; both handlers are static because the annotation registers the class itself, not an
 * instance.
 */
@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RitualContent {
   /**
    * Looks up the menu type registered under tvdu:earth_bed in register; the cast is unchecked, so
    * the result is only an EarthBedMenu type as long as that id keeps being registered with
    * EarthBedMenu::new.
    */
   public static MenuType<EarthBedMenu> menu() {
      return (MenuType<EarthBedMenu>) ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("tvdu", "earth_bed"));
   }

   /**
    * Resolves a tvdu block by bare id, so block("earth_bed") reads tvdu:earth_bed; the items
    * lambda relies on this, so every id passed here must match an id registered in the BLOCKS
    * lambda exactly.
    */
   public static Block block(String id) {
      return (Block) ForgeRegistries.BLOCKS.getValue(new ResourceLocation("tvdu", id));
   }

   /**
    * Same lookup against the item registry, used by tab; an id missing from the ITEMS lambda will
    * not yield the intended item.
    */
   public static Item item(String id) {
      return (Item) ForgeRegistries.ITEMS.getValue(new ResourceLocation("tvdu", id));
   }

   /**
    * RegisterEvent fires once per registry, and each event.register call below runs its lambda
    * only when the event is for the given key, so the three lambdas run on three different events.
    */
   @SubscribeEvent
   public static void register(RegisterEvent event) {
      // The earth_bed id is shared by a menu type, a block and a block item; they live in separate
      // registries, so the repeated id does not clash.
      event.register(
         ForgeRegistries.Keys.MENU_TYPES,
         reg -> reg.register(new ResourceLocation("tvdu", "earth_bed"), IForgeMenuType.create(EarthBedMenu::new))
      );
      event.register(ForgeRegistries.Keys.BLOCKS, reg -> {
         // decorative_coffin and crow_circle are plain Block instances with identical property
         // chains, so they have no behaviour beyond those properties.
         reg.register(
            new ResourceLocation("tvdu", "decorative_coffin"),
            new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60955_())
         );
         reg.register(
            new ResourceLocation("tvdu", "crow_circle"),
            new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60955_())
         );
         // Of the block classes used here, only the candle classes take constructor data, a list
         // of Vec3 points.
         reg.register(new ResourceLocation("tvdu", "earth_bed"), new EarthBedBlock());
         // Every candle_bundle colour receives the same three points, so the colours differ only
         // by id; the first two points have x values mirrored around 0.5 (0.5 + 0.187369 =
         // 0.687369, 0.5 − 0.187369 = 0.312631), and the third has the same y, 0.635, as every
         // candle_circle point.
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_red"),
            new CandleBundleBlock(List.of(new Vec3(0.687369, 0.3225, 0.45522), new Vec3(0.312631, 0.481875, 0.42333), new Vec3(0.48399, 0.635, 0.57667)))
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_green"),
            new CandleBundleBlock(List.of(new Vec3(0.687369, 0.3225, 0.45522), new Vec3(0.312631, 0.481875, 0.42333), new Vec3(0.48399, 0.635, 0.57667)))
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_black"),
            new CandleBundleBlock(List.of(new Vec3(0.687369, 0.3225, 0.45522), new Vec3(0.312631, 0.481875, 0.42333), new Vec3(0.48399, 0.635, 0.57667)))
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_yellow"),
            new CandleBundleBlock(List.of(new Vec3(0.687369, 0.3225, 0.45522), new Vec3(0.312631, 0.481875, 0.42333), new Vec3(0.48399, 0.635, 0.57667)))
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_cream"),
            new CandleBundleBlock(List.of(new Vec3(0.687369, 0.3225, 0.45522), new Vec3(0.312631, 0.481875, 0.42333), new Vec3(0.48399, 0.635, 0.57667)))
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_grey"),
            new CandleBundleBlock(List.of(new Vec3(0.687369, 0.3225, 0.45522), new Vec3(0.312631, 0.481875, 0.42333), new Vec3(0.48399, 0.635, 0.57667)))
         );
         // All sixteen points share y 0.635 and are symmetric about x 0.5 and z 0.5: 0.5 − 1.375 =
         // −0.875 and 0.5 + 1.375 = 1.875 give the pair (0.5, −0.875) and (0.5, 1.875), and
         // likewise (−0.875, 0.5) and (1.875, 0.5) on x, so the points extend past the 0 to 1
         // range on both axes.
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_red"),
            new RitualCandleBlock(
               List.of(
                  new Vec3(0.5, 0.635, -0.875),
                  new Vec3(-0.02619, 0.635, -0.770334),
                  new Vec3(-0.770334, 0.635, -0.02619),
                  new Vec3(-0.472272, 0.635, -0.472272),
                  new Vec3(1.875, 0.635, 0.5),
                  new Vec3(1.770334, 0.635, -0.02619),
                  new Vec3(1.02619, 0.635, -0.770334),
                  new Vec3(1.472272, 0.635, -0.472272),
                  new Vec3(-0.875, 0.635, 0.5),
                  new Vec3(-0.770334, 0.635, 1.02619),
                  new Vec3(-0.02619, 0.635, 1.770334),
                  new Vec3(-0.472272, 0.635, 1.472272),
                  new Vec3(0.5, 0.635, 1.875),
                  new Vec3(1.02619, 0.635, 1.770334),
                  new Vec3(1.770334, 0.635, 1.02619),
                  new Vec3(1.472272, 0.635, 1.472272)
               )
            )
         );
         // Same list as candle_circle_red; each registration builds its own list, so a change to
         // the layout must be repeated in all six candle_circle entries, and likewise in all six
         // candle_bundle entries.
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_green"),
            new RitualCandleBlock(
               List.of(
                  new Vec3(0.5, 0.635, -0.875),
                  new Vec3(-0.02619, 0.635, -0.770334),
                  new Vec3(-0.770334, 0.635, -0.02619),
                  new Vec3(-0.472272, 0.635, -0.472272),
                  new Vec3(1.875, 0.635, 0.5),
                  new Vec3(1.770334, 0.635, -0.02619),
                  new Vec3(1.02619, 0.635, -0.770334),
                  new Vec3(1.472272, 0.635, -0.472272),
                  new Vec3(-0.875, 0.635, 0.5),
                  new Vec3(-0.770334, 0.635, 1.02619),
                  new Vec3(-0.02619, 0.635, 1.770334),
                  new Vec3(-0.472272, 0.635, 1.472272),
                  new Vec3(0.5, 0.635, 1.875),
                  new Vec3(1.02619, 0.635, 1.770334),
                  new Vec3(1.770334, 0.635, 1.02619),
                  new Vec3(1.472272, 0.635, 1.472272)
               )
            )
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_black"),
            new RitualCandleBlock(
               List.of(
                  new Vec3(0.5, 0.635, -0.875),
                  new Vec3(-0.02619, 0.635, -0.770334),
                  new Vec3(-0.770334, 0.635, -0.02619),
                  new Vec3(-0.472272, 0.635, -0.472272),
                  new Vec3(1.875, 0.635, 0.5),
                  new Vec3(1.770334, 0.635, -0.02619),
                  new Vec3(1.02619, 0.635, -0.770334),
                  new Vec3(1.472272, 0.635, -0.472272),
                  new Vec3(-0.875, 0.635, 0.5),
                  new Vec3(-0.770334, 0.635, 1.02619),
                  new Vec3(-0.02619, 0.635, 1.770334),
                  new Vec3(-0.472272, 0.635, 1.472272),
                  new Vec3(0.5, 0.635, 1.875),
                  new Vec3(1.02619, 0.635, 1.770334),
                  new Vec3(1.770334, 0.635, 1.02619),
                  new Vec3(1.472272, 0.635, 1.472272)
               )
            )
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_yellow"),
            new RitualCandleBlock(
               List.of(
                  new Vec3(0.5, 0.635, -0.875),
                  new Vec3(-0.02619, 0.635, -0.770334),
                  new Vec3(-0.770334, 0.635, -0.02619),
                  new Vec3(-0.472272, 0.635, -0.472272),
                  new Vec3(1.875, 0.635, 0.5),
                  new Vec3(1.770334, 0.635, -0.02619),
                  new Vec3(1.02619, 0.635, -0.770334),
                  new Vec3(1.472272, 0.635, -0.472272),
                  new Vec3(-0.875, 0.635, 0.5),
                  new Vec3(-0.770334, 0.635, 1.02619),
                  new Vec3(-0.02619, 0.635, 1.770334),
                  new Vec3(-0.472272, 0.635, 1.472272),
                  new Vec3(0.5, 0.635, 1.875),
                  new Vec3(1.02619, 0.635, 1.770334),
                  new Vec3(1.770334, 0.635, 1.02619),
                  new Vec3(1.472272, 0.635, 1.472272)
               )
            )
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_cream"),
            new RitualCandleBlock(
               List.of(
                  new Vec3(0.5, 0.635, -0.875),
                  new Vec3(-0.02619, 0.635, -0.770334),
                  new Vec3(-0.770334, 0.635, -0.02619),
                  new Vec3(-0.472272, 0.635, -0.472272),
                  new Vec3(1.875, 0.635, 0.5),
                  new Vec3(1.770334, 0.635, -0.02619),
                  new Vec3(1.02619, 0.635, -0.770334),
                  new Vec3(1.472272, 0.635, -0.472272),
                  new Vec3(-0.875, 0.635, 0.5),
                  new Vec3(-0.770334, 0.635, 1.02619),
                  new Vec3(-0.02619, 0.635, 1.770334),
                  new Vec3(-0.472272, 0.635, 1.472272),
                  new Vec3(0.5, 0.635, 1.875),
                  new Vec3(1.02619, 0.635, 1.770334),
                  new Vec3(1.770334, 0.635, 1.02619),
                  new Vec3(1.472272, 0.635, 1.472272)
               )
            )
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_grey"),
            new RitualCandleBlock(
               List.of(
                  new Vec3(0.5, 0.635, -0.875),
                  new Vec3(-0.02619, 0.635, -0.770334),
                  new Vec3(-0.770334, 0.635, -0.02619),
                  new Vec3(-0.472272, 0.635, -0.472272),
                  new Vec3(1.875, 0.635, 0.5),
                  new Vec3(1.770334, 0.635, -0.02619),
                  new Vec3(1.02619, 0.635, -0.770334),
                  new Vec3(1.472272, 0.635, -0.472272),
                  new Vec3(-0.875, 0.635, 0.5),
                  new Vec3(-0.770334, 0.635, 1.02619),
                  new Vec3(-0.02619, 0.635, 1.770334),
                  new Vec3(-0.472272, 0.635, 1.472272),
                  new Vec3(0.5, 0.635, 1.875),
                  new Vec3(1.02619, 0.635, 1.770334),
                  new Vec3(1.770334, 0.635, 1.02619),
                  new Vec3(1.472272, 0.635, 1.472272)
               )
            )
         );
         reg.register(new ResourceLocation("tvdu", "black_salt_circle"), new SaltCircleBlock());
      });
      // The BlockItem entries call block(id) inside this lambda; the blocks are found because
      // Forge fills the block registry before it registers items.
      event.register(ForgeRegistries.Keys.ITEMS, reg -> {
         // LabonairSplashItem is the only custom item class in this lambda; every other entry is a
         // plain Item or a BlockItem.
         reg.register(new ResourceLocation("tvdu", "splash_labonair_blood"), new LabonairSplashItem());
         // amora_talisman, andrew_beauchamp_grimoire, imported_beast_serum and brown_handle_knife
         // are plain Items given the same single property call with 1, while every BlockItem uses
         // default Item.Properties.
         reg.register(new ResourceLocation("tvdu", "amora_talisman"), new Item(new Item.Properties().m_41487_(1)));
         reg.register(new ResourceLocation("tvdu", "andrew_beauchamp_grimoire"), new Item(new Item.Properties().m_41487_(1)));
         reg.register(new ResourceLocation("tvdu", "imported_beast_serum"), new Item(new Item.Properties().m_41487_(1)));
         // Each BlockItem reuses its block's id, so the registered item name and the looked-up
         // block id stay identical.
         reg.register(
            new ResourceLocation("tvdu", "decorative_coffin"),
            new BlockItem(block("decorative_coffin"), new Item.Properties())
         );
         reg.register(new ResourceLocation("tvdu", "crow_circle"), new BlockItem(block("crow_circle"), new Item.Properties()));
         reg.register(new ResourceLocation("tvdu", "brown_handle_knife"), new Item(new Item.Properties().m_41487_(1)));
         reg.register(new ResourceLocation("tvdu", "earth_bed"), new BlockItem(block("earth_bed"), new Item.Properties()));
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_red"),
            new BlockItem(block("candle_bundle_red"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_green"),
            new BlockItem(block("candle_bundle_green"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_black"),
            new BlockItem(block("candle_bundle_black"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_yellow"),
            new BlockItem(block("candle_bundle_yellow"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_cream"),
            new BlockItem(block("candle_bundle_cream"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_bundle_grey"),
            new BlockItem(block("candle_bundle_grey"), new Item.Properties())
         );
         // Circle items follow the bundle items in the same colour order: red, green, black,
         // yellow, cream, grey.
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_red"),
            new BlockItem(block("candle_circle_red"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_green"),
            new BlockItem(block("candle_circle_green"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_black"),
            new BlockItem(block("candle_circle_black"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_yellow"),
            new BlockItem(block("candle_circle_yellow"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_cream"),
            new BlockItem(block("candle_circle_cream"), new Item.Properties())
         );
         reg.register(
            new ResourceLocation("tvdu", "candle_circle_grey"),
            new BlockItem(block("candle_circle_grey"), new Item.Properties())
         );
         // Last item registered; the tab handler also adds it last, so the ITEMS lambda and the
         // tab list follow the same order.
         reg.register(
            new ResourceLocation("tvdu", "black_salt_circle"),
            new BlockItem(block("black_salt_circle"), new Item.Properties())
         );
      });
   }

   /**
    * Fires once for each creative tab being built; the identity check keeps these entries out of
    * every tab but WITCH_TAB.
    */
   @SubscribeEvent
   public static void tab(BuildCreativeModeTabContentsEvent event) {
      if (event.getTab() == TvduModTabs.WITCH_TAB.get()) {
         // HAND_OF_GLORY comes from TvduModItems, not from this class, so it is read through its
         // holder and cast to ItemLike; it is passed first, and the ritual items follow in
         // registration order.
         event.m_246326_((ItemLike)TvduModItems.HAND_OF_GLORY.get());
         // item(id) resolves each entry at tab-build time, after item registration, so these ids
         // must match those in the ITEMS lambda.
         event.m_246326_(item("splash_labonair_blood"));
         event.m_246326_(item("amora_talisman"));
         event.m_246326_(item("andrew_beauchamp_grimoire"));
         event.m_246326_(item("imported_beast_serum"));
         event.m_246326_(item("decorative_coffin"));
         event.m_246326_(item("crow_circle"));
         event.m_246326_(item("brown_handle_knife"));
         event.m_246326_(item("earth_bed"));
         event.m_246326_(item("candle_bundle_red"));
         event.m_246326_(item("candle_bundle_green"));
         event.m_246326_(item("candle_bundle_black"));
         event.m_246326_(item("candle_bundle_yellow"));
         event.m_246326_(item("candle_bundle_cream"));
         event.m_246326_(item("candle_bundle_grey"));
         event.m_246326_(item("candle_circle_red"));
         event.m_246326_(item("candle_circle_green"));
         event.m_246326_(item("candle_circle_black"));
         event.m_246326_(item("candle_circle_yellow"));
         event.m_246326_(item("candle_circle_cream"));
         event.m_246326_(item("candle_circle_grey"));
         event.m_246326_(item("black_salt_circle"));
      }
   }
}
