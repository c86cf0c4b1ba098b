/*
 * Applies the glamour from blood to an entity after first letting ExpressionCasting take over the
 * call.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.minecraft.world.entity.Entity;

public class TriggerGlamourProcedure {
    public static void execute(double x, double y, double z, Entity entity) {
        // A true result means intercept has taken the call, with a callback that reruns this
        // method with the same arguments.
        if (ExpressionCasting.intercept(entity, () -> { execute(x, y, z, entity); }))
            return;
        if (entity == null)
            return;
        ApplyGlamourFromBloodProcedure.execute(entity);
    }
}
