/*
 * Handles stake hits on vampires: it detects stakes, lets channel bindings take the hit first, and
 * may reverse the staking onto a weaker attacker. Otherwise it makes independent random rolls for
 * pain damage, fire and a fatal attack. Stakes are used up after a kill or damaged by fire unless
 * the ritual stake is immortal.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.ChannelBindings;
import net.mcreator.tvdu.mob.OriginalWeaknesses;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.social.GroupEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public final class StakeCombat {
    private StakeCombat() {}
    public static boolean isStake(ItemStack stack) { return stack.m_41720_() instanceof RitualStakeItem || stack.m_150930_(TvduModItems.WOODEN_STAKE.get()) || stack.m_150930_(TvduModItems.WHITE_OAK_STAKE.get()) || stack.m_150930_(TvduModItems.RED_OAK_STAKE.get()); }
    public static boolean oakOffering(ItemStack stack) { return stack.m_150930_(TvduModItems.WHITE_OAK_STAKE.get()) || stack.m_150930_(TvduModItems.RED_OAK_STAKE.get()) || RitualStakeItem.wood(stack, "white_oak") || RitualStakeItem.wood(stack, "red_oak"); }
    public static boolean retained(ItemStack stack) { return RitualStakeItem.immortal(stack); }
    /**
     * The stake shrinks by one only if the target died or is dead in the Otherside sense and the
     * stake is not immortal.
     */
    public static void consumeAfterKill(Entity target, ItemStack stack) { if ((!target.m_6084_() || OthersideSystem.isDead(target)) && isStake(stack) && !retained(stack)) stack.m_41774_(1); }
    public static int deathProtections(LivingEntity entity) { TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity); int count = 0;
        // Each protection counts once, up to eight; for example a defender with psychic level 2
        // and phoenix has two.
        if (v.psychic >= 2) count++; if (v.pwprisoner) count++; if (v.darkmagicimmortality) count++; if (v.phoenix) count++;
        if (v.rulerofhell) count++; if (v.hellcontract) count++; if (v.extralives >= 1) count++; if (entity instanceof ServerPlayer player && GroupEvents.sharesImmortality(player)) count++;
        return count; }
    public static boolean reverses(LivingEntity defender, LivingEntity attacker) {
        TvduModVariables.PlayerVariables d = OthersideSystem.vars(defender), a = OthersideSystem.vars(attacker);
        // A vampire of type 7 or 11 at level 5 or higher, not a weakened original and with at
        // least two death protections, reverses a living attacker of vampire type 1 to 3 that has
        // a lower level; for example a level 6 defender against a level 3 type 2 attacker.
        return defender != attacker && (d.vampire == 7 || d.vampire == 11) && d.vampirelevel >= 5 && !d.weaknedoriginal && attacker.m_6084_() && !OthersideSystem.isDead(attacker) && a.vampire >= 1 && a.vampire < 4 && a.vampirelevel < d.vampirelevel && deathProtections(defender) >= 2;
    }
    public static void hit(LevelAccessor world, Entity target, Entity attacker, ItemStack stack, String damageName) {
        if (world.m_5776_() || !(target instanceof LivingEntity victim) || !(attacker != null && !stack.m_41619_() && isStake(stack))) return;
        // A hit intercepted by a channel binding does nothing else.
        if (ChannelBindings.intercept(victim, attacker)) return;
        // Only living targets that are not dead in the Otherside sense, have a vampire rank of at
        // least 1, and are hit with a weapon valid for that rank go on.
        double rank = OthersideSystem.vars(target).vampire; if (!victim.m_6084_() || OthersideSystem.isDead(victim) || rank < 1 || !OriginalWeaknesses.validWeapon(rank, stack)) return;
        // A reversal turns the fatal attack onto the attacker with the stake, sends a message to
        // each side, and skips all the rolls below.
        if (attacker instanceof LivingEntity source && reverses(victim, source)) { SirelineSystem.fatalAttack(source, victim, stack); if (victim instanceof ServerPlayer player) player.m_213846_(Component.m_237113_("You reversed the staking against your attacker.")); if (source instanceof ServerPlayer original) original.m_213846_(Component.m_237113_("The Tribrid turned your stake against you!")); return; }
        RandomSource r = victim.m_217043_();
        // Each comparison draws a new number, so pain is 20 with chance 0.3, 50 with 0.7×0.2=0.14,
        // 100 with 0.7×0.8×0.1=0.056, 500 with about 0.025, and otherwise 0.
        float pain = r.m_188501_() < .3F ? 20 : r.m_188501_() < .2F ? 50 : r.m_188501_() < .1F ? 100 : r.m_188501_() < .05F ? 500 : 0;
        // Fire and the fatal attack are separate 30% rolls that do not depend on the pain roll or
        // on each other.
        boolean ignite = r.m_188501_() < .3F, permanent = r.m_188501_() < .3F;
        // The damage type is looked up as tvdu:damageName; a kill from this damage uses up the
        // stake and ends the hit before fire or the fatal attack.
        if (pain > 0) { Holder<DamageType> type = world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu", damageName)));
            victim.m_6469_(new DamageSource(type, attacker), pain); if (!victim.m_6084_() || OthersideSystem.isDead(victim)) { consumeAfterKill(victim, stack); return; } }
        // Sets the victim burning for 15 and costs a non-immortal stake 5 durability, charged to
        // the attacker when it is living and otherwise to the victim.
        if (ignite) { victim.m_20254_(15); if (!retained(stack)) stack.m_41622_(5, attacker instanceof LivingEntity actor ? actor : victim, entity -> entity.m_21190_(InteractionHand.MAIN_HAND)); }
        // The fatal attack is skipped when the fire damage has broken the stake.
        if (!stack.m_41619_() && permanent) SirelineSystem.fatalAttack(victim, attacker);
    }
}
