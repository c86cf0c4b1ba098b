/*
 * Registers a RitualStakeItem variant keyed "acacia" with its flag true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class ImmortalAcaciaStakeItem extends RitualStakeItem {
    public ImmortalAcaciaStakeItem() {
        super("acacia", true);
    }
}
