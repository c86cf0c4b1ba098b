/*
 * Makes a CONNORS_SPOON through a ritual spell, after the shared CastingEffects and
 * ExpressionCasting hooks. One combined check requires no magic lock, witch level 8 or expression
 * casting, at least 1000 magic, and the CANDLE effect. It also needs both required items in the
 * player's inventory and a SALT_CIRCLE block at the cast position. On success it deducts the
 * magic, removes one of each item, hands over the spoon and plays sound and particles. A failed
 * check produces no message; hasEntityInInventory supplies the item checks.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class ConnorSpoonSpellProcedure
{

 public static void execute(LevelAccessor world, double x, double y, double z, Entity entity)
 {
  // Blocked casters stop before any animation. The animation starts before interception, so it
  // shows whether or not the cast is intercepted.
  if (CastingEffects.blocked(entity))
   return;
  CastingEffects.animate(entity, true);
  // When intercept returns true it takes over this cast, holding a callback that re-runs this
  // method with the same arguments, and nothing below runs now.
  if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
   return;
  if (entity == null)
  {
   return;
  }
  String spell = "";
  // Each capability read falls back to a fresh PlayerVariables if the capability is absent. Only a
  // LivingEntity can pass the CANDLE test.
  if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
    .orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0 && (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
    .orElseGet(TvduModVariables.PlayerVariables::new).witchlevel >= 8) && entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
    .orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent >= 1000 && (entity instanceof LivingEntity _livEnt26 && _livEnt26.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get()) && hasEntityInInventory(entity, new ItemStack(Items.f_42384_))
    && hasEntityInInventory(entity, new ItemStack(Items.f_42416_)) && (world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == TvduModBlocks.SALT_CIRCLE.get()))
  {
   entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
    // The cost comes from a fresh read; for example, 1250 magic leaves 250. The check above keeps
    // the result from going negative.
    capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent - 1000;
    capability.markSyncDirty();
   });
   if (entity instanceof Player _player)
    _player.m_150109_().m_36022_((stack) -> new ItemStack(Items.f_42384_).m_41720_() == stack.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
   if (entity instanceof Player _player)
    _player.m_150109_().m_36022_((stack) -> new ItemStack(Items.f_42416_).m_41720_() == stack.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
   if (entity instanceof Player _player)
   {
    // giveItemToPlayer inserts the spoon into the inventory and drops it in the world when there
    // is no room.
    ItemStack _setstack = (new ItemStack(TvduModItems.CONNORS_SPOON.get())).m_41777_();
    _setstack.m_41764_(1);
    ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
   }
   if (world instanceof Level _level)
   {
    // The server plays the sound to nearby players; the client branch plays it only locally.
    if (!_level.m_5776_())
    {
     _level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
    } else
    {
     _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1, false);
    }
   }
   if (world instanceof ServerLevel _level)
    _level.m_8767_(ParticleTypes.f_175829_, x, y, z, 100, 0.5, 1, 0.5, 1);
  }
 }

 /**
  * Scans the player's three inventory stack lists for a non-empty stack matching the probe stack;
  * non-players get false.
  */
 private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack)
 {
  if (entity instanceof Player _player)
  {
   Inventory _inv = _player.m_150109_();
   ImmutableList<List<ItemStack>> _items = ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_);
   for (List<ItemStack> _liststack : _items)
   {
    for (ItemStack _stack : _liststack)
    {
     if (!_stack.m_41619_() && ItemStack.m_41656_(_stack, itemstack))
      return true;
    }
   }
  }
  return false;
 }

}
