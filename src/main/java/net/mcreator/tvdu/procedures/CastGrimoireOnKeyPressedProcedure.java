/*
 * For a server-side player, casts through QuickCastBook using whatever book QuickCastBook.findBook
 * returns for that player. Other entities return at once.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.QuickCastBook;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CastGrimoireOnKeyPressedProcedure {

    public static void execute(Entity entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        QuickCastBook.cast(player, QuickCastBook.findBook(player));
    }
}
