/*
 * Casts the "idoti" spell, which trades one each of two required block items and 100 magic for one
 * HUMANOID_MUD_GOLEM item. The shared CastingEffects hooks run first, and ExpressionCasting may
 * then take the cast over. After that the "idoti" cooldown, a magiclock of 0 and at least 100
 * magic are checked in turn. hasEntityInInventory decides whether the exchange happens. On success
 * the capability change is flagged with markSyncDirty, and particles, a sound and a chat line to
 * nearby players follow. While the cooldown runs, the caster only gets a cooldown message.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class IdotiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The callback re-enters execute. When intercept returns true this call stops, and any
		// replay runs blocked and animate again.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// The null check comes after blocked, animate and intercept, so those three receive a null
		// entity as-is.
		if (entity == null)
			return;
		if (SpellCooldowns.countdownReady(entity, "idoti")) {
			// Any magiclock other than exactly 0 ends the cast silently: no message, and no
			// cooldown is started.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0) {
				// The countdown starts before the magic and item checks, so an attempt that fails
				// those still uses up the cooldown. The fixed message below reads 100 as 5
				// seconds.
				SpellCooldowns.countdownStart(entity, "idoti", (100));
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent >= (100))) {
					// Both item kinds are checked before any removal, so items are taken only when
					// both are present.
					if (hasEntityInInventory(entity, new ItemStack(Blocks.f_220864_)) && hasEntityInInventory(entity, new ItemStack(Blocks.f_50129_))) {
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(Blocks.f_220864_);
							// The predicate matches stacks by item identity only (m_41720_
							// compared with ==), and the count argument is 1.
							_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
						}
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(Blocks.f_50129_);
							_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
						}
						if (entity instanceof Player _player) {
							// The stack is forced to a count of 1 and handed to
							// ItemHandlerHelper.giveItemToPlayer, which drops it in the world when
							// the inventory cannot hold it.
							ItemStack _stktoadd = new ItemStack((ItemLike) TvduModBlocks.HUMANOID_MUD_GOLEM.get()).m_41777_();
							_stktoadd.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
						}
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							// The new value comes from a fresh capability read minus 100, so 250
							// magic becomes 150.
							capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent - (100);
							capability.markSyncDirty();
						});
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 25, 0.3, 1.9, 0.3, 0);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
							}
						}
						{
							Vec3 _center = new Vec3(x, y, z);
							// Entities in the box built from the cast point and m_82400_(4.5) are
							// visited in ascending m_20238_ order. Each Player among them gets a
							// line prefixed with the caster's m_5446_ string.
							for (Entity currentEntity : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((4.5)), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
									.toList()) {
								if (currentEntity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.format("<%s>Idoti ati ere dapo pelu idan mi", entity.m_5446_().getString()), false);
							}
						}
					}
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("This spell is on cooldown, wait 5 seconds after casting this..."), false);
		}
	}

	/**
	 * Scans the inventory lists f_35974_, f_35975_ and f_35976_ and returns true at the first
	 * non-empty stack that ItemStack.m_41656_ matches. A non-player always gets false.
	 */
	private static boolean hasEntityInInventory(Entity _ent, ItemStack itemstack) {
		if (_ent instanceof Player _player) {
			Inventory _inv = _player.m_150109_();
			List<NonNullList<ItemStack>> _lstc = ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_);
			for (List<ItemStack> _lst : _lstc)
				for (ItemStack stack : _lst)
					if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack))
						return true;
		}
		return false;
	}
}
