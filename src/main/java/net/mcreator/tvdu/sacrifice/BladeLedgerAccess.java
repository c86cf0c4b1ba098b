/*
 * Declares get and replace access to the blade ledger tag on player variables.
 */
package net.mcreator.tvdu.sacrifice;

import net.minecraft.nbt.CompoundTag;

public interface BladeLedgerAccess {
    CompoundTag tvdu$bladeLedger();
    void tvdu$bladeLedger(CompoundTag ledger);
}
