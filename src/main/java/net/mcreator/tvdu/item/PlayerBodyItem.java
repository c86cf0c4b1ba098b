/*
 * RemainsItem variant built with the constructor flag set to false.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.remains.RemainsItem;

public class PlayerBodyItem extends RemainsItem {
    public PlayerBodyItem() {
        super(false);
    }
}
