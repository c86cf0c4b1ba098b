/*
 * Keeps a ledger of magic granted by sacrificial blades: Grants maps each id to its unspent amount
 * and Last holds the magic level seen at the last observation. observe charges any drop since Last
 * against the grants, and set changes one grant while moving magiccurrent by the same difference.
 */
package net.mcreator.tvdu.sacrifice;

import java.util.TreeSet;

import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.CooperativeCasting;
import net.minecraft.nbt.CompoundTag;

/** Tracks magic granted by sacrificial blades in a per-player ledger. */
public final class BladeMagic {
    private BladeMagic() {}

    /** Charges magic spent since the last observation against the grants, in key order. */
    public static void observe(TvduModVariables.PlayerVariables v) {
        if (CooperativeCasting.pooled(v)) { CooperativeCasting.observePool(v); return; }
        CompoundTag ledger = ((BladeLedgerAccess) v).tvdu$bladeLedger();
        if(ledger.m_128456_()) return;
        // Only decreases count as spending; a rise since Last charges nothing.
        double spent=Math.max(0.0,ledger.m_128459_("Last")-SacrificeRules.finite(v.magiccurrent));
        CompoundTag grants=ledger.m_128469_("Grants");
        // Keys are sorted so the charge order is stable, e.g. Last 100, current 70, grants a 20
        // and b 50 leave a at 0 and b at 40.
        for(String key:new TreeSet<>(grants.m_128431_())) {
            double amount=SacrificeRules.finite(grants.m_128459_(key)),used=Math.min(amount,spent);
            grants.m_128347_(key,amount-used); spent-=used; if(spent<=0) break;
        }
        ledger.m_128347_("Last",SacrificeRules.finite(v.magiccurrent));
    }

    public static double remaining(TvduModVariables.PlayerVariables v, String id) {
        observe(v); return ((BladeLedgerAccess) v).tvdu$bladeLedger().m_128469_("Grants").m_128459_(id);
    }

    public static void set(TvduModVariables.PlayerVariables v, String id, double amount) {
        // Settle pending spending first; "Last" is updated below so this deliberate change
        // is not later read as a spend.
        ConjunctioMagic.unlink(v);
        observe(v);
        CompoundTag ledger = ((BladeLedgerAccess) v).tvdu$bladeLedger();
        CompoundTag grants = ledger.m_128469_("Grants");
        double old = grants.m_128459_(id);
        amount = SacrificeRules.finite(amount);
        // Shifts current magic by the grant's change, e.g. old 30 to new 50 adds 20, clamped at
        // zero.
        v.magiccurrent = Math.max(0.0, v.magiccurrent - old + amount);
        if (amount == 0) grants.m_128473_(id); else grants.m_128347_(id, amount);
        // Once no grant is left, the whole ledger, Last included, becomes an empty tag so observe
        // returns early.
        if (grants.m_128456_()) ledger = new CompoundTag();
        else { ledger.m_128365_("Grants", grants); ledger.m_128347_("Last", v.magiccurrent); }
        ((BladeLedgerAccess) v).tvdu$bladeLedger(ledger);
        v.markSyncDirty();
    }

    public static void clear(TvduModVariables.PlayerVariables v) {
        // Iterates a copy because set removes keys from the Grants tag.
        observe(v); for (String id : new TreeSet<>(((BladeLedgerAccess) v).tvdu$bladeLedger().m_128469_("Grants").m_128431_())) set(v,id,0);
    }
}
