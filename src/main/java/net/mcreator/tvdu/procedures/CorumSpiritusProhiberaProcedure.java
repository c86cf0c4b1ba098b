/*
 * Casts a three-word dark spell at the player whose string id is stored in the "owner" tag of the
 * caster's main-hand item. A ready cooldown is restarted first. The caster then needs 150 magic,
 * dark level 6 and witch level 2 (each level waived by expression casting), the CANDLE effect and
 * a main-hand item tagged forge:blood; failing these produces no message. The persistent flags
 * amyth, skeleton and wither must also be set, or a hint is shown. For each owner found with zero
 * magic immunity, the caster pays 150 magic and one of the held item, and the owner may be harmed
 * now and again 20 ticks later. The chant lines go out 20 ticks apart through nested
 * SpellCleanup.schedule calls.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.DiscreetDamage;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class CorumSpiritusProhiberaProcedure
{

 public static void execute(LevelAccessor world, double x, double y, double z, Entity entity)
 {
  if (CastingEffects.blocked(entity))
   return;
  CastingEffects.animate(entity, false);
  if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
   return;
  if (entity == null)
  {
   return;
  }
  String spell = "";
  // The spell name is the key passed to SpellCooldowns and is also the persistent-data key read
  // for the cooldown message.
  spell = "corumspiritus";
  if (SpellCooldowns.countdownReady(entity, spell))
  {
   // The 100-tick cooldown starts before any requirement is checked, so a cast that fails the
   // checks below still waits out the cooldown.
   SpellCooldowns.countdownStart(entity, spell, 100);
   // A LivingEntity is needed both for the CANDLE effect and for reading the main-hand item; any
   // other entity fails silently.
   if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
     .orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent >= 150 && (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
     .orElseGet(TvduModVariables.PlayerVariables::new).witchleveldark >= 6) && (ExpressionCasting.enabled(entity) || entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
     .orElseGet(TvduModVariables.PlayerVariables::new).witchlevel >= 2) && (entity instanceof LivingEntity _livEnt23 && _livEnt23.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get()) && ((entity instanceof LivingEntity _livEnt24 ? _livEnt24.m_21205_() : ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))))
   {
    // Missing amyth gives the crystal message; missing skeleton or missing wither both give the
    // same skull message.
    if (entity.getPersistentData().m_128471_("amyth"))
    {
     if (entity.getPersistentData().m_128471_("skeleton"))
     {
      if (entity.getPersistentData().m_128471_("wither"))
      {
       // Walks a snapshot copy of the world's player list, looking for the player whose string id
       // equals the held item's "owner" tag.
       for (Entity entityiterator : new ArrayList<>(world.m_6907_()))
       {
        // An owner with any nonzero magicimmunity is skipped entirely: no cost, no item loss, no
        // harm.
        if (entityiterator.m_20149_().equals(((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128461_("owner")) && entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES)
          .orElseGet(TvduModVariables.PlayerVariables::new).magicimmunity == 0)
        {
         entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
          // For example, 400 magic leaves 250.
          capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent - 150;
          capability.markSyncDirty();
         });
         if (entity instanceof Player _player)
          _player.m_150109_().m_36022_((stack) -> ((entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21205_() : ItemStack.f_41583_)).m_41720_() == stack.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
         // An owner with vampire above 3 or psychic above 1 still costs the caster magic and the
         // item, but takes no harm.
         if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES)
           .orElseGet(TvduModVariables.PlayerVariables::new).vampire <= 3 && entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES)
           .orElseGet(TvduModVariables.PlayerVariables::new).psychic <= 1)
         {
          // The effect lasts 10 ticks. Its amplifier is the caster's dark level cut to an int (6.0
          // gives 6), and it is neither ambient nor visible.
          if (entityiterator instanceof LivingEntity _entity && !(_entity.m_9236_().m_5776_()))
           DiscreetDamage.harm((LivingEntity) _entity, new MobEffectInstance(MobEffects.f_19602_, 10, (int) entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
             .orElseGet(TvduModVariables.PlayerVariables::new).witchleveldark, false, false));
          // The second dose comes 20 ticks later and rereads the caster's dark level at that time.
          SpellCleanup.schedule(entity, 20, () -> {
           if (entityiterator instanceof LivingEntity _entity && !(_entity.m_9236_().m_5776_()))
            DiscreetDamage.harm((LivingEntity) _entity, new MobEffectInstance(MobEffects.f_19602_, 10, (int) entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
              .orElseGet(TvduModVariables.PlayerVariables::new).witchleveldark, false, false));
          });
         }
        }
       }
       {
        Vec3 _center = new Vec3(x, y, z);
        // Gathers every entity in a cube reaching 4.5 blocks from the cast point on each axis,
        // nearest first by squared distance. Only the players among them receive the line.
        List<Entity> _entfound = world
          .m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5),
            e -> true)
          .stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
        for (Entity entityiterator : _entfound)
        {
         if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
          _player.m_5661_(Localization.format("<%s>Corum...", entity.m_5446_().getString()), (false));
        }
       }
       // On the server the sound goes to nearby players; on the client it plays locally.
       if (world instanceof Level _level)
       {
        if (!_level.m_5776_())
        {
         _level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
        } else
        {
         _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
        }
       }
       // Timeline: "Corum" now, "Spiritus" at 20 ticks and "Prohibera" at 40 ticks, each with its
       // own sound. The chant runs whether or not an owner was found.
       SpellCleanup.schedule(entity, 20, () -> {
        if (world instanceof Level _level)
        {
         if (!_level.m_5776_())
         {
          _level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
         } else
         {
          _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
         }
        }
        {
         Vec3 _center = new Vec3(x, y, z);
         List<Entity> _entfound = world
           .m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5),
             e -> true)
           .stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
         for (Entity entityiterator : _entfound)
         {
          if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
           _player.m_5661_(Localization.format("<%s>Spiritus...", entity.m_5446_().getString()), (false));
         }
        }
        // Nested inside the first delay, so it fires 20 ticks after "Spiritus".
        SpellCleanup.schedule(entity, 20, () -> {
         if (world instanceof Level _level)
         {
          if (!_level.m_5776_())
          {
           _level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
          } else
          {
           _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
          }
         }
         {
          Vec3 _center = new Vec3(x, y, z);
          List<Entity> _entfound = world
            .m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5),
              e -> true)
            .stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
          for (Entity entityiterator : _entfound)
          {
           if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
            _player.m_5661_(Localization.format("<%s>Prohibera...", entity.m_5446_().getString()), (false));
          }
         }
        });
       });
      } else
      {
       if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
        _player.m_5661_(Localization.component("\u00a74Infused skull neds to be placed....."), (false));
      }
     } else
     {
      if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
       _player.m_5661_(Localization.component("\u00a74Infused skull neds to be placed....."), (false));
     }
    } else
    {
     if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
      _player.m_5661_(Localization.component("\u00a74The crystal cluster is missing....."), (false));
    }
   }
  } else
  {
   // The value stored under the spell key is divided by 20 and printed without decimals; for
   // example, 57 gives 2.85, shown as "3".
   if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
    _player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)), (false));
  }
 }

}
