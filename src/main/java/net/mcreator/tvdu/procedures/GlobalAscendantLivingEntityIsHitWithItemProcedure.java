/*
 * Runs a fixed chain of checks, and the first one that fails sends the attacker a chat line and
 * stops. The item must be powered, the world nexus must be at least 1, the attacker must have 1500
 * magic, and the attacker must carry twin blood and Bennett blood. When all pass and the target is
 * not flagged dead, particles burst at the hit spot and the nexus and the attacker's magic are
 * spent. The target's pwprisoner flag and dimension are then toggled: outside the prison world it
 * is flagged and moved there, and inside it the flag is cleared and it is moved to the overworld.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.init.TvduModEnchantments;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

// Hitting a living target with a powered item, given a nexus, 1500 magic, twin blood and Bennett
// blood, sends the target to the prison world, or back to the overworld if already there.
public class GlobalAscendantLivingEntityIsHitWithItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		// Both entities are needed; a null in either ends the hit with no message.
		if (entity == null || sourceentity == null)
			return;
		// An enchantment level of 0 means the stack does not carry the powered enchantment.
		if (EnchantmentHelper.m_44843_(TvduModEnchantments.POWERED.get(), itemstack) == 0) {
			// Each failure message is sent only on the server side, so the player sees it once.
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("This item needs to be powered..."), false);
		} else if (!(TvduModVariables.MapVariables.get(world).nexus >= 1)) {
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("You need a nexus..."), false);
		} else if (!(sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 1500)) {
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("You need 1500 magic..."), false);
		} else if (!hasEntityInInventory(sourceentity, new ItemStack(TvduModItems.TWIN_BLOOD.get()))) {
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Your'e missing twin blood..."), false);
		} else if (!hasEntityInInventory(sourceentity, new ItemStack(TvduModItems.BENNETT_BLOOD.get()))) {
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Your'e missing Bennett blood..."), false);
		} else if (!entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).dead) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_175829_, x, y, z, 100, 3, 3, 3, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_175828_, x, y, z, 100, 3, 3, 3, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 100, 3, 3, 3, 1);
			// The nexus is consumed inside ifPresent, so it is spent only when the attacker
			// carries the capability.
			sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				NexusRituals.consume(world);
				// Magic is read again through the capability and reduced by 1500, for example 2000
				// becomes 500.
				capability.magiccurrent = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
						.orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 1500;
				capability.markSyncDirty();
			});
			// Compares the target's current dimension key with the key built from
			// tvdu:prison_world to choose the direction.
			if (entity.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:prison_world"))) {
				// The flag is set on any target that carries the capability, but only a
				// ServerPlayer is moved below.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.pwprisoner = true;
					capability.markSyncDirty();
				});
				if (entity instanceof ServerPlayer _player) {
					if (!_player.m_9236_().m_5776_()) {
						ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:prison_world"));
						if (_player.m_9236_().m_46472_() == destinationType)
							return;
						ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
						// If the prison level cannot be found, nothing is moved, but the magic,
						// the nexus and the flag change above have already taken effect.
						if (nextLevel != null) {
							_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
							// The player keeps the same coordinates and rotation in the new
							// dimension.
							_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
							// After the level change, the abilities and each active effect are
							// sent again so the client matches the server.
							_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
							for (MobEffectInstance _effectinstance : _player.m_21220_())
								_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
							_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
						}
					}
				}
			} else {
				// Return path: the flag is cleared first, then a ServerPlayer is moved back to the
				// overworld.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.pwprisoner = false;
					capability.markSyncDirty();
				});
				if (entity instanceof ServerPlayer _player) {
					if (!_player.m_9236_().m_5776_()) {
						ResourceKey<Level> destinationType = Level.f_46428_;
						if (_player.m_9236_().m_46472_() == destinationType)
							return;
						ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
						if (nextLevel != null) {
							_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
							_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
							_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
							for (MobEffectInstance _effectinstance : _player.m_21220_())
								_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
							_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
						}
					}
				}
			}
		}
	}

	/**
	 * Searches the main, armor and offhand lists of a player's inventory for any non-empty stack
	 * of the same item; count does not matter, so one item is enough. Non-players always give
	 * false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player _plr)
			return ImmutableList.of(_plr.m_150109_().f_35974_, _plr.m_150109_().f_35975_, _plr.m_150109_().f_35976_).stream().flatMap(List::stream)
					.anyMatch(stack -> (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack)));
		return false;
	}
}
