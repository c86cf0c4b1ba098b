/*
 * Forges a DAYLIGHT_RING from one Items.f_42534_ and one Items.f_42416_, spending 25 magiccurrent.
 * Once CastingEffects and ExpressionCasting let the cast through, one combined test gates the
 * spell sound, the cost, five particles, the removal of both ingredients and the grant of the
 * ring. Non-player casters never pass, because hasEntityInInventory only finds items in a Player's
 * Inventory.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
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
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class PhasmatosNullusSolArdebitProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Wind-up; stop here if casting is blocked.
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// The expression system may take over the cast and re-run it.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null) return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		// Needs 25 or more magiccurrent, m_46861_ at the cast block, m_46461_ on a Level (false
		// for other accessors) and both items. Because && short-circuits, the inventory checks run
		// only once the first three clauses pass.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 25
				&& world.m_46861_(BlockPos.m_274561_(x, y, z)) && ((world instanceof Level _level) ? _level.m_46461_() : false)) && (hasEntityInInventory(entity, new ItemStack(Items.f_42534_)) && hasEntityInInventory(entity, new ItemStack(Items.f_42416_)))) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_())
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, (float) 1, (float) 1);
				else
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// The capability is present here, so reading it again through orElse yields the
				// live value; starting from 25 the caster ends at exactly 0.
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 25;
				capability.markSyncDirty();
			});
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 5, 0.3, 1.6, 0.3, 1);
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack(Items.f_42416_);
				// Takes one item matched by m_41720_ identity, along with the player's
				// f_36095_.m_39730_() container; f_42416_ goes before f_42534_.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack(Items.f_42534_);
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack((TvduModItems.DAYLIGHT_RING.get())).m_41777_();
				_setstack.m_41764_(1);
				// A fresh one-count ring goes to the player through giveItemToPlayer, which drops
				// it at the player when the inventory is full.
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}

	private static boolean hasEntityInInventory(Entity _ent, ItemStack stack) {
		if (_ent instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			// Walks f_35974_, f_35975_ and f_35976_ and stops at the first non-empty stack that
			// ItemStack.m_41656_ pairs with the probe; a non-Player or no match yields false.
			for (List<ItemStack> mainlist : ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_)) {
				for (ItemStack itemstackiterator : mainlist) {
					if (!itemstackiterator.m_41619_() && ItemStack.m_41656_(itemstackiterator, stack))
						return true;
				}
			}
		}
		return false;
	}
}
