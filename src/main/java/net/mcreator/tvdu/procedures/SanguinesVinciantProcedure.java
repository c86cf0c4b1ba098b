/*
 * Links two named entities through a blood circle. The caster stands on a BLOOD_CIRCLE block,
 * holds forge:blood items in both hands whose tags carry a "name", and has mugwort and
 * Items.f_42655_ in the inventory. Each listed entity whose display name equals one hand's name
 * gets lifelink set and lifelinkedname set to the other hand's name, for 1500 magic apiece.
 * Callbacks scheduled through SpellCleanup with delay 1 then check the links, undoing any whose
 * partner name does not match the other hand, and a last callback consumes one of each hand's
 * item; hasEntityInInventory performs the inventory checks.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.artifact.SpellIngredients;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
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
import net.minecraftforge.registries.ForgeRegistries;

public class SanguinesVinciantProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A blocked entity stops before any animation or interception. animate runs before the
		// intercept check, so it still happens when intercept takes over.
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, true);
		// When intercept returns true, nothing more runs now. The lambda re-enters execute with
		// the same arguments, so that later run passes through blocked, animate and intercept
		// again.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) {
			return;
		}
		if (entity == null)
			return;
		String spell = "";
		// ExpressionCasting.enabled substitutes for ancestral level 5, but 3000 magic, 1500 for
		// each of the two links, is always required.
		if ((ExpressionCasting.enabled(entity)
				|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelancestral >= 5)
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 3000)) {
			// A missing circle is the only refusal here that messages the player; too little magic
			// or missing ingredients end silently with nothing charged.
			if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == TvduModBlocks.BLOOD_CIRCLE.get()) {
				// Both inventory items are probed with one-count stacks, and both held items must
				// carry the forge:blood tag. The two hands also supply the names matched and
				// stored below.
				if (hasEntityInInventory(entity, new ItemStack(TvduModItems.MUGWORT.get())) && hasEntityInInventory(entity, new ItemStack(Items.f_42655_))
						&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))
								&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
										.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))))) {
					// Iterating a copy of m_6907_() keeps the loop over a fixed list, and each
					// element is captured by its own scheduled callback.
					for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
						// Main-hand name match: the entity is linked to the offhand name.
						// Eligibility requires magiclock ≤ 1, zero magicimmunity and no existing
						// link. Each link costs 1500, so linking both entities takes the 3000 the
						// gate asked for.
						if (entityiterator.m_5446_().getString()
								.equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("name"))
								&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock <= 1
								&& ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0)
								&& !(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink) {
							{
								// Each match is charged separately, and the balance is not checked
								// again inside the loop, so the total cost is 1500 times the
								// number of matches. Exactly two matches take the 3000 the gate
								// required.
								double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
										.magiccurrent - 1500;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiccurrent = _setval;
									capability.markSyncDirty();
								});
							}
							{
								// Once lifelink is set, the eligibility test refuses this entity
								// for any later link until the flag is cleared.
								boolean _setval = true;
								entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.lifelink = _setval;
									capability.markSyncDirty();
								});
							}
							{
								String _setval = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41784_().m_128461_("name");
								entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.lifelinkedname = _setval;
									capability.markSyncDirty();
								});
							}
							// The particles and the sound are centred on the cast point and repeat
							// for every match.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_175830_, x, y, z, (int) 1000, 3, 3, 3, 1);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123747_, x, y, z, (int) 1000, 3, 3, 3, 1);
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
											1, false);
								}
							}
						}
						// This block mirrors the one above for the offhand name, linking to the
						// main-hand name. The block above has already set lifelink, so an entity
						// whose name equals both hand names is linked only once, to the offhand
						// name.
						if (entityiterator.m_5446_().getString()
								.equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41784_().m_128461_("name"))
								&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock <= 1
								&& ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0)
								&& !(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink) {
							{
								double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
										.magiccurrent - 1500;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiccurrent = _setval;
									capability.markSyncDirty();
								});
							}
							{
								boolean _setval = true;
								entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.lifelink = _setval;
									capability.markSyncDirty();
								});
							}
							{
								String _setval = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("name");
								entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.lifelinkedname = _setval;
									capability.markSyncDirty();
								});
							}
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_175830_, x, y, z, (int) 1000, 3, 3, 3, 1);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123747_, x, y, z, (int) 1000, 3, 3, 3, 1);
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
											1, false);
								}
							}
						}
						// Scheduled for every entity in the list, whether matched or not. The hand
						// items are consumed once, by a separate callback scheduled after the loop.
						SpellCleanup.schedule(entity, 1, () -> {
							// The hand names are read again when the callback runs, so the check
							// compares against what the caster holds then. An entity named as the
							// offhand with lifelink set keeps its link only if lifelinkedname
							// equals the main-hand name. An entity linked to some other name "C"
							// before this cast was skipped above, fails here, and has its link
							// cleared.
							if (entityiterator.m_5446_().getString()
									.equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41784_().m_128461_("name"))
									&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink) {
								if (!(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
										.lifelinkedname
										.equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("name"))) {
									{
										// Clearing both fields undoes the link the loop set, or
										// any earlier link the entity held.
										String _setval = "";
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.lifelinkedname = _setval;
											capability.markSyncDirty();
										});
									}
									{
										boolean _setval = false;
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.lifelink = _setval;
											capability.markSyncDirty();
										});
									}
									// Only players get the result message, and only where m_5776_
									// is false; the fields are reset on either side.
									if (entityiterator instanceof Player _taReplace7 && !_taReplace7.m_9236_().m_5776_()) {
										_taReplace7.m_5661_(Localization.component("\u00a74Linking failed....."), false);
									}
								} else {
									if (entityiterator instanceof Player _taReplace8 && !_taReplace8.m_9236_().m_5776_()) {
										_taReplace8.m_5661_(Localization.component("\u00a74Linking worked....."), false);
									}
								}
							}
							// This is the same check for an entity named as the main hand,
							// compared against the offhand name.
							if (entityiterator.m_5446_().getString()
									.equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("name"))
									&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink) {
								if (!(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
										.lifelinkedname
										.equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41784_().m_128461_("name"))) {
									{
										String _setval = "";
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.lifelinkedname = _setval;
											capability.markSyncDirty();
										});
									}
									{
										boolean _setval = false;
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.lifelink = _setval;
											capability.markSyncDirty();
										});
									}
									if (entityiterator instanceof Player _taReplace13 && !_taReplace13.m_9236_().m_5776_()) {
										_taReplace13.m_5661_(Localization.component("\u00a74Linking failed....."), false);
									}
								} else {
									if (entityiterator instanceof Player _taReplace14 && !_taReplace14.m_9236_().m_5776_()) {
										_taReplace14.m_5661_(Localization.component("\u00a74Linking worked....."), false);
									}
								}
							}
						});
					}
					// This runs whenever the ingredient check passed, even if no entity matched.
					// For a ServerPlayer it consumes one of each item type held in the two hands,
					// read when the callback runs.
					SpellCleanup.schedule(entity, 1, () -> {
						if (entity instanceof Player _player) {
							ItemStack _stktoremove = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							if (_player instanceof ServerPlayer spellPlayer) {
								SpellIngredients.consume(spellPlayer, _stktoremove.m_41720_(), (int) 1);
							}
						}
						if (entity instanceof Player _player) {
							ItemStack _stktoremove = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_);
							if (_player instanceof ServerPlayer spellPlayer) {
								SpellIngredients.consume(spellPlayer, _stktoremove.m_41720_(), (int) 1);
							}
						}
					});
				}
			} else {
				if (entity instanceof Player _taReplace1 && !_taReplace1.m_9236_().m_5776_())
					_taReplace1.m_5661_(Localization.component("\u00a74Place a circle of blood below yourself....."), false);
			}
		}
	}

	/**
	 * A ServerPlayer is checked through SpellIngredients.has. Any other Player has its f_35974_,
	 * f_35975_ and f_35976_ lists scanned for a non-empty stack that m_41656_ matches with the
	 * probe, returning on the first hit. Every other entity yields false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer spellPlayer) {
			return SpellIngredients.has(spellPlayer, itemstack);
		}

		// Other players: scan the inventory compartments directly
		if (entity instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			List<NonNullList<ItemStack>> combinedList = ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_);
			for (List<ItemStack> list : combinedList) {
				for (ItemStack stack : list) {
					if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
