// Stand-in for the Curios API's SlotContext (not the real one): the slot's identifier, wearer, index and flags.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index, boolean cosmetic, boolean visible) {
}
