/*
 * Turns a DAYLIGHT_RING and one Blocks.f_50184_ into a DAYLIGHT_NECKLACE at a cost of 25
 * magiccurrent. After the CastingEffects and ExpressionCasting gates, a single combined test
 * decides everything. When it passes, the sound, mana cost, particles, ingredient removal and
 * reward follow in that order. hasEntityInInventory returns false for anything but a Player, so
 * only players can complete the cast.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class PhasmatosNullusMonileSolareProcedure {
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
		// Every clause must hold: magiccurrent of at least 25, world.m_46861_ true at the cast
		// block, m_46461_ true on a Level (any other accessor counts as false), and both
		// ingredients present. A caster with 24 magic gets nothing, not even the sound.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 25
				&& world.m_46861_(BlockPos.m_274561_(x, y, z)) && ((world instanceof Level _level) ? _level.m_46461_() : false)) && (hasEntityInInventory(entity, new ItemStack((TvduModItems.DAYLIGHT_RING.get()))) && hasEntityInInventory(entity, new ItemStack(Blocks.f_50184_)))) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_())
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, (float) 1, (float) 1);
				else
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// Within ifPresent the capability exists, so the orElse read returns that same
				// object and the cost lands exactly, 30 becoming 5.
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 25;
				capability.markSyncDirty();
			});
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 20, 0.3, 1.6, 0.3, 1);
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack((TvduModItems.DAYLIGHT_RING.get()));
				// Removes at most one item whose m_41720_ is the same object as the ring's, also
				// passing the player's f_36095_.m_39730_() container to the removal call.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack(Blocks.f_50184_);
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack((TvduModItems.DAYLIGHT_NECKLACE.get())).m_41777_();
				_setstack.m_41764_(1);
				// The necklace stack has count 1; giveItemToPlayer adds it to the inventory and
				// drops it if there is no room.
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}

	private static boolean hasEntityInInventory(Entity _ent, ItemStack stack) {
		if (_ent instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			// Checks f_35974_, f_35975_ and f_35976_ in order and returns on the first non-empty
			// stack that ItemStack.m_41656_ matches with the probe.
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
