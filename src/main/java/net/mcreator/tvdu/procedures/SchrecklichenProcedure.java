/*
 * Runs a ritual that moves players between the "tvdu:the_garden" dimension and the level keyed by
 * Level.f_46428_. A cast goes ahead only while magiclock is zero. It then passes gates in turn:
 * witch level 2, traditional level 5, 5000 magic and a persistent "bowlofblood" flag, each failure
 * sending its own chat message. With a salt circle block at the cast point, every server player
 * within 2.5 blocks is moved; otherwise only the caster. In both cases one matching item is first
 * taken from the caster, as found by hasEntityInInventory, and particles are spawned.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SchrecklichenProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, true);
		// The callback re-enters execute, so a deferred cast runs the block check and animate
		// again; animate gets true here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) {
			return;
		}
		if (entity == null)
			return;
		// A nonzero magiclock ends the cast with no message. Expression casting bypasses both
		// level gates, but not the magic or blood checks.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
			//LEVEL
			if (!(ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 2)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4This spell is too complex for you......"), false);
				//TRADITIONAL LEVEL
			} else if (!(ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveltraditional >= 5)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4Your traditional level is simply too low......"), false);
				//SPELL USAGE
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 5000) {
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
						}
					}
				}
				// The persistent flag and the inventory item are separate requirements. If the
				// flag is set but no matching item is held, the sound plays and nothing else
				// happens, silently.
				if (entity.getPersistentData().m_128471_("bowlofblood")) {
					// Only the block at the exact cast position decides between group and single
					// mode.
					if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.SALT_CIRCLE.get()) {
						if (hasEntityInInventory((entity), new ItemStack(Blocks.f_50070_))) {
							{
								if (entity instanceof Player _player) {
									ItemStack _setstack = new ItemStack(Blocks.f_50070_);
									// The count argument limits removal to one item. The predicate
									// compares item types only, so any stack of that item
									// qualifies.
									_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
								}
							}
							{
								// Two identical bursts of 100 particles, spread 3 sideways and 0.1
								// vertically around the cast point; they spawn only on a
								// ServerLevel.
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_276452_, x, y, z, 100, 3, 0.1, 3, 1);
							}
							{
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_276452_, x, y, z, 100, 3, 0.1, 3, 1);
							}
							{
								Vec3 _center = new Vec3(x, y, z);
								// Searches a box reaching 2.5 blocks each way, nearest first.
								// Non-player entities are skipped, and each player is moved
								// according to the dimension it is in.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center)))
										.toList();
								for (Entity entityiterator : _entfound) {
									// Each player toggles: outside the garden it goes to the
									// garden; inside, it goes to Level.f_46428_. Coordinates, yaw
									// and pitch are kept, so it lands at the same position in the
									// other dimension.
									if (entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"))) {
										if (entityiterator instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()) {
											ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"));
											// This return leaves execute entirely, not only the
											// loop, so players later in the list would not be
											// handled.
											if (_serverPlayer.m_9236_().m_46472_() == destinationType)
												return;
											// The lookup gives null when the server has no level
											// for the key. The player then stays where it is, with
											// no message.
											ServerLevel nextLevel = _serverPlayer.f_8924_.m_129880_(destinationType);
											if (nextLevel != null) {
												// A game event is sent before the move. Afterwards
												// the player's abilities and each active effect are
												// resent, so the client's view matches the new
												// level, and a level event is sent last.
												_serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
												_serverPlayer.m_8999_(nextLevel, _serverPlayer.m_20185_(), _serverPlayer.m_20186_(), _serverPlayer.m_20189_(), _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
												_serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_serverPlayer.m_150110_()));
												for (MobEffectInstance _effectinstance : _serverPlayer.m_21220_())
													_serverPlayer.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_serverPlayer.m_19879_(), _effectinstance));
												_serverPlayer.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
											}
										}
									} else {
										if (entityiterator instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()) {
											// The reverse direction uses the same lookup, packet
											// order and early return as the trip into the garden.
											ResourceKey<Level> destinationType = Level.f_46428_;
											if (_serverPlayer.m_9236_().m_46472_() == destinationType)
												return;
											ServerLevel nextLevel = _serverPlayer.f_8924_.m_129880_(destinationType);
											if (nextLevel != null) {
												_serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
												_serverPlayer.m_8999_(nextLevel, _serverPlayer.m_20185_(), _serverPlayer.m_20186_(), _serverPlayer.m_20189_(), _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
												_serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_serverPlayer.m_150110_()));
												for (MobEffectInstance _effectinstance : _serverPlayer.m_21220_())
													_serverPlayer.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_serverPlayer.m_19879_(), _effectinstance));
												_serverPlayer.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
											}
										}
									}
								}
							}
						}
					} else {
						// Without a salt circle, only the caster moves. The item cost, particles
						// and toggle rules match the group case.
						if (hasEntityInInventory((entity), new ItemStack(Blocks.f_50070_))) {
							{
								if (entity instanceof Player _player) {
									ItemStack _setstack = new ItemStack(Blocks.f_50070_);
									_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
								}
							}
							{
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_276452_, x, y, z, 100, 3, 0.1, 3, 1);
							}
							{
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_276452_, x, y, z, 100, 3, 0.1, 3, 1);
							}
							// This compares the caster's own dimension, so a caster in the garden
							// is sent out of it and any other caster is sent in.
							if (entity.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"))) {
								if (entity instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()) {
									ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"));
									if (_serverPlayer.m_9236_().m_46472_() == destinationType)
										return;
									ServerLevel nextLevel = _serverPlayer.f_8924_.m_129880_(destinationType);
									if (nextLevel != null) {
										_serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
										_serverPlayer.m_8999_(nextLevel, _serverPlayer.m_20185_(), _serverPlayer.m_20186_(), _serverPlayer.m_20189_(), _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
										_serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_serverPlayer.m_150110_()));
										for (MobEffectInstance _effectinstance : _serverPlayer.m_21220_())
											_serverPlayer.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_serverPlayer.m_19879_(), _effectinstance));
										_serverPlayer.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							} else {
								if (entity instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()) {
									ResourceKey<Level> destinationType = Level.f_46428_;
									if (_serverPlayer.m_9236_().m_46472_() == destinationType)
										return;
									ServerLevel nextLevel = _serverPlayer.f_8924_.m_129880_(destinationType);
									if (nextLevel != null) {
										_serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
										_serverPlayer.m_8999_(nextLevel, _serverPlayer.m_20185_(), _serverPlayer.m_20186_(), _serverPlayer.m_20189_(), _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
										_serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_serverPlayer.m_150110_()));
										for (MobEffectInstance _effectinstance : _serverPlayer.m_21220_())
											_serverPlayer.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_serverPlayer.m_19879_(), _effectinstance));
										_serverPlayer.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							}
						}
					}
				} else {
					// Reached when the persistent flag is false, whatever the inventory holds.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4At least one bowl of blood is needed....."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4You need 5k magic to perform this spell....."), false);
			}
		}
	}

	/**
	 * Reports whether a player holds the sample's item in any of three inventory lists.
	 * Non-players always get false, and empty stacks are skipped. The first match returns at once,
	 * so a single item is enough.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemStackToCheck) {
		if (!(entity instanceof Player _player))
			return false;
		Inventory inventory = _player.m_150109_();
		List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
		for (List<ItemStack> compartment : compartments) {
			for (ItemStack itemStack : compartment) {
				if (!itemStack.m_41619_() && ItemStack.m_41656_(itemStack, itemStackToCheck))
					return true;
			}
		}
		return false;
	}
}
