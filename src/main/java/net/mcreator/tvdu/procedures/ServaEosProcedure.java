/*
 * Casts the "serva" ritual spell. After a cooldown and magic check, it verifies ritual flags in
 * the caster's persistent data, a candle effect, three inventory ingredients and a held
 * blood-tagged item, then looks for the player whose ID that item names. A cloaked target with two
 * or fewer extra lives gains one, paid for with the three ingredients and 2000 more magic; an
 * uncloaked target costs the held item instead. Most failed checks send the caster a chat message.
 * hasEntityInInventory supplies the ingredient check, delegating to SpellIngredients for server
 * players.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.artifact.SpellIngredients;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ServaEosProcedure {
	/**
	 * Runs one cast at (x, y, z) for the casting entity: the coordinates place the sounds,
	 * particles and chant radius, while ritual state is read from the caster. Chat messages go out
	 * only when the player's level is not client-side.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The spell name is both the cooldown key passed to SpellCooldowns and the persistent-data
		// key read back for the remaining time in the cooldown message.
		String spell = "";
		spell = "serva";
		if (SpellCooldowns.countdownReady(entity, spell) == true) {
			// Because the cooldown starts before any ritual check, a cast that fails a later
			// ritual check must also wait it out.
			SpellCooldowns.countdownStart(entity, spell, 5000);
			// Casting needs at least 3000 magiccurrent, the full cost of a completed ritual. Below
			// that nothing happens and no message is sent, though the cooldown has already started.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 3000) {
				// The first 1000 is taken before any ritual check, so a cast that then fails a
				// ritual check, or finds no target, pays only this. Example: 3000 drops to 2000
				// here, then to 0 after a keep or an uncloaked target.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 1000;
					capability.markSyncDirty();
				});
				// A server level plays the sound from the cast position; on a client it is played
				// locally. The same pair of calls repeats on a successful keep and at the end of
				// the ritual, so a keep plays it three times.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				// The ritual flags are checked in a fixed order and only the first missing one is
				// reported; the skeleton and wither flags share one message.
				if ((entity.getPersistentData().m_128471_("amyth"))) {
					if ((entity.getPersistentData().m_128471_("skeleton"))) {
						if ((entity.getPersistentData().m_128471_("wither"))) {
							if ((entity.getPersistentData().m_128471_("bowlofblood"))) {
								// The candle requirement is an active CANDLE effect on the caster;
								// a non-living caster always fails it.
								if (((entity instanceof LivingEntity _livEnt9 ? _livEnt9.m_21023_(TvduModMobEffects.CANDLE.get()) : false))) {
									// Ingredients are only checked for presence here and are
									// consumed only when a cloaked target is kept; if any is
									// missing the cast ends without a message, with the 1000 magic
									// already spent.
									if (hasEntityInInventory(entity, new ItemStack((TvduModItems.CAMPHOR.get()))) && hasEntityInInventory(entity, new ItemStack((TvduModBlocks.LAVENDER.get()))) && hasEntityInInventory(entity, new ItemStack((Items.f_42436_)))) {
										// The caster's main-hand item must carry the forge:blood
										// tag; the same stack supplies the owner ID below and is
										// what gets consumed when the target is not cloaked.
										if (((entity instanceof LivingEntity _livEnt18 ? _livEnt18.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))))) {
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123746_, x, y, z, 100, 3, 3, 3, 1);
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_235898_, x, y, z, 100, 3, 3, 3, 1);
											{
												// the target is the player whose UUID is stored as "owner" on the held blood item
												for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
													// The loop walks a copy of the world's list, so
													// effects applied during it don't disturb iteration.
													// A match also needs magicimmunity of exactly 0;
													// when nobody matches, only the chant and final
													// sound follow.
													if (((entityiterator.m_20149_())
															.equals((((entity instanceof LivingEntity _livEnt54 ? _livEnt54.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128461_("owner"))))
															&& (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity) == 0)) {
														// Only a cloaked value of exactly 1 counts as
														// findable; any other value takes the else branch,
														// which still spends the held item and 2000 magic.
														if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).cloaked) == 1) {
															// A keep is allowed while extralives is 0, 1 or 2,
															// so 2 becomes 3; at 3 or more the keep is refused
															// and only the first 1000 has been spent.
															if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).extralives) <= 2) {
																if (world instanceof Level _level) {
																	if (!_level.m_5776_()) {
																		_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation((("tvdu:spell_casted")))), SoundSource.VOICE, 1, 1);
																	} else {
																		_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation((("tvdu:spell_casted")))), SoundSource.VOICE, 1, 1, false);
																	}
																}
																// Each ingredient is removed one unit at a time via
																// SpellIngredients, and only when the caster is a
																// ServerPlayer.
																if (entity instanceof Player _plrCldDel2) {
																	ItemStack _stktoremove = new ItemStack((Items.f_42436_));
																	if (_plrCldDel2 instanceof ServerPlayer _serverPlayer) {
																		SpellIngredients.consume(_serverPlayer, _stktoremove.m_41720_(), 1);
																	}
																}
																if (entity instanceof Player _plrCldDel3) {
																	ItemStack _stktoremove = new ItemStack((TvduModBlocks.LAVENDER.get()));
																	if (_plrCldDel3 instanceof ServerPlayer _serverPlayer) {
																		SpellIngredients.consume(_serverPlayer, _stktoremove.m_41720_(), 1);
																	}
																}
																if (entity instanceof Player _plrCldDel5) {
																	ItemStack _stktoremove = new ItemStack((TvduModItems.CAMPHOR.get()));
																	if (_plrCldDel5 instanceof ServerPlayer _serverPlayer) {
																		SpellIngredients.consume(_serverPlayer, _stktoremove.m_41720_(), 1);
																	}
																}
																// This second 2000 brings the total for a successful
																// keep to 3000, matching the entry threshold.
																entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
																	capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 2000;
																	capability.markSyncDirty();
																});
																entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
																	capability.extralives = (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).extralives + 1;
																	capability.markSyncDirty();
																});
																// With supporterprotectionspell set on the caster,
																// the increment just made is overridden and the
																// target goes straight to 3, e.g. 0 becomes 3
																// instead of 1.
																if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).supporterprotectionspell == true) {
																	entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
																		capability.extralives = 3;
																		capability.markSyncDirty();
																	});
																}
																// Target and caster get separate messages; if the
																// held item names the caster, both reach the same
																// player.
																if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
																	_player.m_5661_(Localization.component("\u00a74You have been kept....."), false);
																if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																	_player.m_5661_(Localization.component("\u00a74They have been kept....."), false);
															} else {
																if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																	_player.m_5661_(Localization.component("Their body cannot take any more protection..."), false);
															}
														} else {
															// Here the consumed item is whatever the caster is
															// holding, the blood item checked earlier, not the
															// three ingredients.
															if (entity instanceof Player _plrCldDel2) {
																ItemStack _stktoremove = (entity instanceof LivingEntity _entGetArmor2) ? _entGetArmor2.m_21205_() : ItemStack.f_41583_;
																if (_plrCldDel2 instanceof ServerPlayer _serverPlayer) {
																	SpellIngredients.consume(_serverPlayer, _stktoremove.m_41720_(), 1);
																}
															}
															entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
																capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 2000;
																capability.markSyncDirty();
															});
															if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																_player.m_5661_(
																		Localization.component(
																				"\u00a74You cannot find this person, either they are too powerfully cloaked or not cloaked at all....."),
																		false);
														}
													}
												}
											}
											{
												Vec3 _center = new Vec3(x, y, z);
												// Every player found in the box around the cast
												// point, grown by 4.5, receives the chant under the
												// caster's name; sorting by distance only sets the
												// order the messages go out.
												for (Entity entitytocheck : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
														.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
													if (entitytocheck instanceof Player _player && !_player.m_9236_().m_5776_())
														_player.m_5661_(Localization.format("<%s>Serva eos...", entity.m_5446_().getString()), false);
												}
											}
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation((("tvdu:spell_casted")))), SoundSource.VOICE, 1, 1);
												} else {
													_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation((("tvdu:spell_casted")))), SoundSource.VOICE, 1, 1, false);
												}
											}
										} else {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization.component("\u00a74Hold a blood item....."), false);
										}
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("\u00a74Light a candle....."), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("\u00a74At least one bowl of blood is needed....."), false);
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("\u00a74Infused skull neds to be placed....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("\u00a74Infused skull neds to be placed....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("\u00a74The crystal cluster is missing....."), false);
				}
			}
		} else {
			// The remaining time is read from persistent data under the spell key, divided by 20
			// and formatted without decimals; e.g. a stored 100 shows as 5 seconds.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20.0)), false);
		}
	}

	/**
	 * Server players are answered entirely by SpellIngredients.has; other players get a scan of
	 * the three inventory lists f_35974_, f_35975_ and f_35976_; a non-player entity always
	 * returns false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return SpellIngredients.has(_serverPlayer, itemstack);
		if (entity instanceof Player _player) {
			Inventory inventory = _player.m_150109_();
			List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
			for (List<ItemStack> compartment : compartments) {
				for (ItemStack stack : compartment) {
					// Stacks for which m_41619_ is true are skipped, and the first stack matching
					// by ItemStack.m_41656_ ends the scan with true, so list order doesn't change
					// the result.
					if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
