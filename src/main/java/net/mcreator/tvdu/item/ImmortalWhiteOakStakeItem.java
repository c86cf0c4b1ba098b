/*
 * Registers a RitualStakeItem variant keyed "white_oak" with its flag true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class ImmortalWhiteOakStakeItem extends RitualStakeItem {
    public ImmortalWhiteOakStakeItem() {
        super("white_oak", true);
    }
}
