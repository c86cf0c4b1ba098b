/*
 * Makes a server player a witch with a fixed magic regeneration and a random maximum-magic bonus,
 * runs StartPlayerInformationProcedure and BloodlineUnknownProcedure, then opens the character
 * sheet menu. The normal entry point acts only on players not yet started; the administrative one
 * skips that check.
 */
package net.mcreator.tvdu.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.world.inventory.DUPESHEETMenu;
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

public class SelectWitchProcedure {
	// PROCEDURE: an entity awakens as a Witch and is shown the character sheet.

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(world, x, y, z, entity, false);
	}

	/**
	 * Each administrative call adds another bonus on top of the current maximum, so two calls add
	 * two separate rolls.
	 */
	public static void executeAdministrative(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(world, x, y, z, entity, true);
	}

	private static void execute(LevelAccessor world, double x, double y, double z, Entity entity, boolean administrative) {
		if (entity instanceof ServerPlayer && (administrative
				|| !entity.getCapability(TvduModVariables.PLAYER_VARIABLES).map(capability -> capability.started).orElse(true))) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((TvduModVariables.PlayerVariables capability) -> {
				capability.witch = (double) 1;
				// Regeneration is assigned, which replaces any earlier rate.
				capability.magicregen = (double) 0.05;
				// Reads the current maximum and adds a roll bounded by 50 and 250; for example,
				// 100 plus 120 gives 220.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 50, 250);
				capability.markSyncDirty();
			});
			StartPlayerInformationProcedure.execute(entity);
			// This runs after the witch value is set, so BloodlineUnknownProcedure sees witch 1.
			BloodlineUnknownProcedure.execute(entity);
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				NetworkHooks.openScreen((ServerPlayer) entity, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Localization.component("DUPESHEET");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						return new DUPESHEETMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		}
	}
}
