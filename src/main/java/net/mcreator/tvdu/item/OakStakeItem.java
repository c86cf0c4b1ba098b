/*
 * Registers a RitualStakeItem variant keyed "oak" with its flag false.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class OakStakeItem extends RitualStakeItem {
    public OakStakeItem() {
        super("oak", false);
    }
}
