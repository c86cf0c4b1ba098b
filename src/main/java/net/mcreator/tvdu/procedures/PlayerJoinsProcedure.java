/*
 * On each player login, grants one-time item bundles to players whose id string matches fixed
 * values, opens the random-or-specific selection menu for players whose started flag is unset,
 * clears a set of toggles in the PLAYER_VARIABLES capability, refreshes immortality, completes the
 * in_the_beginning_adv advancement, and points other vision-giver holders at the newcomer. The
 * login handler forwards the event entity's level and position to the private execute, which does
 * all of this in that order. The public overload runs the same sequence without an event.
 * Capability writes are each followed by markSyncDirty so the changed values are flagged for
 * syncing.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.lifecycle.SupporterRewards;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.world.inventory.SelectRandomOrSpecificMenu;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber
public class PlayerJoinsProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The player's coordinates at login become both the block position the selection menu
		// opens at and the point other vision holders receive.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Passes a null event; the private execute never reads it, so both entry points behave the
		// same.
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// Everything below runs only for server-side players; client copies and non-player
		// entities stop here, so grants, menu opening and capability resets happen only where a
		// ServerPlayer exists.
		if (!(entity instanceof ServerPlayer))
			return;
		// Supporter starter kits, granted once per player through SupporterRewards
		if (entity.m_20149_().equals("ee972e79-c8a1-45d9-9d6d-db87aa149af2")) {
			// Each block compares the entity's id string to fixed values and grants its bundle
			// only when SupporterRewards.claim returns true for the current sttarterkit flag; if
			// the capability is absent, orElseGet reads a fresh PlayerVariables instead and the
			// ifPresent write below is skipped.
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// Recording the kit here means later logins pass true for this flag to claim.
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					// A fresh stack with its count set to 2; giveItemToPlayer puts it into the
					// inventory, dropping it at the player when there is no room.
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(2);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Blocks are separate if-statements, not else-if, so every matching block calls claim;
		// once an earlier block has set sttarterkit, later blocks read true for it.
		if (entity.m_20149_().equals("9ea6d2eb-3180-466f-b2d2-88630dd4142f") || entity.m_20149_().equals("65f167cf-7d5c-4012-b962-21bae70e3e03")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(4);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		if (entity.m_20149_().equals("261842f8-7724-4d5a-9df9-2f1775ff6034") || entity.m_20149_().equals("d1ac1841-0454-46ee-a249-763e7bfb0447")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(4);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// This bundle is three stacks, each handed over by its own giveItemToPlayer call: one
		// HOLLOW_RED, one SAGUINUM_HAZE and four REROLL_ITEM.
		if (entity.m_20149_().equals("f1a4e95e-43b5-438d-9e6b-395a4e09d825") || entity.m_20149_().equals("20e468f4-1f0b-489f-aa86-71d7d6ac67b4")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.HOLLOW_RED.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.SAGUINUM_HAZE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(4);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		if (entity.m_20149_().equals("650543d9-6314-4a2d-bace-b8f15068b19d")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(2);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		if (entity.m_20149_().equals("e3fcdc39-4fc7-4924-9552-045d01dc4d02")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(2);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		if (entity.m_20149_().equals("3bf3afc4-eb67-4fe8-92d3-5734ff76a164")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(2);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		if (entity.m_20149_().equals("45321772-4767-4493-9e39-80a35c092e34")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(4);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		if (entity.m_20149_().equals("fc4d53f8-fa2d-4e89-9fec-84ecafd64464")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					// The plushie comes from TvduModBlocks but is wrapped in an ItemStack the same
					// way as the item-registry entries.
					ItemStack _setstack = new ItemStack(TvduModBlocks.CHIP_PLUSHIE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.CHIP_GRIMOIRE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(4);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		if (entity.m_20149_().equals("43d85b94-e49c-4a27-8e22-a8a0f2e68b75")) {
			if (SupporterRewards.claim(entity, "starter", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).sttarterkit)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.sttarterkit = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(4);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModBlocks.CONNOR_PLUSHIE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// A missing capability reads the default object's flag; this method never sets started
		// itself, so the selection screen is sent on every login while it stays false.
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).started) {
			if (entity instanceof ServerPlayer _ent) {
				// Floors the double coordinates to a block position, e.g. x=10.7, y=64.0, z=-3.2
				// gives (10, 64, -4), since -3.2 floors to -4.
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Localization.component("SelectRandomOrSpecific");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						// The server menu is built from a buffer carrying the same block position
						// that openScreen sends to the client, so both sides construct the menu
						// from matching data.
						return new SelectRandomOrSpecificMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		}
		// Login resets these ability and state toggles to false, so toggles left on in an earlier
		// session do not carry into the new one.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.eyesingui = false;
			capability.heartrip = false;
			capability.vampireforcefeeding = false;
			capability.vampirefeeding = false;
			capability.fangsout = false;
			capability.vampirespeed = false;
			capability.strength = false;
			capability.paininfliction = false;
			capability.siphoningself = false;
			capability.siphoningothers = false;
			capability.vampiresight = false;
			capability.claws = false;
			capability.nightvision = false;
			capability.claws = false;
			capability.paychicpaininfliction = false;
			capability.paychicpaininfliction = false;
			capability.vampirejump = false;
			capability.heartrip = false;
			capability.magicflight = false;
			capability.astralprojecting = false;
			capability.markSyncDirty();
		});
		// Called on every server-side login, after the toggle reset above.
		Immortality.refresh(entity);
		if (entity instanceof ServerPlayer _player) {
			// Looks the advancement up through the server's advancement manager; awarding each
			// remaining criterion completes it, and the isDone check skips players who already
			// have it.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:in_the_beginning_adv"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Iterates a copy of the level's player list, so any change to that list during the loop
		// does not disturb iteration.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			// The joining player is excluded; each other player holding a VISION_GIVER gets their
			// vision coordinates set to the newcomer's position.
			if (entity != entityiterator && hasEntityInInventory(entityiterator, new ItemStack(TvduModItems.VISION_GIVER.get()))) {
				entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.visionx = entity.m_20185_();
					capability.visiony = entity.m_20186_();
					capability.visionz = entity.m_20189_();
					capability.markSyncDirty();
				});
				// The holder sees the newcomer at the coordinates just set.
				VisionsProcTriggerProcedure.execute(entityiterator);
			}
		}
	}

	// Searches the main inventory, armor and offhand for a non-empty stack of the same item
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		// Entities that are not players have no inventory to search and return false.
		if (entity instanceof Player player) {
			Inventory inventory = player.m_150109_();
			List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
			for (List<ItemStack> list : compartments) {
				for (ItemStack itemstack2 : list) {
					// Empty slots are skipped before each stack is compared with the probe stack
					// the caller built.
					if (!itemstack2.m_41619_() && ItemStack.m_41656_(itemstack2, itemstack))
						return true;
				}
			}
		}
		return false;
	}
}
