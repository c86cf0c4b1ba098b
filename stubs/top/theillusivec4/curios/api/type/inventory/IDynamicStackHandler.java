// Stand-in for the Curios API's IDynamicStackHandler (not the real one): an item handler of curio stacks.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraftforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
}
