/*
 * Stops a siren-flagged entity from starting to use an item that passes m_41614_ unless the item
 * carries one of four allowed tags; all other item use goes ahead.
 */
package net.mcreator.tvdu.siren;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="tvdu")
public final class SirenDiet{
    /**
     * One matching tag is enough, and each tag key is rebuilt on every call.
     */
    public static boolean allowed(ItemStack s){return s.m_204117_(ItemTags.create(new ResourceLocation("tvdu:siren_food")))||s.m_204117_(ItemTags.create(new ResourceLocation("forge:raw_meats")))||s.m_204117_(ItemTags.create(new ResourceLocation("forge:raw_fishes")))||s.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")));}
    /**
     * The siren flag is checked first, so non-siren entities never reach the item tests.
     */
    @SubscribeEvent public static void start(LivingEntityUseItemEvent.Start e){if(OthersideSystem.vars(e.getEntity()).siren&&e.getItem().m_41614_()&&!allowed(e.getItem()))e.setCanceled(true);}
}
