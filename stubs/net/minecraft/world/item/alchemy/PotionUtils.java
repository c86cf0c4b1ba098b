// Stand-in for Minecraft's PotionUtils (not the real one): reads and writes an item's potion ("Potion") and custom effects ("CustomPotionEffects") as the game does.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
	public static List<MobEffectInstance> m_43547_(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		List<MobEffectInstance> effects = new ArrayList<>(m_43577_(tag).m_43488_());
		if (tag != null && tag.m_128425_("CustomPotionEffects", 9)) {
			ListTag list = tag.m_128437_("CustomPotionEffects", 10);
			for (int i = 0; i < list.size(); i++) {
				MobEffectInstance effect = MobEffectInstance.m_19560_(list.m_128728_(i));
				if (effect != null)
					effects.add(effect);
			}
		}
		return effects;
	}

	public static Potion m_43579_(ItemStack stack) {
		return m_43577_(stack.m_41783_());
	}

	public static Potion getPotion(ItemStack stack) {
		return m_43579_(stack);
	}

	public static Potion m_43577_(CompoundTag tag) {
		return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
	}

	public static ItemStack m_43549_(ItemStack stack, Potion potion) {
		ResourceLocation key = ForgeRegistries.POTIONS.getKey(potion);
		if (potion == Potions.f_43598_ || key == null)
			stack.m_41749_("Potion");
		else
			stack.m_41784_().m_128359_("Potion", key.toString());
		return stack;
	}

	public static ItemStack setPotion(ItemStack stack, Potion potion) {
		return m_43549_(stack, potion);
	}
}
