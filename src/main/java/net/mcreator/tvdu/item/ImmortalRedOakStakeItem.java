/*
 * Registers a RitualStakeItem variant keyed "red_oak" with its flag true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class ImmortalRedOakStakeItem extends RitualStakeItem {
    public ImmortalRedOakStakeItem() {
        super("red_oak", true);
    }
}
