/*
 * Performs a ritual that turns beast venom, a knife, a player heart and beast ashes into a beast
 * knife. The cast must clear an ordered chain: commitment, cooldown, lock, world nexus, ancestral
 * and witch levels, 5000 magic, two active effects, all four items checked through
 * hasEntityInInventory, and consecrated soil directly underneath. Only when every check passes
 * does it start a 1000-tick cooldown, spend magic and a nexus charge, remove one of each item,
 * hand over the knife and play sound and particles. Apart from the cooldown notice, a failed check
 * ends silently.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.text.DecimalFormat;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class VitamBestiaeTollereProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// Passes the class name as a string literal, so renaming the class does not change what is
		// checked.
		if (!SpellCommitment.requireProcedure(entity, "VitamBestiaeTollereProcedure"))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "vitam bestiae tollere";
		// The cooldown key is the spell name, and the same string names the persistent-data entry
		// read for the remaining-time message.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// Also reads the world-wide nexus map variable, so at least one nexus must exist in
			// this world whatever the caster's own stats are.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
					&& (TvduModVariables.MapVariables.get(world)).nexus >= 1
					&& (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
							.witchlevelancestral >= 7))
					&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 5000)
					&& (ExpressionCasting.enabled(entity)
							|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 4))) {
				// CANDLE and ANCESTRAL_BLESSING must both be active at once; non-living entities
				// fail here.
				if ((entity instanceof LivingEntity _livEnt6 && _livEnt6.hasEffect(TvduModMobEffects.CANDLE.get()))
						&& (entity instanceof LivingEntity _livEnt9 && _livEnt9.hasEffect(TvduModMobEffects.ANCESTRAL_BLESSING.get()))) {
					// Non-players always fail these checks because hasEntityInInventory returns
					// false for them.
					if (hasEntityInInventory(entity, new ItemStack(TvduModItems.BEAST_VENOM.get()))) {
						if (hasEntityInInventory(entity, new ItemStack(TvduModItems.KNIFE.get()))) {
							if (hasEntityInInventory(entity, new ItemStack(TvduModItems.PLAYER_HEART.get()))) {
								if (hasEntityInInventory(entity, new ItemStack(TvduModItems.BEAST_ASHES.get()))) {
									// Tests the block directly below (x, y, z); for y = 64.0 that
									// is the block at y 63.
									if (world.getBlockState(BlockPos.containing(x, (y - 1), z)).getBlock() == TvduModBlocks.CONCECRATED_SOIL.get()) {
										// Started only after every requirement has passed, so
										// failed attempts cost no cooldown.
										SpellCooldowns.countdownStart(entity, spell, 1000);
										{
											final double _value = 5000;
											// Nexus consumption happens inside ifPresent, so an
											// entity without the player capability spends neither
											// magic nor nexus. Magic drops by 5000, for example
											// from 7200 to 2200.
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												NexusRituals.consume(world);
												capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
														.orElse(new TvduModVariables.PlayerVariables())).magiccurrent - _value;
												capability.markSyncDirty();
											});
										}
										if (entity instanceof Player _player) {
											// Each call removes at most one matching item and also
											// searches the 2x2 crafting grid, which
											// hasEntityInInventory does not inspect.
											_player.getInventory().clearOrCountMatchingItems(p -> new ItemStack(TvduModItems.BEAST_ASHES.get()).getItem() == p.getItem(), (int) 1, _player.inventoryMenu.getCraftSlots());
										}
										if (entity instanceof Player _player) {
											_player.getInventory().clearOrCountMatchingItems(p -> new ItemStack(TvduModItems.PLAYER_HEART.get()).getItem() == p.getItem(), (int) 1, _player.inventoryMenu.getCraftSlots());
										}
										if (entity instanceof Player _player) {
											_player.getInventory().clearOrCountMatchingItems(p -> new ItemStack(TvduModItems.KNIFE.get()).getItem() == p.getItem(), (int) 1, _player.inventoryMenu.getCraftSlots());
										}
										if (entity instanceof Player _player) {
											_player.getInventory().clearOrCountMatchingItems(p -> new ItemStack(TvduModItems.BEAST_VENOM.get()).getItem() == p.getItem(), (int) 1, _player.inventoryMenu.getCraftSlots());
										}
										if (entity instanceof Player _player) {
											ItemStack _setstack = new ItemStack(TvduModItems.BEAST_KNIFE.get()).copy();
											_setstack.setCount((int) 1);
											// The Forge helper inserts the stack into the
											// inventory and drops whatever does not fit near the
											// player.
											ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
										}
										if (world instanceof Level _level) {
											if (!_level.isClientSide()) {
												_level.playSound(null, BlockPos.containing(x, y, z),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, (float) 1, (float) 1);
											} else {
												_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, (float) 1,
														(float) 1, false);
											}
										}
										if (world instanceof ServerLevel _level) {
											// Sends 100 particles around the cast point, spread
											// 0.5 horizontally and 1 vertically, and only from the
											// server.
											_level.sendParticles(ParticleTypes.f_175829_, x, y, z, 100, 0.5, 1, 0.5, 1);
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Localization.format("This spell is on cooldown for %s seconds...", (new DecimalFormat("##").format(entity.getPersistentData().getDouble(spell) / 20.0))), false);
		}
	}

	/**
	 * Searches the main inventory, armor and offhand for a non-empty stack of the same item type,
	 * ignoring the probe stack's count and tags. Returns false for any non-player.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player _player) {
			Inventory _inv = _player.getInventory();
			List<NonNullList<ItemStack>> _items = ImmutableList.of(_inv.items, _inv.armor, _inv.offhand);
			for (List<ItemStack> _itemList : _items) {
				for (ItemStack _stack : _itemList) {
					if (!_stack.isEmpty() && ItemStack.isSameItem(_stack, itemstack)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
