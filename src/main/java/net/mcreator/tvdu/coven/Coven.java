package net.mcreator.tvdu.coven;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * One coven of CovenSavedData: its key, its name, its leader and its members. The leader is a
 * member from the start, so getPlayerCoven finds the creator's own coven.
 */
public class Coven {
    public final UUID id;
    public final String name;
    public UUID leader;
    public final Set<UUID> members = new HashSet<>();

    public Coven(UUID id, String name, UUID leader) {
        this.id = id;
        this.name = name;
        this.leader = leader;
        this.members.add(leader);
    }
}
