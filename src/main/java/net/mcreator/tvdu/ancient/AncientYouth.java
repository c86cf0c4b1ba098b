/*
 * Handles de-aging: restore lowers a player's age and records the age to return to, and
 * preserveImmortalYears reports whether an immortal de-aging is still in force; both read the same
 * per-player AncientData record.
 */
package net.mcreator.tvdu.ancient;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class AncientYouth {
    /**
     * Returns false without a server; otherwise it is true while the record marks the last
     * de-aging as immortal and the current immortal age is still below the recorded return age.
     */
    public static boolean preserveImmortalYears(Entity target) {
        if (target.m_20194_() == null)
            return false;
        CompoundTag record = AncientData.get(target.m_20194_()).read(target.m_20148_());
        return record.m_128471_("YouthImmortal") && OthersideSystem.vars(target).immortalage < record.m_128459_("YouthReturnAge");
    }

    public static void restore(ServerPlayer target) {
        Immortality.refresh(target);
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(target);
        AncientData data = AncientData.get(target.f_8924_);
        CompoundTag record = data.read(target.m_20148_());
        // A previous de-aging blocks a new one until the age it applied to, chosen by the stored
        // flag, is back to at least the stored return age; NaN or infinite ages also fail.
        if (record.m_128441_("YouthReturnAge")) {
            double age = record.m_128471_("YouthImmortal") ? v.immortalage : v.age;
            if (!Double.isFinite(age) || age < record.m_128459_("YouthReturnAge"))
                throw new IllegalArgumentException("This player must reach their age before the previous de-aging before it can work again.");
        }
        boolean immortal = Immortality.isImmortal(target);
        double before = immortal ? v.immortalage : v.age;
        if (!Double.isFinite(before) || before <= 0)
            throw new IllegalArgumentException("This player cannot be de-aged.");
        // Immortals lose 10 years, floored at 0, so 25 becomes 15 and 25 is stored as the return
        // age; mortals go through AncientRules.age.
        double after = immortal ? Math.max(0.0, before - 10.0) : AncientRules.age(before, true);
        if (after >= before)
            throw new IllegalArgumentException("This player cannot be de-aged further.");
        // The record is edited only after every check has passed, so a refused attempt writes
        // nothing.
        record = data.edit(target.m_20148_());
        record.m_128347_("YouthReturnAge", before);
        record.m_128379_("YouthImmortal", immortal);
        if (immortal)
            v.immortalage = after;
        else
            v.age = after;
        v.markSyncDirty();
    }
}
