/*
 * Registers a RitualStakeItem variant keyed "birch" with its flag true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class ImmortalBirchStakeItem extends RitualStakeItem {
    public ImmortalBirchStakeItem() {
        super("birch", true);
    }
}
