/*
 * Per-player tick logic for vampire states, read from and written to the PLAYER_VARIABLES
 * capability. onPlayerTick runs execute once per tick at the END phase, then hands server players
 * to TransitionFeeding.feed. execute works through three groups in order. The first is the
 * transition stage, which gets two hidden effects and a magic lock. The second is the vampire
 * stage: magic lock, sight, toggled abilities, desiccation, daylight or healing, and the
 * daylight-ring flag. The third is venom in the body. Ability flags such as vampiresight, strength
 * and vampirespeed are set by the key-press procedures and only acted on here.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.tvdu.artifact.JewelryEffects;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.vampire.TransitionFeeding;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@SuppressWarnings("bad-coding-practice")
@Mod.EventBusSubscriber
public class VampireOnTickProcedure {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Forge fires PlayerTickEvent in both the START and END phases; filtering to END keeps
        // every effect and counter from advancing twice per tick.
        if (event.phase == TickEvent.Phase.END) {
            // The player's level and its three coordinate getters fill world, x, y and z, which
            // the daylight check later uses to test the block above the feet.
            execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
            // While the feeding key is held, a bite lands on the looked-at target every 10 ticks.
            if (event.player instanceof ServerPlayer player)
                TransitionFeeding.feed(player);
        }
    }

    /**
     * Entry point for callers without an event; it forwards null as the event, which execute never
     * reads.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        execute(null, world, x, y, z, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
        // Every capability read below uses orElseGet with a fresh PlayerVariables, so an entity
        // without the capability reads default values, while the ifPresent writes then do nothing.
        if (entity == null)
            return;
        if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition >= 1) {
            // Both effects last 60 ticks at amplifier 1 with the two trailing flags false;
            // reapplying them each tick keeps them from expiring while vampireintransition stays
            // at 1 or more.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 1, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
            // Locks magic by setting magiclock to 1 when it is 0, unless witch is 3.
            if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0
                    && OthersideSystem.vars(entity).witch != 3) {
                {
                    boolean _setval = true;
                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                        capability.magiclock = _setval ? 1 : 0;
                        capability.markSyncDirty();
                    });
                }
                if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 2) {
                    {
                        boolean _setval = true;
                        entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                            capability.magiclock = _setval ? 1 : 0;
                            capability.markSyncDirty();
                        });
                    }
                }
            }
        }
        if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
            // Stages 3, 6, 7, 10 and 11 never get the lock; for example vampire 4 with magiclock 0
            // and witch 1 ends this tick with magiclock 1, while vampire 3 keeps magiclock 0.
            if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire != 3
                    && entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire != 6
                    && entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire != 7
                    && entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire != 10
                    && entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire != 11
                    && entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0
                    && OthersideSystem.vars(entity).witch != 3) {
                {
                    boolean _setval = true;
                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                        capability.magiclock = _setval ? 1 : 0;
                        capability.markSyncDirty();
                    });
                }
            }
            if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).weaknedoriginal) {
                VampWeakenedVampireCOunterProcedure.execute(entity);
            }
            if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampiresight) {
                // Sight reapplies one effect at amplifier 0 each tick: 200 ticks from stage 4 up
                // and 150 ticks below, so stage 2 gets 150.
                if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 4) {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 200, 0, false, false));
                } else {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 150, 0, false, false));
                }
            }
            // A weakened original gets none of the jump, strength or speed procedures, even when
            // their flags are set.
            if (!entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).weaknedoriginal) {
                if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampirejump) {
                    VampJumpProcProcedure.execute(entity);
                }
                if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).strength) {
                    VampStrengthProcProcedure.execute(entity);
                }
                if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampirespeed) {
                    VampSpeedProcProcedure.execute(entity);
                }
            }
            // Non-players read as 0 here, so they always take the desiccation branch; for a
            // player, a nonzero value resets desx, desy and desz to 0 instead.
            if ((entity instanceof Player _plrCldCheck1 ? _plrCldCheck1.m_36324_().m_38702_() : 0) == 0) {
                DessicationProcProcedure.execute(entity);
            } else {
                entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                    capability.desx = 0;
                    capability.desy = 0;
                    capability.desz = 0;
                    capability.markSyncDirty();
                });
            }
            // The daylight check runs only when witch is neither 2 nor 3 and werewolf is below 2
            // or exactly 5; every other combination, such as werewolf 3, falls to the healing
            // branch instead.
            if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch != 3
                    && entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch != 2
                    && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf < 2
                    || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf == 5)) {
                // clear weather, daytime and the block above the feet can see the sky
                if (!world.m_6106_().m_6533_() && !world.m_6106_().m_6534_() && world instanceof Level _lvl) {
                    if (_lvl.m_46461_() && world.m_46861_(BlockPos.m_274561_(x, (y + 1), z))) {
                        VampRingDaylightRingProcProcedure.execute(world, x, y, z, entity);
                    }
                }
            } else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) != (entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21233_() : -1)
                    && !entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).weaknedoriginal) {
                // Healing runs only when m_21223_ differs from m_21233_ and the vampire is not a
                // weakened original; a non-living entity reads -1 for both and is skipped.
                VampHealingStuffProcProcedure.execute(entity);
            }
            // Clears the daylightring persistent flag when the ring is neither carried in any
            // inventory list nor equipped, and the daylight necklace is not equipped either;
            // otherwise the flag is left as it is.
            if (!hasEntityInInventory(entity, new ItemStack(TvduModItems.DAYLIGHT_RING.get()))
                    && !(entity instanceof Player pPeq && (JewelryEffects.equippedHas(pPeq, TvduModItems.DAYLIGHT_RING.get())
                            || JewelryEffects.equippedHas(pPeq, TvduModItems.DAYLIGHT_NECKLACE.get())))) {
                entity.getPersistentData().m_128379_("daylightring", false);
            }
        }
        // A venom value of 1 and values of 2 and above run different procedures; 0 or a negative
        // value runs neither.
        if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
            if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vemoninbody == 1) {
                VampVenomInBodyProcProcedure.execute(world, entity);
            } else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vemoninbody >= 2) {
                VampBeastVenomInBodyProcProcedure.execute(world, x, y, z, entity);
            }
        }
    }

    /**
     * Scans the three inventory lists of a player in order and returns true on the first non-empty
     * stack that m_41656_ matches against the given stack; non-players always give false.
     */
    private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
        if (entity instanceof Player player) {
            Inventory inventory = player.m_150109_();

            List<List<ItemStack>> allInventories = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);

            for (List<ItemStack> invList : allInventories) {
                for (ItemStack itemStack : invList) {
                    if (!itemStack.m_41619_() && ItemStack.m_41656_(itemStack, itemstack)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
