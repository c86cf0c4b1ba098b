/*
 * Casts the dark-magic immortality link on right-click. It first checks the caster's capability:
 * no totem effect, not already linked, firstborn or darksoul, magic level 7, dark level 10 and
 * 12000 current magic. It then reads two blood items from slots 0 and 1 of the caster's open menu
 * and scans the world's players for the one whose UUID is slot 1's owner tag, while slot 0 must
 * belong to the caster. On success the caster gets darkmagicimmortality, the target gets
 * immortallinked, and each stores the other's UUID in immortallinkname; each failure sends the
 * caster a chat message instead.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;

import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ImmortalityLinkingDarkMagicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {

		// Returns unless SpellCommitment.requireProcedure accepts this procedure name for the
		// entity; this runs before the null check, so a null entity is passed to it as is.
		if (!SpellCommitment.requireProcedure(entity, "ImmortalityLinkingDarkMagicRightclickedProcedure")) return;
		// The null guard here only protects magicBlocked; a null entity still reaches the explicit
		// return below.
		if (entity != null && OthersideSystem.magicBlocked(entity)) return;
		if (entity == null)
			return;
		// Silent refusal: a caster with the totem-of-unmagic effect, or one already holding either
		// side of a link, gets no message. Each capability read falls back to a new
		// PlayerVariables, so an entity without the capability is judged by that object's default
		// fields.
		if ((((entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))
				|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortallinked)
				|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).darkmagicimmortality)) {
			return;
		}
		// Needs firstborn or darksoul; the else-if chain then checks witchlevel, witchleveldark
		// and magiccurrent in that order, so only the first unmet requirement is reported.
		if (!((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).firstborn)
				&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).darksoul)) {
			if ((entity instanceof Player _player && !_player.level().isClientSide())) {
				_player.displayClientMessage(Localization.component("This spell can only be performed by a witch without the light in their eyes or a first born witch..."), (false));
			}
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 7) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 10) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 12000) {
					// Iterates a copy of the player list. The menu slots belong to the caster and
					// don't change with entityiterator, so the blood checks give the same answer
					// on every pass, which is why their failures break instead of continue.
					for (Entity entityiterator : new ArrayList<>(world.players())) {
						// Slot 0 holds the witch's blood; if the caster isn't a Player with a
						// MenuAccessor menu, the EMPTY stack is tested, which has no forge:blood
						// tag, so the witch's-blood message is sent.
						if ((((entity instanceof Player _plr
								&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor) ? _menuAccessor.getSlots().get(0).getItem() : ItemStack.EMPTY)
								.is(ItemTags.create(new ResourceLocation("forge:blood"))))) {
							if ((((entity instanceof Player _plr
									&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor) ? _menuAccessor.getSlots().get(1).getItem() : ItemStack.EMPTY)
									.is(ItemTags.create(new ResourceLocation("forge:blood"))))) {
								// Selects the target: slot 0's owner tag must equal the caster's
								// UUID string and slot 1's must equal this player's. Non-matching
								// players are skipped without a message; getOrCreateTag adds an
								// empty tag to a stack lacking one.
								if (entity.getStringUUID().equals(((entity instanceof Player _plr
										&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor) ? _menuAccessor.getSlots().get(0).getItem() : ItemStack.EMPTY)
												.getOrCreateTag().getString("owner"))
										&& entityiterator.getStringUUID().equals(((entity instanceof Player _plr
												&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor)
														? _menuAccessor.getSlots().get(1).getItem()
														: ItemStack.EMPTY).getOrCreateTag().getString("owner"))) {
									// Given the check above, equal owners mean the target is the
									// caster, for example when both slots hold the caster's own
									// blood.
									if (!((((entity instanceof Player _plr
											&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor) ? _menuAccessor.getSlots().get(1).getItem()
													: ItemStack.EMPTY).getOrCreateTag().getString("owner").equals(
															((entity instanceof Player _plr
																	&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor)
																			? _menuAccessor.getSlots().get(0).getItem()
																			: ItemStack.EMPTY).getOrCreateTag().getString("owner"))))) {
										if (!((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortallinked)) {
											// The target must be vampire 1 or more, psychic 2 or
											// more, or rulerofhell. Otherwise continue moves on,
											// but since UUIDs are unique no other player can match
											// slot 1.
											if (!((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1)
													&& !((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 2)
													&& !((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).rulerofhell)) {
												if ((entity instanceof Player _player && !_player.level().isClientSide())) {
													_player.displayClientMessage(Localization.component("The blood of the immortal is false..."), (false));
												}
												continue;
											}
											// The caster must currently have the CANDLE effect; it
											// is checked here, not removed.
											if (!(entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(TvduModMobEffects.CANDLE.get()))) {
												if ((entity instanceof Player _player && !_player.level().isClientSide())) {
													_player.displayClientMessage(Localization.component("You are missing a candle..."), (false));
												}
												continue;
											}
											{
												// Both flags are cleared on both players before the
												// new roles are set, so neither keeps a flag from an
												// earlier link.
												boolean _setval = false;
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.darkmagicimmortality = _setval;
													capability.immortallinked = _setval;
													capability.markSyncDirty();
												});
											}
											{
												boolean _setval = false;
												entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.immortallinked = _setval;
													capability.darkmagicimmortality = _setval;
													capability.markSyncDirty();
												});
											}
											{
												boolean _setval = true;
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.darkmagicimmortality = _setval;
													capability.markSyncDirty();
												});
											}
											{
												boolean _setval = true;
												entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.immortallinked = _setval;
													capability.markSyncDirty();
												});
											}
											{
												// Cross-links the names: the caster stores the
												// target's UUID from slot 1, and the target stores
												// the caster's UUID from slot 0.
												String _setval = (((entity instanceof Player _plr
														&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor) ? _menuAccessor.getSlots().get(1).getItem()
																: ItemStack.EMPTY).getOrCreateTag().getString("owner"));
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.immortallinkname = _setval;
													capability.markSyncDirty();
												});
											}
											{
												String _setval = (((entity instanceof Player _plr
														&& _plr.containerMenu instanceof TvduModMenus.MenuAccessor _menuAccessor) ? _menuAccessor.getSlots().get(0).getItem()
																: ItemStack.EMPTY).getOrCreateTag().getString("owner"));
												entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.immortallinkname = _setval;
													capability.markSyncDirty();
												});
											}
											// 50 cloud particles spread 3 blocks horizontally and
											// 0.1 vertically at the cast position, speed 1.
											if (world instanceof ServerLevel _level)
												_level.sendParticles(ParticleTypes.CLOUD,
														x, y, z,
														50, 3, 0.1, 3, 1);
											// On the server the spell_casted sound is broadcast
											// with no excluded player; on the client it plays only
											// locally.
											if (world instanceof Level _level) {
												if (!_level.isClientSide()) {
													_level.playSound(null, BlockPos.containing(x, y, z),
															(SoundEvent) (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))),
															SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.playLocalSound(x, y, z,
															(SoundEvent) (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))),
															SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											if ((entity instanceof Player _player && !_player.level().isClientSide())) {
												_player.displayClientMessage(Localization.component("A link has been manifested..."), (false));
											}
											if ((entityiterator instanceof Player _player && !_player.level().isClientSide())) {
												_player.displayClientMessage(Localization.component("A link has been manifested..."), (false));
											}
										} else {
											if ((entity instanceof Player _player && !_player.level().isClientSide())) {
												_player.displayClientMessage(Localization.component("The immortal is already linked to someone..."), (false));
											}
										}
									} else {
										if ((entity instanceof Player _player && !_player.level().isClientSide())) {
											_player.displayClientMessage(Localization.component("The link cannot be with oneself..."), (false));
										}
									}
								}
							} else {
								if ((entity instanceof Player _player && !_player.level().isClientSide())) {
									_player.displayClientMessage(Localization.component("You're missing the immortal's blood..."), (false));
								}
								break;
							}
						} else {
							if ((entity instanceof Player _player && !_player.level().isClientSide())) {
								_player.displayClientMessage(Localization.component("You're missing the witch's blood..."), (false));
							}
							break;
						}
					}
				} else {
					if ((entity instanceof Player _player && !_player.level().isClientSide())) {
						_player.displayClientMessage(Localization.component("You're missing the 12k magic required for this spell.."), (false));
					}
				}
			} else {
				if ((entity instanceof Player _player && !_player.level().isClientSide())) {
					_player.displayClientMessage(Localization.component("You're missing the dark magic level 10..."), (false));
				}
			}
		} else {
			if ((entity instanceof Player _player && !_player.level().isClientSide())) {
				_player.displayClientMessage(Localization.component("You're missing the magic level 7..."), (false));
			}
		}
	}
}
