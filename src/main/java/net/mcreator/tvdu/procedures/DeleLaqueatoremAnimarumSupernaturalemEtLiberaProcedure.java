/*
 * Casts a ritual spell after the shared casting gates. Its checks run in order: the otherside
 * exists, magic is unlocked, the caster is advanced enough or has expression enabled, a nexus
 * event is active, 55000 magic is held, the bowl-of-blood flag is set, a pentagram sits at the
 * cast position, and three blood items are carried. Each failed check sends its own message to the
 * player, except the magiclock check, which stops silently. On success the spell removes one of
 * each blood item and 55000 magic, runs the nexus and purging procedures, spawns particles and
 * tells every player in the level.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.ancient.AncientAccess;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class DeleLaqueatoremAnimarumSupernaturalemEtLiberaProcedure {

    /**
     * The gates run in a fixed order. CastingEffects.blocked and animate run before the null
     * check. ExpressionCasting.intercept is handed a callback that re-enters this method; when it
     * returns true the cast ends here.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (CastingEffects.blocked(entity)) return;
        CastingEffects.animate(entity, true);
        if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
        if (!AncientAccess.require(entity)) return;
        // The literal is this class's simple name, written out by hand. Renaming the class leaves
        // the string unchanged.
        if (!SpellCommitment.requireProcedure(entity, "DeleLaqueatoremAnimarumSupernaturalemEtLiberaProcedure")) return;
        if (entity == null)
            return;
        double sx = 0;
        double sy = 0;
        double sz = 0;
        boolean found = false;
        String spell = "";
        // otherside is a world-wide map variable, not a per-player value. When it is false, every
        // caster gets the "doesn't exist" message.
        if (TvduModVariables.MapVariables.get(world).otherside) {
            if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
                // ExpressionCasting.enabled bypasses both level checks. Example: witchlevel 9,
                // traditional level 7 and no expression passes this check but fails the next one
                // with the "too low" message.
                if (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8)) {
                    if (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional >= 10)) {
                        // nexus comes from the world map data; 0 or less means no event and the
                        // spell stops.
                        if (TvduModVariables.MapVariables.get(world).nexus >= 1) {
                            // The 55000 cost is only checked here and is deducted at the end. A
                            // failure in any later check leaves magic untouched.
                            if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 55000) {
                                if (world instanceof Level _level) {
                                    // The cast sound plays once the magic check passes, even when
                                    // a later bowl, pentagram or item check fails. The server
                                    // plays it to nearby players; the client plays it only
                                    // locally.
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
                                    } else {
                                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
                                    }
                                }
                                // bowlofblood is read as a boolean from the entity's persistent
                                // NBT, and a missing key reads as false.
                                if ((entity.getPersistentData().m_128471_("bowlofblood"))) {
                                    // The pentagram must occupy the block at the cast coordinates
                                    // themselves, which the failure message describes as under the
                                    // caster.
                                    if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == TvduModBlocks.PENTAGRAM.get()) {
                                        // Items are checked in the order doppelganger, Tessa,
                                        // Bennett. A player missing several items is told only
                                        // about the first one missing.
                                        if (hasEntityInInventory(entity, new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get()))) {
                                            if (hasEntityInInventory(entity, new ItemStack(TvduModItems.TESSA_BLOOD_TABLET.get()))) {
                                                if (hasEntityInInventory(entity, new ItemStack(TvduModItems.BENNETT_BLOOD.get()))) {
                                                    // Each removal is limited to one matching item and
                                                    // matches by item type only. Since all three items
                                                    // were just confirmed, exactly one of each is taken.
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(TvduModItems.BENNETT_BLOOD.get());
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get());
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
                                                    }
                                                    if (entity instanceof Player _player) {
                                                        ItemStack _stktoremove = new ItemStack(TvduModItems.TESSA_BLOOD_TABLET.get());
                                                        _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
                                                    }
                                                    // magiccurrent cannot go negative here because at
                                                    // least 55000 was confirmed at the start of this
                                                    // branch.
                                                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                                                        capability.magiccurrent -= 55000;
                                                        capability.markSyncDirty();
                                                    });
                                                    // Neither NexusRituals.consume nor the purge returns
                                                    // anything that is checked, so the particles and
                                                    // broadcast always follow.
                                                    NexusRituals.consume(entity);
                                                    OthersidePurgingProcedure.execute(world, x, y, z);
                                                    // Particles are spawned only on a ServerLevel: 100
                                                    // of them, spread 3 horizontally and 0.1 vertically,
                                                    // at speed 1.
                                                    if (world instanceof ServerLevel _level)
                                                        _level.m_8767_(ParticleTypes.f_123778_, x, y, z, 100, 3, 0.1, 3, 1);
                                                    if (world instanceof ServerLevel _level)
                                                        _level.m_8767_(ParticleTypes.f_123796_, x, y, z, 100, 3, 0.1, 3, 1);
                                                    // The loop walks a copy of the level's player list,
                                                    // so every player in this level gets the line, not
                                                    // only the caster.
                                                    for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
                                                        if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
                                                            _player.m_5661_(Localization.component("\u00A74The power of nature feels off........"), false);
                                                    }
                                                    // Flags the world's map variables for sync after the
                                                    // ritual's calls have run.
                                                    TvduModVariables.MapVariables.get(world).markSyncDirty();
                                                } else {
                                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                                        _player.m_5661_(Localization.component("\u00A74You need Bennett blood....."), false);
                                                }
                                            } else {
                                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                                    _player.m_5661_(Localization.component("\u00A74You need Tessa's blood....."), false);
                                            }
                                        } else {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                                _player.m_5661_(Localization.component("\u00A74You need doppelgangerr blood....."), false);
                                        }
                                    } else {
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                            _player.m_5661_(Localization.component("\u00A74Place a pentagram under yourself....."), false);
                                    }
                                } else {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                        _player.m_5661_(Localization.component("\u00A74At least one bowl of blood is needed....."), false);
                                }
                            } else {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                    _player.m_5661_(Localization.component("\u00A74You need 55k magic to perform this spell....."), false);
                            }
                        } else {
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                _player.m_5661_(Localization.component("\u00A74There is no nexus event present......"), false);
                        }
                    } else {
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Localization.component("\u00A74Your traditional level is simply too low......"), false);
                    }
                } else {
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Localization.component("\u00A74This spell is too complex for you......"), false);
                }
            }
        } else {
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Localization.component("\u00A74The otherside doesn't exists..."), false);
        }
    }

    // Searches main inventory, armor and offhand for a non-empty stack of the same item
    private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
        // Non-players always get false. For them the first item check fails, and its message is
        // then skipped because it is sent only to players.
        if (!(entity instanceof Player _player))
            return false;
        Inventory _inv = _player.m_150109_();
        List<NonNullList<ItemStack>> _items = ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_);
        for (List<ItemStack> _slots : _items) {
            for (ItemStack _is : _slots) {
                // The empty check skips empty slots. Matching compares only the item, so the count
                // and NBT of the probe stack don't matter.
                if (!_is.m_41619_() && ItemStack.m_41656_(_is, itemstack))
                    return true;
            }
        }
        return false;
    }
}
