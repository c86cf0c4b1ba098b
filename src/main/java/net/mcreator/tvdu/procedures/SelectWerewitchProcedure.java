/*
 * Makes an entity a werewitch by setting the witch value to 2 and the werewolf value to 1, with a
 * random fur colour and venom type. It opens the bloodline selection menu for server players and
 * runs StartPlayerInformationProcedure, and only then sets magic regeneration and raises maximum
 * magic. There is no started check, so repeated calls reroll appearance and stack further magic
 * bonuses.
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

public class SelectWerewitchProcedure {
	// PROCEDURE: an entity awakens as a Werewitch and is shown the bloodline selection screen.

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((TvduModVariables.PlayerVariables capability) -> {
			capability.witch = (double) 2;
			capability.werewolf = (double) 1;
			// Fur colour and venom type are drawn independently, each with bounds 1 and 7.
			capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
			capability.venomtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
			capability.markSyncDirty();
		});
		if (entity instanceof ServerPlayer _ent) {
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			NetworkHooks.openScreen((ServerPlayer) entity, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Localization.component("SelectBloodlineGUI");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					return new SelectBloodlineGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
		// This runs before the magic block below, so it sees the magic values from before this
		// call's bonus.
		StartPlayerInformationProcedure.execute(entity);
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((TvduModVariables.PlayerVariables capability) -> {
			// Regeneration is overwritten with 0.5 while maximum magic grows; for example, 200
			// plus a roll of 150 gives 350.
			capability.magicregen = (double) 0.5;
			capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
					+ Mth.m_216271_(RandomSource.m_216327_(), 100, 350);
			capability.markSyncDirty();
		});
	}
}
