/*
 * Turns the clicked block into a summoned mob when the user holds a player heart in the main hand
 * and is either at witch level 4 or higher, or a muse. One heart is taken, the block is destroyed
 * without drops, particles appear and the mob spawns with no velocity. A user who holds the heart
 * but meets neither condition is told why.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class HumanoidMudGolemOnBlockRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// OthersideSystem.magicBlocked is checked first, so a blocked user gets no messages at
		// all.
		if (entity != null && OthersideSystem.magicBlocked(entity))
			return;
		if (entity == null)
			return;
		// Only the item type in the main hand is compared; a user with nothing in hand gets the
		// empty stack, which does not match.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.PLAYER_HEART.get()) {
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevel >= 4) {
				{
					ItemStack _stktoremove = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
					// The call removes up to one item of the same type from anywhere in the
					// player's inventory, not necessarily from the main hand. Only players pay
					// this cost.
					if (entity instanceof Player _player)
						_player.m_150109_().m_36022_(stackInSlot -> _stktoremove.m_41720_() == stackInSlot.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
				}
				world.m_46961_(BlockPos.m_274561_(x, y, z), false);
				{
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 10, 0.5, 1.8, 0.5, 0);
				}
				{
					if (world instanceof ServerLevel _serverLevel) {
						// The mob spawns at the block's position with the MOB_SUMMONED reason. If
						// spawning returns null, the velocity reset is skipped.
						Entity entityToSpawn = EntityType.f_20492_.m_262496_(_serverLevel, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_20334_(0, 0, 0);
						}
					}
				}
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).muse) {
				{
					ItemStack _stktoremove = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
					if (entity instanceof Player _player)
						_player.m_150109_().m_36022_(stackInSlot -> _stktoremove.m_41720_() == stackInSlot.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
				}
				world.m_46961_(BlockPos.m_274561_(x, y, z), false);
				{
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 10, 0.5, 1.8, 0.5, 0);
				}
				{
					if (world instanceof ServerLevel _serverLevel) {
						Entity entityToSpawn = EntityType.f_20492_.m_262496_(_serverLevel, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_20334_(0, 0, 0);
						}
					}
				}
			} else {
				{
					// This branch is reached only when the level is below 4 and the user is not a
					// muse, so both checks fail and both messages are always sent.
					if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevel >= 4) {
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You are not at level 4 or greater..."), false);
					}
				}
				{
					if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).muse) {
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You are not a muse..."), false);
					}
				}
			}
		}
	}
}
