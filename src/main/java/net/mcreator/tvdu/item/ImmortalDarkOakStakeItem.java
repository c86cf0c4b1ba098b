/*
 * Registers a RitualStakeItem variant keyed "dark_oak" with its flag true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class ImmortalDarkOakStakeItem extends RitualStakeItem {
    public ImmortalDarkOakStakeItem() {
        super("dark_oak", true);
    }
}
