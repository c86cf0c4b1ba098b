package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

/**
 * Registers a RitualStakeItem variant keyed "birch" with its flag false.
 */
public class BirchStakeItem extends RitualStakeItem {
    public BirchStakeItem() {
        super("birch", false);
    }
}
