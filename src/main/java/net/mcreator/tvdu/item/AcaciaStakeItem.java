/*
 * Registers a RitualStakeItem variant keyed "acacia" with its flag false.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

public class AcaciaStakeItem extends RitualStakeItem {
    public AcaciaStakeItem() {
        super("acacia", false);
    }
}
