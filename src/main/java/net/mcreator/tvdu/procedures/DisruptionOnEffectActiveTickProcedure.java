/*
 * Applies a disruption penalty to entities whose witch or psychic value is at least 1; other
 * entities are untouched. Such an entity gets five mob effects at amplifier 1. It is also sent a
 * scrambled chat line, and every item type it carries is put on cooldown. Each duration is the
 * time the Disruption effect still has left, read again every time this runs, so repeated calls
 * keep all of these in step with Disruption.
 */
package net.mcreator.tvdu.procedures;

import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

public class DisruptionOnEffectActiveTickProcedure {

    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
            // The duration is Disruption's remaining ticks, or 0 when the entity doesn't have it.
            // The two false flags make each effect non-ambient and hide its particles. Effects are
            // added only on the server side.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.DISRUPTION.get()) ? _livEnt1.m_21124_(TvduModMobEffects.DISRUPTION.get()).m_19557_() : 0), 1, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.DISRUPTION.get()) ? _livEnt1.m_21124_(TvduModMobEffects.DISRUPTION.get()).m_19557_() : 0), 1, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.DISRUPTION.get()) ? _livEnt1.m_21124_(TvduModMobEffects.DISRUPTION.get()).m_19557_() : 0), 1, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.DISRUPTION.get()) ? _livEnt1.m_21124_(TvduModMobEffects.DISRUPTION.get()).m_19557_() : 0), 1, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.DISRUPTION.get()) ? _livEnt1.m_21124_(TvduModMobEffects.DISRUPTION.get()).m_19557_() : 0), 1, false, false));
            // The §k formatting code renders the whole text as constantly changing random
            // characters, so the repeated word is never shown as written.
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Localization.component("\u00A7kMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessageMessage"), false);
            {
                // Put every item the entity carries on cooldown for the remaining disruption time
                final AtomicReference<IItemHandler> _ihr = new AtomicReference<>();
                // The item-handler capability is requested with a null side. An entity exposing
                // none gets no cooldowns.
                entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_ihr::set);
                if (_ihr.get() != null) {
                    // Empty slots are not skipped; their item type is put on cooldown as well.
                    for (int _idx = 0; _idx < _ihr.get().getSlots(); _idx++) {
                        // The copy is used only to read the item type; the slot's contents are not
                        // changed.
                        ItemStack itemstackiterator = _ihr.get().getStackInSlot(_idx).m_41777_();
                        // Cooldowns are kept per item type. Several slots holding the same item
                        // just set one entry to the same length, and non-players get no cooldowns.
                        if (entity instanceof Player _player)
                            _player.m_36335_().m_41524_(itemstackiterator.m_41720_(), (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.DISRUPTION.get()) ? _livEnt1.m_21124_(TvduModMobEffects.DISRUPTION.get()).m_19557_() : 0));
                    }
                }
            }
        }
    }
}
