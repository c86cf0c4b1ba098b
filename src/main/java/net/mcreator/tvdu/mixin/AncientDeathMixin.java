/*
 * Records an entity's nature at the start of die and hands it to the mod's death handlers after
 * die returns. The HEAD injection fills the per-instance fields. The two RETURN injections read
 * those fields, so for each die call the head capture has to run before either of them. Except for
 * SpeciesMagic and WerewitchSystem, every handler is skipped when the entity was already a ghost
 * as die began.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ancient.AncientEvents;
import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.expression.ExpressionRules;
import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.magic.SpeciesMagic;
import net.mcreator.tvdu.magic.WerewitchSystem;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.social.GroupEvents;
import net.mcreator.tvdu.social.ScentTrails;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({LivingEntity.class, ServerPlayer.class})
public abstract class AncientDeathMixin {
    // These values mean something only between the head and the return of one die call, and the
    // head injection overwrites all of them on each call.
    @Unique
    private int tvdu$expressionCategory;
    @Unique
    private boolean tvdu$wasVampire;
    @Unique
    private boolean tvdu$wasHunter;
    @Unique
    private boolean tvdu$wasGhost;
    @Unique
    private boolean tvdu$wasOriginal;
    @Unique
    private WerewitchSystem.Death tvdu$werewitchDeath;

    @Inject(method = "die", at = @At("HEAD"))
    private void tvdu$captureNature(DamageSource source, CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // The capture happens before die's body runs, so the return handlers see the entity's
        // state from before death logic changed it.
        tvdu$werewitchDeath = WerewitchSystem.capture(self);
        tvdu$expressionCategory = ExpressionRules.category(self);
        tvdu$wasVampire = OthersideSystem.vars(self).vampire > 0;
        tvdu$wasHunter = AncientMagic.hunter(self);
        tvdu$wasGhost = OthersideSystem.isDead(self);
        tvdu$wasOriginal = HunterMarks.original(self);
    }

    @Inject(method = "die", at = @At("RETURN"))
    private void tvdu$werewitchConfirmed(DamageSource source, CallbackInfo ci) {
        WerewitchSystem.Death death = tvdu$werewitchDeath;
        // The field is cleared before the handler is called, so the instance does not keep the
        // capture object once this death has been handled.
        tvdu$werewitchDeath = null;
        WerewitchSystem.died((LivingEntity) (Object) this, death);
    }

    @Inject(method = "die", at = @At("RETURN"))
    private void tvdu$finalDeath(DamageSource source, CallbackInfo ci) {
        // SpeciesMagic.died runs for every death, ghost or not.
        SpeciesMagic.died((LivingEntity) (Object) this);
        // Each following handler runs only when the entity was not a ghost at the head of die. A
        // ghost dying again therefore triggers no expression, group, scent, sacrifice or ancient
        // death handling.
        if (!tvdu$wasGhost)
            ExpressionSystem.died((LivingEntity) (Object) this, source, tvdu$expressionCategory);
        if (!tvdu$wasGhost)
            GroupEvents.died((LivingEntity) (Object) this);
        if (!tvdu$wasGhost)
            ScentTrails.remove(((LivingEntity) (Object) this).m_20148_());
        if (!tvdu$wasGhost)
            SacrificeSystem.died((LivingEntity) (Object) this);
        if (!tvdu$wasGhost)
            AncientEvents.died((LivingEntity) (Object) this, source, tvdu$wasVampire, tvdu$wasHunter, tvdu$wasOriginal);
    }
}
