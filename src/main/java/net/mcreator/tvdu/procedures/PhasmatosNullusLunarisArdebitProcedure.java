/*
 * Spell that, for 25 magic at night under open sky and moon phase 0, turns one of each of two
 * required vanilla items into a moonlight ring. execute checks blocking, animates and offers the
 * cast to ExpressionCasting before testing the conditions. It uses hasEntityInInventory to confirm
 * both items are present. On success it plays a sound, lowers magiccurrent and flags it for sync,
 * spawns particles, removes one of each item and gives the ring.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.CastingEffects;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class PhasmatosNullusLunarisArdebitProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The intercept runs after the animation, and a replay calls execute again, which repeats
		// the blocked check and the animation.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		// Only works at night under open sky with moon phase 0
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 25
				&& (world.m_46861_(BlockPos.m_274561_(x, y, z)) && (world instanceof Level _lvl && _lvl.m_46461_()) == false
						&& world.m_6042_().m_63936_(world.m_8044_()) == 0
						&& hasEntityInInventory(entity, new ItemStack(Blocks.f_50723_))
						&& hasEntityInInventory(entity, new ItemStack(Items.f_42416_)))) {
			// A world that is not a Level counts as not daytime, because the day test is false for
			// it. A failed condition returns silently with nothing spent.
			if (world instanceof Level _level) {
				if (!_level.m_5776_())
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
				else
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
							SoundSource.PLAYERS, 1, 1, false);
			}
			(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
					.orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 25);
			// The lowered magic is flagged for sync.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> capability.markSyncDirty());
			// Five particles in a column spread 0.3 wide and 1.6 tall, server only.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 5, 0.3, 1.6, 0.3, 1);
			// Removal matches by item type anywhere in the inventory and crafting grid, capped at
			// one item. Non-players pay the magic but get no item changes.
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack(Items.f_42416_);
				_player.m_150109_()
						.m_36022_((p) -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1,
								_player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack(Blocks.f_50723_);
				_player.m_150109_()
						.m_36022_((p) -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1,
								_player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				// giveItemToPlayer drops the ring into the world when the inventory cannot hold
				// it.
				ItemStack _setstack = new ItemStack(TvduModItems.MOONLIGHT_RING.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}

	/**
	 * Only players can pass this check. It scans the main, armor and offhand lists and returns on
	 * the first non-empty matching stack, so a count of one is enough.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			List<NonNullList<ItemStack>> combined = ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_);
			for (List<ItemStack> item : combined) {
				for (ItemStack stack : item) {
					if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
