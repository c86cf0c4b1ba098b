/*
 * Handles a right-click with this item on the server by editing two world-wide values, nexus and
 * moontype, in TvduModVariables.MapVariables, which every player shares. Sneaking resets both to
 * zero. Otherwise one matching item is taken from a player's inventory, nexus grows by a random
 * amount, and moontype is rerolled. Both branches then print localized labels followed by the
 * current values. Each write marks the saved data for syncing so clients receive the new numbers.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class CompressedMagicRightclickedProcedure
{

 public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack)
 {
  // Null entities and client-side calls stop here, so the shared values change only on the server.
  if (entity == null || world.m_5776_())
  {
   return;
  }
  // Holding shift selects the reset branch; a normal right-click selects the charge branch.
  if (entity.m_6144_())
  {
   {
    double _setval = 0;
    TvduModVariables.MapVariables.get(world).moontype = _setval;
    TvduModVariables.MapVariables.get(world).nexus = _setval;
    TvduModVariables.MapVariables.get(world).markSyncDirty();
   }
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Localization.component("Nexus Expelled"), (false));
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Localization.component("Nexus-"), (false));
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Component.m_237113_(new DecimalFormat("##").format(TvduModVariables.MapVariables.get(world).nexus)), (false));
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Localization.component("Moon-"), (false));
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Component.m_237113_(new DecimalFormat("##").format(TvduModVariables.MapVariables.get(world).moontype)), (false));
  } else
  {
   // Removes at most one unit of the same item type as the used stack. A non-player entity loses
   // nothing but still changes the values.
   if (entity instanceof Player _player)
    _player.m_150109_().m_36022_((stack) -> itemstack.m_41720_() == stack.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
   {
    // The random amount is added to the existing total, so charges accumulate: gains of 6000 and
    // then 9000 give 15000.
    double _setval = TvduModVariables.MapVariables.get(world).nexus + Mth.m_216271_(RandomSource.m_216327_(), 5000, 10000);
    TvduModVariables.MapVariables.get(world).nexus = _setval;
    TvduModVariables.MapVariables.get(world).markSyncDirty();
   }
   {
    // Unlike nexus, moontype is replaced rather than added to, landing between 1 and 4 each time.
    double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
    TvduModVariables.MapVariables.get(world).moontype = _setval;
    TvduModVariables.MapVariables.get(world).markSyncDirty();
   }
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Localization.component("Nexus-"), (false));
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Component.m_237113_(new DecimalFormat("##").format(TvduModVariables.MapVariables.get(world).nexus)), (false));
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Localization.component("Moon-"), (false));
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Component.m_237113_(new DecimalFormat("##").format(TvduModVariables.MapVariables.get(world).moontype)), (false));
  }
 }

}
