/*
 * Marks an entity as psychic with a fresh random maximum energy, opens the bloodline selection
 * menu for server players, then runs StartPlayerInformationProcedure. Unlike the witch and
 * werewolf procedures, it has no started check, so each call rerolls the energy.
 */
package net.mcreator.tvdu.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.world.inventory.SelectBloodlineGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class SelectPsychicProcedure {
	// PROCEDURE: an entity awakens as a Psychic and is shown the bloodline selection screen.

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((TvduModVariables.PlayerVariables capability) -> {
			capability.psychic = (double) 1;
			// Maximum energy is replaced, not added to, with a roll bounded by 10 and 1000, so a
			// second call discards the first result.
			capability.energymax = (double) Mth.m_216271_(RandomSource.m_216327_(), 10, 1000);
			capability.markSyncDirty();
		});
		// Entities that are not server players skip the menu but still reach
		// StartPlayerInformationProcedure below.
		if (entity instanceof ServerPlayer _ent) {
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			NetworkHooks.openScreen((ServerPlayer) entity, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Localization.component("SelectBloodlineGUI");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The menu receives a buffer holding the position built from x, y and z.
					return new SelectBloodlineGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
		StartPlayerInformationProcedure.execute(entity);
	}
}
