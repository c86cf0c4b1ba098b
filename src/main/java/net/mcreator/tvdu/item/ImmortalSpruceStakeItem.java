/*
 * Registers a RitualStakeItem variant keyed "spruce" with its flag true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class ImmortalSpruceStakeItem extends RitualStakeItem {
    public ImmortalSpruceStakeItem() {
        super("spruce", true);
    }
}
