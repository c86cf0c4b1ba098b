/*
 * Turns stakes held by a non-allied living target into ash, matching the ash to the stake's wood,
 * either on its own or together with blue fire. Alliance covers the caster itself, a shared group,
 * and membership in the caster's group.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.rework.BlueFire;
import net.mcreator.tvdu.social.GroupData;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class StakeCinders {
    /**
     * Beyond Groups.same, the target also counts as allied when its UUID is among the members of
     * the caster's group.
     */
    public static boolean allied(Entity caster, Entity target) { if (caster == target || Groups.same(caster, target)) return true; GroupData.Group group = Groups.of(caster, true); return group != null && group.members.containsKey(target.m_20148_()); }
    public static void burn(Entity caster, Entity target) {
        if (target == null || target.m_9236_().m_5776_() || !(target instanceof LivingEntity living) || caster == null || allied(caster, target)) return;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = living.m_21120_(hand);
            if (!StakeCombat.isStake(stack)) continue;
            // White oak stakes, by item or by ritual wood, give white oak ash, red oak stakes give
            // red oak ash, and every other stake gives plain ashes.
            Item ash = stack.m_150930_(TvduModItems.WHITE_OAK_STAKE.get()) || RitualStakeItem.wood(stack, "white_oak") ? TvduModItems.WHITE_OAK_ASH.get()
                : stack.m_150930_(TvduModItems.RED_OAK_STAKE.get()) || RitualStakeItem.wood(stack, "red_oak") ? TvduModItems.RED_OAK_ASH.get() : TvduModItems.ASHES.get();
            // Each stake is replaced by the same count of ash, so a stack of three stakes becomes
            // three ash.
            ItemStack cinder = new ItemStack(ash, stack.m_41613_());
            living.m_21008_(hand, cinder);
        }
        if (living instanceof Player player) player.f_36096_.m_38946_();
    }
    /**
     * The ally check only guards the stake swap inside burn; BlueFire.ignite is called in every
     * case.
     */
    public static void ignite(Entity caster, Entity target, int seconds) { burn(caster, target); BlueFire.ignite(target, seconds, caster); }
}
