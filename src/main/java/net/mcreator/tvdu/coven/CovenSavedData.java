package net.mcreator.tvdu.coven;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Holds all covens in one map, stored under "tvdu_covens".
 */
public class CovenSavedData extends SavedData {

    public Map<UUID, Coven> covens = new HashMap<>();

    public static CovenSavedData load(CompoundTag tag) {
        CovenSavedData data = new CovenSavedData();

        // Covens are not read from the tag; a fresh instance is returned

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Covens are not written to the tag
        return tag;
    }

    /**
     * Both load and the constructor give an empty map, so a newly made instance always starts with
     * no covens.
     */
    public static CovenSavedData get(ServerLevel level) {
        return level.m_8895_()
                .m_164861_(CovenSavedData::load, CovenSavedData::new, "tvdu_covens");
    }
}
