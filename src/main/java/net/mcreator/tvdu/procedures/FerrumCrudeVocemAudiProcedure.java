/*
 * Casts a ritual spell that takes 4000 magiccurrent, uses up one knife and one Blocks.f_50310_
 * item from a player's inventory, and gives a HARVEST_KNIFE, with sound and particles. Gates run
 * in order: CastingEffects may block the cast, ExpressionCasting may intercept it and re-run
 * execute later, and SpellCommitment must accept the procedure's name. Only a ServerPlayer
 * continues, and a call made off the server thread is re-queued onto it.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class FerrumCrudeVocemAudiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The callback re-enters execute with the same arguments, so every gate above runs again
		// on that call.
		if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (!net.mcreator.tvdu.grimoire.SpellCommitment.requireProcedure(entity, "FerrumCrudeVocemAudiProcedure"))
			return;
		if (entity == null)
			return;
		if (entity instanceof ServerPlayer player) {
			// When m_18695_ is false, the work is queued on player.f_8924_. At run time the player
			// must still be the one listed under its UUID, with m_213877_ false. The rerun then
			// uses the player's own level and current position instead of the arguments.
			if (!player.f_8924_.m_18695_()) {
				player.f_8924_.execute(() -> {
					if (player.f_8924_.m_6846_().m_11259_(player.m_20148_()) == player && !player.m_213877_())
						execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
				});
				return;
			}
			// HarvestClock is initialized before harvestWindowOpen reads the same MapVariables.
			net.mcreator.tvdu.lifecycle.HarvestClock.initialize(player.f_8924_.m_129783_(), TvduModVariables.MapVariables.get(world));
			// Expression casting waives both witch-level checks. The knife and the f_50310_ item
			// may sit in either hand, and the soil must be directly below the given position. Any
			// failed check does nothing and costs nothing.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
					&& HarvestSystem.harvestWindowOpen(TvduModVariables.MapVariables.get(world))
					&& (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelancestral >= 7)
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 4000
					&& (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 4)
					&& entity instanceof LivingEntity _livEnt20 && _livEnt20.m_21023_(TvduModMobEffects.CANDLE.get())
					&& (((entity instanceof LivingEntity _livEntInv ? _livEntInv.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()
							&& (entity instanceof LivingEntity _livEntInv ? _livEntInv.m_21206_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50310_.m_5456_())
							|| ((entity instanceof LivingEntity _livEntInv ? _livEntInv.m_21205_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50310_.m_5456_()
									&& (entity instanceof LivingEntity _livEntInv ? _livEntInv.m_21206_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()))
					&& (world.m_8055_(BlockPos.m_274561_(x, (y - 1), z))).m_60734_() == TvduModBlocks.CONCECRATED_SOIL.get()) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// The value is re-read and 4000 is subtracted, so 5200 becomes 1200. The check
					// above keeps the result from going below 0.
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 4000;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = (entity instanceof LivingEntity _livEntInv ? _livEntInv.m_21205_() : ItemStack.f_41583_);
					// The predicate matches by item type only, so the one item removed may come
					// from any stack of that type, not necessarily the held stack.
					_player.m_150109_().m_36022_(stackToCheck -> _setstack.m_41720_() == stackToCheck.m_41720_(), 1, _player.f_36095_.m_39730_());
				}
				if (entity instanceof Player _player) {
					ItemStack _setstack = (entity instanceof LivingEntity _livEntInv ? _livEntInv.m_21206_() : ItemStack.f_41583_);
					_player.m_150109_().m_36022_(stackToCheck -> _setstack.m_41720_() == stackToCheck.m_41720_(), 1, _player.f_36095_.m_39730_());
				}
				if (entity instanceof Player _player) {
					{
						ItemStack _setstack = new ItemStack(TvduModItems.HARVEST_KNIFE.get()).m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The named sound plays through the level when m_5776_ is false, and as a
						// local sound otherwise.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_175829_, x, y, z, 100, 0.5, 1, 0.5, 1);
			}
		}
	}
}
