/*
 * Switches the "sigil" value kept in the stack's m_41784_ tag whenever the procedure runs while
 * m_6144_ holds for the entity, and names the new choice to a player through m_5661_.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SaltRightclickedProcedure {

    public static void execute(Entity entity, ItemStack itemstack) {
        if (entity == null) {
            return;
        }
            if (entity.m_6144_()) {
                // 0 or 2 becomes 1 and 1 becomes 2, so a fresh stack runs 0, 1, 2, 1, 2. Any other
                // stored value matches neither branch and stays unchanged. The message needs
                // m_5776_ to be false, but the value is written either way.
                if (itemstack.m_41784_().m_128459_("sigil") == 0 || itemstack.m_41784_().m_128459_("sigil") == 2) {
                    if (entity instanceof Player _taReplace && !_taReplace.m_9236_().m_5776_())
                        _taReplace.m_5661_(Localization.component("Salt Circle"), true);
                    itemstack.m_41784_().m_128347_("sigil", 1);
    
                } else if (itemstack.m_41784_().m_128459_("sigil") == 1) {
                    if (entity instanceof Player _taReplace && !_taReplace.m_9236_().m_5776_())
                        _taReplace.m_5661_(Localization.component("Pentagram"), true);
                    itemstack.m_41784_().m_128347_("sigil", 2);
                }
    
        }
    }
}
