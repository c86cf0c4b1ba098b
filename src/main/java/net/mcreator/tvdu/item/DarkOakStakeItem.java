package net.mcreator.tvdu.item;

import net.mcreator.tvdu.ritual.RitualStakeItem;

/**
 * Dark oak stake. The immortal dark oak stake passes the same key with true.
 */
public class DarkOakStakeItem extends RitualStakeItem {
    public DarkOakStakeItem() {
        super("dark_oak", false);
    }
}
