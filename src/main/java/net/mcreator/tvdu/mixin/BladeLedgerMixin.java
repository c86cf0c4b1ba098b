/*
 * Adds a ledger CompoundTag to each PlayerVariables instance, exposes it through
 * BladeLedgerAccess, and keeps it in step with saving and loading. BladeMagic.observe is called
 * whenever the variables are marked sync-dirty and again before a save. The ledger is written
 * under the key TundeMagic in the tag that serializeNBT returns, and it is read back from that key
 * after deserializeNBT.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sacrifice.BladeLedgerAccess;
import net.mcreator.tvdu.sacrifice.BladeMagic;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TvduModVariables.PlayerVariables.class, remap = false)
public abstract class BladeLedgerMixin implements BladeLedgerAccess {
    /**
     * The ledger starts as an empty tag, so a player whose variables were never loaded still has a
     * non-null ledger.
     */
    @Unique
    private CompoundTag tvdu$ledger = new CompoundTag();

    @Override
    public CompoundTag tvdu$bladeLedger() {
        return tvdu$ledger;
    }

    @Override
    public void tvdu$bladeLedger(CompoundTag ledger) {
        // This replaces the reference, so the caller's tag itself becomes this player's ledger.
        tvdu$ledger = ledger;
    }

    @Inject(method = "markSyncDirty", at = @At("HEAD"))
    private void tvdu$spending(CallbackInfo ci) {
        BladeMagic.observe((TvduModVariables.PlayerVariables) (Object) this);
    }

    @Inject(method = "serializeNBT()Lnet/minecraft/nbt/CompoundTag;", at = @At("RETURN"))
    private void tvdu$save(CallbackInfoReturnable<CompoundTag> ci) {
        TvduModVariables.PlayerVariables variables = (TvduModVariables.PlayerVariables) (Object) this;
        BladeMagic.observe(variables);
        // observe runs before the write, so the ledger is written after observing the current
        // variables rather than as it stood at the last sync.
        ci.getReturnValue().m_128365_("TundeMagic", tvdu$ledger.m_6426_());
    }

    @Inject(method = "deserializeNBT(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("RETURN"))
    private void tvdu$load(CompoundTag tag, CallbackInfo ci) {
        tvdu$ledger = tag.m_128469_("TundeMagic").m_6426_();
    }
}
