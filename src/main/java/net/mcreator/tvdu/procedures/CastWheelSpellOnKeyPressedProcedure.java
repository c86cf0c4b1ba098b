/*
 * For server-side players only, sends SpellWheelServer action 3 with two zero numbers and an empty
 * string. Other entities, client players included, are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SpellWheelServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CastWheelSpellOnKeyPressedProcedure {

    public static void execute(Entity entity) {
        if (entity instanceof ServerPlayer player) {
            // action 3: cast the spell selected on the wheel
            SpellWheelServer.action(player, 3, 0, 0, "");
        }
    }
}
