/*
 * Registers a RitualStakeItem variant keyed "spruce" with its flag false.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class SpruceStakeItem extends RitualStakeItem {
    public SpruceStakeItem() {
        super("spruce", false);
    }
}
