/*
 * Static helpers that query and change the map of covens held in CovenSavedData, fetching that
 * data afresh for the given level on each call.
 */
package net.mcreator.tvdu.coven;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class CovenManager {

    /**
     * Scans every coven and returns the first whose members contain the id, or null when none
     * does.
     */
    public static Coven getPlayerCoven(ServerLevel level, UUID playerId) {

        CovenSavedData data = CovenSavedData.get(level);

        for (Coven c : data.covens.values()) {
            if (c.members.contains(playerId)) {
                return c;
            }
        }
        return null;
    }

    public static boolean nameExists(ServerLevel level, String name) {
        CovenSavedData data = CovenSavedData.get(level);
        return data.covens.values().stream().anyMatch(c -> c.name.equalsIgnoreCase(name));
    }

    public static Coven create(ServerLevel level, Player creator, String name) {

        CovenSavedData data = CovenSavedData.get(level);

        UUID id = UUID.randomUUID();
        Coven coven = new Coven(id, name, creator.m_20148_());

        data.covens.put(id, coven);
        data.m_77762_();

        return coven;
    }
}
