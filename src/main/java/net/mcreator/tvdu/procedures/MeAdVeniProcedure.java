/*
 * Casts a spell that teleports the caster to the online player whose UUID is stored under "owner"
 * in the tag of the caster's held blood item. The spell costs 500 magic and one matching item. The
 * method checks a fixed chain of gates in order: casting blocks, cooldown, magic lock, witch
 * status, level, magic, salt circle, candle effect and held item. The first gate that fails ends
 * the cast with its own chat message. A matched target that has the totem effect or is cloaked
 * blocks the teleport, and no cost is taken.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MeAdVeniProcedure {
	/**
	 * Takes the cast position and the caster, and returns nothing; every outcome is a side effect
	 * on the world, the caster's capability data or a chat message.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// These three calls come before the null check; when intercept reports it has taken the
		// cast, it keeps a callback that reruns this same method with the same arguments.
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;

		// The spell name is also the key for the cooldown and for the value the cooldown message
		// reads from persistent data.
		String spell = "";
		spell = "me ad veni";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// Each gate below reads a fresh capability, or a default PlayerVariables when the
			// capability is absent, and its else branch sends a message only to a Player and only
			// on the server side.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
					// Expression casting, when enabled for the caster, takes the place of the
					// witch level requirement.
					if (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 2)) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 500) {
							if (entity.getPersistentData().getBoolean("saltcircle")) {
								if (entity instanceof LivingEntity _livEnt2 && _livEnt2.hasEffect((TvduModMobEffects.CANDLE.get()))) {
									// The tag is looked up by name, so any item that a data pack
									// adds to forge:blood qualifies.
									if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).is(ItemTags.create(new ResourceLocation("forge:blood")))) {
										// Iterates over a copy of the player list, so the loop
										// does not depend on that list staying the same while the
										// spell teleports the caster.
										for (Entity entityiterator : new ArrayList<Entity>(world.players())) {
											if (!(entityiterator == entity)) {
												// getOrCreateTag adds an empty tag to a held stack
												// that has none; if no other player's UUID string
												// equals "owner", the loop ends with no cooldown,
												// cost or message.
												if ((entityiterator.getStringUUID()).equals((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getString("owner"))) {
													// Magic is read again for each match, because an
													// earlier match in the same loop may already have
													// spent 500.
													if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 500) {
														if (!((entityiterator instanceof LivingEntity _livEnt41 && _livEnt41.hasEffect((TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())))
																|| (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).cloaked != 0)) {
															// The cooldown is only set on this success path, so
															// every failed gate leaves the spell ready to cast
															// again.
															SpellCooldowns.countdownStart(entity, spell, 600);
															if (world instanceof Level _level) {
																if (!_level.isClientSide()) {
																	// On the server a null player sends the sound to
																	// everyone nearby; on a client it plays only
																	// locally.
																	_level.playSound(null, BlockPos.containing(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
																			.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
																} else {
																	_level.playLocalSound(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
																			SoundSource.NEUTRAL, 1, 1, false);
																}
															}
															// Particles are sent only from a ServerLevel, spread
															// 0.3 horizontally and 1.8 vertically around the
															// cast point.
															if (world instanceof ServerLevel _level)
																_level.sendParticles(ParticleTypes.SCRAPE, x, y, z, 10, 0.3, 1.8, 0.3, 0);
															// teleport the caster to the owner of the held blood
															if (world instanceof ServerLevel _level2)
																_level2.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level2, 4, "",
																		Component.literal(""), _level2.getServer(), null).withSuppressedOutput(),
																		"/tp " + entity.getStringUUID() + " " + entityiterator.getStringUUID());
															// The value is read again inside the lambda; for
															// example, a caster with 800 magic is left with 300.
															entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
																capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 500;
																capability.markSyncDirty();
															});
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY);
																// Removes one item of the same Item type as the held
																// stack, counting the crafting slots too, so it may
																// come from a stack other than the held one.
																_player.getInventory().clearOrCountMatchingItems(p -> _stktoremove.getItem() == p.getItem(), 1, _player.inventoryMenu.getCraftSlots());
															}
														} else {
															// A target with the totem effect or a nonzero
															// cloaked value gets this named message, and the
															// caster keeps the cooldown and the magic.
															if (entity instanceof Player _player && !_player.level().isClientSide())
																_player.displayClientMessage(Localization.format("You cannot seem to find, %s", entityiterator.getDisplayName().getString()), false);
														}
													} else {
														if (entity instanceof Player _player && !_player.level().isClientSide())
															_player.displayClientMessage(Localization.component("You ran out of magic..."), false);
													}
												}
											}
										}
									} else {
										if (entity instanceof Player _player && !_player.level().isClientSide())
											_player.displayClientMessage(Localization.component("\u00A74Hold a blood item....."), false);
									}
								} else {
									if (entity instanceof Player _player && !_player.level().isClientSide())
										_player.displayClientMessage(Localization.component("You need a candle light..."), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.level().isClientSide())
									_player.displayClientMessage(Localization.component("You need to stand in a salt circle..."), false);
							}
						} else {
							if (entity instanceof Player _player && !_player.level().isClientSide())
								_player.displayClientMessage(Localization.component("You need around 200 or more magic to perform this spell..."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Localization.component("You need to be witch level 2 or greater..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Localization.component("You do not possess the ability to perform magic..."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Localization.component("You do not have access to magic currently..."), false);
			}
		} else {
			// The stored value is divided by 20 and formatted with no decimals, so 615 becomes
			// 30.75 and is shown as 31.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().getDouble(spell)) / 20)),
						false);
		}
	}
}
