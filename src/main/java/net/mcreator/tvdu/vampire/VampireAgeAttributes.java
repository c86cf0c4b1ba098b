/*
 * Scales a vampire's attributes by immortal age. Once every 20 ticks, at the end of a server
 * player's tick, it refreshes four attribute modifiers, each kept under its own fixed UUID, then
 * clamps health to the maximum. A hurt handler cuts incoming damage by an age-based fraction
 * unless the source carries the f_268630_ tag. Non-vampires count as age 0, so each refresh
 * removes their bonuses.
 */
package net.mcreator.tvdu.vampire;

import java.util.UUID;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class VampireAgeAttributes {
    /**
     * Fixed UUIDs let each refresh find and replace its own modifier, so they must stay the same.
     */
    private static final UUID HEALTH = UUID.fromString("93a3a21c-23ca-4113-809f-15f672aa1901");
    private static final UUID DAMAGE = UUID.fromString("93a3a21c-23ca-4113-809f-15f672aa1902");
    private static final UUID ARMOUR = UUID.fromString("93a3a21c-23ca-4113-809f-15f672aa1903");
    private static final UUID SPEED = UUID.fromString("93a3a21c-23ca-4113-809f-15f672aa1904");

    public static double years(ServerPlayer player) {
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        // A negative immortalage is clamped to 0.
        return vars.vampire > 0 ? Math.max(0.0, vars.immortalage) : 0.0;
    }

    /**
     * Close to linear at first, levelling off toward 40: age 100 gives 0.4*100/2 = 20.
     */
    public static double health(double years) {
        return 0.4 * years / (1.0 + years / 100.0);
    }

    /**
     * Fraction of damage removed, approaching 0.2: age 200 gives 0.2*200/400 = 0.1, so damage is
     * multiplied by 0.9.
     */
    public static double resistance(double years) {
        return 0.2 * years / (years + 200.0);
    }

    private static void set(ServerPlayer player, Attribute attribute,
            UUID id, double value, AttributeModifier.Operation operation) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) {
            return;
        }
        AttributeModifier existing = instance.m_22111_(id);
        // A modifier within 0.000001 of the wanted value is left alone, so steady values cause no
        // churn.
        if (existing != null && Math.abs(existing.m_22218_() - value) < 0.000001) {
            return;
        }
        if (existing != null) {
            instance.m_22120_(id);
        }
        // Zero or negative values only remove the modifier, which is how non-vampires lose their
        // bonuses.
        if (value > 0.0) {
            instance.m_22118_(new AttributeModifier(id, "Vampire age", value, operation));
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // f_19797_ % 20 limits the work to every 20th tick count.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || player.f_19797_ % 20 != 0) {
            return;
        }
        double age = years(player);
        // Damage tends toward 3.0 and armour toward 6.0; at age 200 damage is 0.015*200/2 = 1.5
        // and armour 6*200/400 = 3.
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        set(player, Attributes.f_22276_, HEALTH, health(age), AttributeModifier.Operation.ADDITION);
        set(player, Attributes.f_22281_, DAMAGE, 0.015 * age / (1.0 + age / 200.0),
                AttributeModifier.Operation.ADDITION);
        set(player, Attributes.f_22284_, ARMOUR, 6.0 * age / (age + 200.0), AttributeModifier.Operation.ADDITION);
        // Speed needs a vampire that is neither weaknedoriginal nor frozen; vampirespeed gives a
        // base multiplier of 0.35, otherwise 0.15.
        boolean action = vars.vampire > 0 && !vars.weaknedoriginal && !Incapacitation.frozen(player);
        set(player, Attributes.f_22279_, SPEED, !action
                ? 0.0
                : vars.vampirespeed ? 0.35 : 0.15, AttributeModifier.Operation.MULTIPLY_BASE);
        // A smaller health modifier can leave current health above the new maximum, so it is
        // clamped down.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    @SubscribeEvent
    public static void hurt(LivingHurtEvent event) {
        // Only server players are handled, and sources with the f_268630_ tag skip the reduction.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || event.getSource().m_269533_(DamageTypeTags.f_268630_)) {
            return;
        }
        // For non-vampires years is 0, resistance is 0, and the amount is unchanged.
        event.setAmount((float) (event.getAmount() * (1.0 - resistance(years(player)))));
    }
}
