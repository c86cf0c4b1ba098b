/*
 * Registers the tvdu:spirit_sight mob effect on the mod event bus as a beneficial effect with
 * colour 0x86CEE8, and looks it up from the Forge registry on each call to effect or has.
 */
package net.mcreator.tvdu.ancient;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SpiritSight {
    private static final ResourceLocation ID = new ResourceLocation("tvdu", "spirit_sight");

    public static MobEffect effect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(ID);
    }

    public static boolean has(LivingEntity entity) {
        MobEffect effect = effect();
        // Returns false rather than failing when the effect is not in the registry.
        return effect != null && entity.m_21023_(effect);
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, ID, () -> new Sight());
    }

    private static final class Sight extends MobEffect {
        Sight() {
            super(MobEffectCategory.BENEFICIAL, 0x86CEE8);
        }
    }
}
