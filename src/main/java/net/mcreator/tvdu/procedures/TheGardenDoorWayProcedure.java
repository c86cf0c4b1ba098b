/*
 * Casts a spell that moves players between the tvdu:the_garden level and the level key
 * Level.f_46428_. execute walks a chain of gates on the entity's capability variables (magiclock,
 * witchlevel, witchleveltraditional, magiccurrent), and each failing threshold sends a chat
 * message except magiclock, which fails silently. When all pass, a sound plays. The spell then
 * needs the bowlofblood persistent flag and an item found by hasEntityInInventory, and that item
 * is consumed. On a SALT_CIRCLE block each player in an area around the position is switched;
 * elsewhere only the caster is.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class TheGardenDoorWayProcedure {
	/**
	 * The x, y, z arguments place the sound, the block that is tested, the particles and the
	 * search centre. The teleport itself keeps each player's own coordinates, yaw and pitch, not
	 * these.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each gate re-reads the capability and falls back to a new PlayerVariables when the
		// entity has none, so such an entity is judged on that object's default values. A nonzero
		// magiclock ends the call with no message at all.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
			// The gates compare with >=, so witchlevel 2, witchleveltraditional 5 and magiccurrent
			// 5000 are the lowest values that pass.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 2) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveltraditional >= 5) {
					// magiccurrent is only compared here; nothing in this method lowers it.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 5000) {
						if (world instanceof Level _level) {
							// On the server the sound is played with no excluded player; on the
							// client it plays locally. It comes before the blood and item checks,
							// so it sounds even when those fail.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
										1, false);
							}
						}
						// bowlofblood is a boolean in the entity's persistent data; if it is
						// absent it reads as false, which leads to the blood message below.
						if (entity.getPersistentData().m_128471_("bowlofblood")) {
							// The block containing (x, y, z) decides the reach: SALT_CIRCLE moves
							// players in the area, any other block moves only the caster. In both
							// cases, lacking the item ends the spell with no message.
							if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == TvduModBlocks.SALT_CIRCLE.get()) {
								if (hasEntityInInventory(entity, new ItemStack(Blocks.f_50070_))) {
									if (entity instanceof Player _player) {
										ItemStack _setstack = new ItemStack(Blocks.f_50070_);
										// The count argument of 1 limits removal to a single
										// matching item, so the rest of the stack stays.
										_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
									}
									// Two identical calls give 200 particles in all, spread 3 on x
									// and z and 0.1 on y; they spawn only when the world is a
									// ServerLevel.
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_276452_, x, y, z, (int) 100, 3, 0.1, 3, 1);
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_276452_, x, y, z, (int) 100, 3, 0.1, 3, 1);
									{
										Vec3 _center = new Vec3(x, y, z);
										// inflate(2.5) grows the zero-size box by 2.5 on every
										// axis, making a 5x5x5 cube rather than a sphere. An
										// entity at offset (2, 2, 2) is about 3.46 away yet is
										// still found. Results are sorted nearest first, and the
										// caster is among them when inside.
										List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
												.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
										for (Entity entityiterator : _entfound) {
											// The direction is chosen per entity: one outside the
											// garden is sent into it, and one inside is sent to
											// Level.f_46428_. Entities that aren't a ServerPlayer
											// are passed over.
											if ((entityiterator.m_9236_().m_46472_()) != ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"))) {
												if (entityiterator instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
													ResourceKey<Level> dimensionType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"));
													if (_player.m_9236_().m_46472_() == dimensionType)
														return;
													// If the server has no level for the key, the player
													// stays where they are.
													ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
													if (nextLevel != null) {
														// The order is a game event packet, then the level
														// change at the same position, yaw and pitch. Next,
														// abilities and every active effect are resent so
														// the client's copy matches after the switch, and a
														// level event packet comes last.
														_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
														_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(),
																_player.m_146909_());
														_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));

														for (MobEffectInstance _effectinstance : _player.m_21220_())
															_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
														_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
													}
												}
											} else if (entityiterator instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
												// Same transfer sequence as above, aimed at
												// Level.f_46428_ for a player already in the garden.
												ResourceKey<Level> dimensionType = Level.f_46428_;
												if (_player.m_9236_().m_46472_() == dimensionType)
													return;
												ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
												if (nextLevel != null) {
													_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
													_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(),
															_player.m_146909_());
													_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));

													for (MobEffectInstance _effectinstance : _player.m_21220_())
														_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
													_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
												}
											}
										}
									}
								}
							} else if (hasEntityInInventory(entity, new ItemStack(Blocks.f_50070_))) {
								// Off the salt circle the caster alone pays the item. The caster's
								// current level then picks the direction, with the same rule and
								// packet sequence as the area case.
								if (entity instanceof Player _player) {
									ItemStack _setstack = new ItemStack(Blocks.f_50070_);
									_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
								}
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_276452_, x, y, z, (int) 100, 3, 0.1, 3, 1);
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_276452_, x, y, z, (int) 100, 3, 0.1, 3, 1);
								if ((entity.m_9236_().m_46472_()) != ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"))) {
									if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
										ResourceKey<Level> dimensionType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:the_garden"));
										if (_player.m_9236_().m_46472_() == dimensionType)
											return;
										ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
										if (nextLevel != null) {
											_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
											_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
											_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));

											for (MobEffectInstance _effectinstance : _player.m_21220_())
												_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
											_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
										}
									}
								} else if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
									// A caster already in the garden is sent to Level.f_46428_.
									ResourceKey<Level> dimensionType = Level.f_46428_;
									if (_player.m_9236_().m_46472_() == dimensionType)
										return;
									ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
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
						} else {
							// Failure messages go only to players whose level is on the server
							// side; other entities fail silently.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00a74At least one bowl of blood is needed....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00a74You need 5k magic to perform this spell....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00a74Your traditional level is simply too low......"), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00a74This spell is too complex for you......"), false);
			}
		}
	}

	/**
	 * Scans the three slot lists held by the player's inventory in turn. It returns true at the
	 * first non-empty stack whose item matches itemstack under the library's same-item comparison.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player _player) {
			var mainInventory = _player.m_150109_();
			for (var slots : ImmutableList.of(mainInventory.f_35974_, mainInventory.f_35975_, mainInventory.f_35976_)) {
				for (ItemStack itemStack : slots) {
					if (!itemStack.m_41619_() && ItemStack.m_41656_(itemStack, itemstack))
						return true;
				}
			}
		}
		// Non-player entities, and players with no match in any of the three lists, both end here
		// with false.
		return false;
	}
}
