/*
 * Turns a stack of one block into the next block of a fixed chain for 100 magic. Blocks.f_50069_
 * becomes Blocks.f_50652_, f_50652_ becomes f_49994_, and f_49994_ becomes f_49992_. execute first
 * goes through CastingEffects and ExpressionCasting, then tests magiccurrent in the
 * TvduModVariables capability once. It then picks at most one step, based on the stack that
 * m_21205_ returns. That step plays tvdu:spell_casted, gives the player the new block in the same
 * count, removes that many of the old block and takes 100 from magiccurrent.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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

public class PhasmatosRaptreProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// When intercept returns true the cast stops here. The callback it receives re-enters
		// execute from the top, so blocked and animate run again on that path.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		// Each branch swaps the held block stack for the next block in the chain.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 100) {
			// The 100 cost is tested once, above, and reads a fresh PlayerVariables when the
			// capability is missing. With magiccurrent 250, two casts pass (leaving 150, then 50),
			// and a third does nothing and shows no message.
			if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50069_.m_5456_()) {
				if (world instanceof Level _level) {
					// Branching on m_5776_ means each side runs only one of the two sound calls.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
								1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
				{
					// The give and remove steps act only on a Player; any other entity still gets
					// the sound and pays the 100 below.
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Blocks.f_50652_).m_41777_();
						// The new stack takes the count that m_41613_ reads off the matched stack,
						// so a stack of 12 yields 12 of the next block.
						_setstack.m_41764_((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41613_());
						// ItemHandlerHelper.giveItemToPlayer inserts into the player's inventory
						// and drops whatever does not fit into the world.
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
				{
					if (entity instanceof Player _player) {
						ItemStack _stktoremove = new ItemStack(Blocks.f_50069_);
						// The predicate compares only m_41720_ values, so other data on a stack
						// does not affect which stacks match the old block.
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(),
								(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41613_(), _player.f_36095_.m_39730_());
					}
				}
				// The lambda runs only when the capability is present and rereads magiccurrent
				// inside it. markSyncDirty flags the lowered value for syncing.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
							.orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 100);
					capability.markSyncDirty();
				});
			} else if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50652_.m_5456_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
								1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
				{
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Blocks.f_49994_).m_41777_();
						_setstack.m_41764_((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41613_());
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
				{
					if (entity instanceof Player _player) {
						ItemStack _stktoremove = new ItemStack(Blocks.f_50652_);
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(),
								(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41613_(), _player.f_36095_.m_39730_());
					}
				}
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
							.orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 100);
					capability.markSyncDirty();
				});
			} else if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == Blocks.f_49994_.m_5456_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
								1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
				{
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Blocks.f_49992_).m_41777_();
						_setstack.m_41764_((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41613_());
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
				{
					if (entity instanceof Player _player) {
						ItemStack _stktoremove = new ItemStack(Blocks.f_49994_);
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(),
								(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41613_(), _player.f_36095_.m_39730_());
					}
				}
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
							.orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 100);
					capability.markSyncDirty();
				});
			}
		}
	}
}
