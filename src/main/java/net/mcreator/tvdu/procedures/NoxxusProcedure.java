/*
 * Turns one bottle of blood and one Items.f_42401_ into a single SANGUINUM_KNOT at a cost of 25
 * magic. execute first passes the shared CastingEffects and ExpressionCasting gates, then reads
 * the caster's PLAYER_VARIABLES capability and uses hasEntityInInventory to confirm both
 * ingredients. If every requirement holds it plays the cast sound, deducts the magic, spawns
 * particles, removes the ingredients and hands over the result. If any requirement fails it
 * returns silently, after the animation has already been triggered.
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

public class NoxxusProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercept returns true the cast stops here. The lambda it receives calls execute
		// again with the same arguments, so that later run goes through every check from the top.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		boolean correct = false;
		double xlook = 0;
		double ylook = 0;
		double zlook = 0;
		double Llook = 0;
		// Capability reads use orElseGet with a new PlayerVariables, so an entity without the
		// capability is judged on a fresh default object, while the ifPresent writes below do
		// nothing for it. hasEntityInInventory returns true only for a Player, so no other entity
		// passes this test.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 25
				&& (ExpressionCasting.enabled(entity)
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3)
				&& hasEntityInInventory(entity, new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get()))
				&& hasEntityInInventory(entity, new ItemStack(Items.f_42401_)))) {
			if (world instanceof Level levelLevel) {
				if (!levelLevel.m_5776_()) {
					levelLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS,
							(float) 1, (float) 1);
				} else {
					levelLevel.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
				}
			}
			{
				// The new value is computed from a fresh reading before it is stored. With 40
				// magic the caster is left at 15, too little for a second cast.
				final double _varNewValue = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent) - 25;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = _varNewValue;
					capability.markSyncDirty();
				});
			}
			if (world instanceof ServerLevel _serverLevel)
				_serverLevel.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 5, 0.3, 1.6, 0.3, 1);
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get());
				// Removes one item, using the count 1 passed to m_36022_. The predicate compares
				// only the m_41720_ results of the two stacks, so nothing else on the stack is
				// considered.
				_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(Items.f_42401_);
				_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof Player _player) {
				// Forge's giveItemToPlayer puts the knot into the inventory and drops it in the
				// world if it does not fit.
				ItemStack _setstack = (new ItemStack(TvduModItems.SANGUINUM_KNOT.get())).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}

	// Searches the main, armour and offhand compartments for a matching item.
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		// Any non-player entity is reported as not holding the item.
		if (entity instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			List<List<ItemStack>> allInventories = ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_);
			for (List<ItemStack> inventory : allInventories) {
				for (ItemStack stack : inventory) {
					// Empty stacks are skipped before comparing, and the first match in any of the
					// three lists ends the search.
					if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack))
						return true;
				}
			}
		}
		return false;
	}
}
