/*
 * Registers a RitualStakeItem variant keyed "oak" with its flag true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class ImmortalOakStakeItem extends RitualStakeItem {
    public ImmortalOakStakeItem() {
        super("oak", true);
    }
}
