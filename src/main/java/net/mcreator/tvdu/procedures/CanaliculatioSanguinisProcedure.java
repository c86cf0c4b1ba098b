/*
 * Runs a ritual in stages: casting checks and expression-mode interception, then magic lock, witch
 * levels and at least 5000 current magic. After that come a bowl-of-blood flag, a salt circle at
 * the cast position and seven inventory ingredients, checked in a fixed order. The first unmet
 * requirement ends the chain with its own chat message. On full success it removes one of each
 * ingredient, gives one Anfangs item, sends an incantation line and spawns two particle bursts.
 * hasEntityInInventory is the shared lookup behind every ingredient check.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ritual spell. Outside expression mode it needs {@code witchlevel >= 2} and
 * {@code witchleveltraditional >= 5}; it always needs 5000 magic, a bowl of blood,
 * a salt circle and seven ingredients, which are consumed to give the Anfangs item.
 */
public class CanaliculatioSanguinisProcedure {

    /**
     * Scans three slot lists of a player's inventory for a non-empty stack that m_41656_ matches
     * against the template. Non-players always get false, so they stop at the first ingredient
     * check, and no message is sent because messages only go to players.
     */
    private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
        if (entity instanceof Player _player) {
            Inventory _inv = _player.m_150109_();
            // ImmutableList.of only holds references to the three lists for the loop, so the scan
            // reads the live inventory.
            List<NonNullList<ItemStack>> _allInv = ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_);
            for (List<ItemStack> _iv : _allInv) {
                for (ItemStack _is : _iv) {
                    // Empty stacks are skipped before comparing, and the first match returns at
                    // once.
                    if (!_is.m_41619_() && ItemStack.m_41656_(_is, itemstack))
                        return true;
                }
            }
        }
        return false;
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // A blocked caster returns before animation, interception or any requirement check.
        if (CastingEffects.blocked(entity)) return;
        // The animation starts even when interception or a later requirement stops the spell.
        CastingEffects.animate(entity, true);
        // intercept gets a callback that would run this method again with the same arguments. A
        // true result means the cast was handled there and this call ends; otherwise the normal
        // checks follow.
        if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;

        if (entity == null) return;

        // A non-zero magiclock ends the method silently, because this if has no else branch.
        if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
            // When ExpressionCasting.enabled is true, both level checks are skipped and flow goes
            // straight to the magic check. Otherwise witchlevel must be at least 2 before
            // witchleveltraditional is tested against 5. Example: witchlevel 3 with traditional
            // level 4 gets the traditional-level message.
            if (!ExpressionCasting.enabled(entity) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 2)) {
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) _player.m_5661_(Localization.component("\u00A74This spell is too complex for you......"), false);
            } else if (!ExpressionCasting.enabled(entity) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional >= 5)) {
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) _player.m_5661_(Localization.component("\u00A74Your traditional level is simply too low......"), false);
            } else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 5000) {
                // The sound plays as soon as the magic check passes, before the blood, salt circle
                // and ingredient checks, so a ritual that fails later still plays it.
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        // Server and client use different Level calls to play the same sound at
                        // the cast coordinates.
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
                    } else {
                        _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
                    }
                }
                // The bowl of blood is a boolean under the key bowlofblood in the entity's
                // persistent data. It is read here but never cleared.
                if (entity.getPersistentData().m_128471_("bowlofblood")) {
                    // The salt circle must be the block at exactly these x, y, z, the same point
                    // used for the sound and particles.
                    if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.SALT_CIRCLE.get()) {
                        // The seven ingredient checks nest in a fixed order, and each else at the
                        // same depth reports only that item. A player missing several therefore
                        // sees one message per attempt.
                        if (hasEntityInInventory(entity, new ItemStack(Items.f_42415_))) {
                            if (hasEntityInInventory(entity, new ItemStack(Blocks.f_50070_))) {
                                if (hasEntityInInventory(entity, new ItemStack(Items.f_42518_))) {
                                    if (hasEntityInInventory(entity, new ItemStack(Items.f_42784_))) {
                                        if (hasEntityInInventory(entity, new ItemStack(Blocks.f_152482_))) {
                                            if (hasEntityInInventory(entity, new ItemStack((TvduModItems.PLAYER_HEART.get())))) {
                                                if (hasEntityInInventory(entity, new ItemStack(Items.f_42747_))) {
                                                    // Consumption starts only after all seven checks
                                                    // pass, so a failed ritual never takes items. Each
                                                    // block passes count 1 and a predicate that matches
                                                    // any stack whose m_41720_ value is the same object
                                                    // as the template's, so the template's size and
                                                    // extra data don't matter.
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(Items.f_42415_);
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(Blocks.f_50070_);
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(Items.f_42518_);
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(Items.f_42784_);
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(Blocks.f_152482_);
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack((TvduModItems.PLAYER_HEART.get()));
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(Items.f_42747_);
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
                                                    }
                                                    // The reward is given after every removal.
                                                    // ItemHandlerHelper.giveItemToPlayer puts it into
                                                    // the inventory and drops what doesn't fit near the
                                                    // player.
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _setstack = new ItemStack((TvduModItems.ANFANGS.get())).m_41777_();
                                                        _setstack.m_41764_(1);
                                                        ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
                                                    }
                                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                                        _player.m_5661_(Localization.component("\u00A74von asche zu knochen, von knochen zu fleisch, von fleisch zu leben....."), false);
                                                    // Both particle bursts are spawned only through
                                                    // ServerLevel, so a client-side call adds no
                                                    // particles here.
                                                    if (world instanceof ServerLevel _level)
                                                        _level.m_8767_(ParticleTypes.f_276452_, x, y, z, (int) 100, 1, 0.2, 1,
                                                                1);
                                                    if (world instanceof ServerLevel _level)
                                                        _level.m_8767_(ParticleTypes.f_123745_, x, y, z, (int) 100, 1, 0.2, 1,
                                                                1);
                                                } else {
                                                    // The last ingredient check failed after the six
                                                    // before it passed, and nothing has been consumed.
                                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                                        _player.m_5661_(Localization.component("\u00A74A totem to replicate the undying....."), false);
                                                }
                                            } else {
                                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                                    _player.m_5661_(Localization.component("\u00A74A heart to bring forth life....."), false);
                                            }
                                        } else {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                                _player.m_5661_(Localization.component("\u00A74A candle to solidify the spell....."), false);
                                        }
                                    } else {
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                            _player.m_5661_(Localization.component("\u00A74Honey to sweaten the sorrows....."), false);
                                    }
                                } else {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                        _player.m_5661_(Localization.component("\u00A74Slime to bind the spell together....."), false);
                                }
                            } else {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                    _player.m_5661_(Localization.component("\u00A74A wither rose to symbolize death....."), false);
                            }
                        } else {
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                _player.m_5661_(Localization.component("\u00A74You need a diamond to help you focus....."), false);
                        }
                    } else {
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Localization.component("\u00A74You need a salt circle....."), false);
                    }
                } else {
                    // Reached when the bowlofblood flag reads false, before the salt circle or any
                    // ingredient is checked.
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Localization.component("\u00A74At least one bowl of blood is needed....."), false);
                }
            } else {
                // Current magic is below 5000, after both level checks passed or were bypassed by
                // expression mode.
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(Localization.component("\u00A74You need 5k magic to perform this spell....."), false);
            }
        }
    }
}
