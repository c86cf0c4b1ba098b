/*
 * Keeps one free-form tag saved as "tvdu_hell". Loading passes the saved tag in as state, and
 * saving merges state back out.
 */
package net.mcreator.tvdu.hell;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class HellData extends SavedData {

    public final CompoundTag state;

    public HellData() { this(new CompoundTag()); }

    private HellData(CompoundTag state) { this.state = state; }

    /**
     * Returns the compound under key, creating an empty one first so callers can write into it.
     */
    public CompoundTag table(String key) {
        if (!state.m_128425_(key, 10)) state.m_128365_(key, new CompoundTag());
        return state.m_128469_(key);
    }

    public static HellData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(HellData::new, HellData::new, "tvdu_hell");
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) { tag.m_128391_(state); return tag; }
}
