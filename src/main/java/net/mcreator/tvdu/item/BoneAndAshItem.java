package net.mcreator.tvdu.item;

import net.mcreator.tvdu.remains.RemainsItem;

/**
 * RemainsItem variant built with the constructor flag set to true.
 */
public class BoneAndAshItem extends RemainsItem {
    public BoneAndAshItem() {
        super(true);
    }
}
