/*
 * Runs at each player login, and on demand through the public execute overload, to grant supporter
 * and perk flags stored in the player's TvduModVariables capability, keyed on the string returned
 * by m_20149_. The private execute first returns for any entity that is not a ServerPlayer, or
 * when SupporterRewards.grantConfigured reports true. Otherwise it walks a fixed run of
 * independent if blocks, each matching one or two literal strings or, once, a name check. A match
 * sets supporter when it is false, then sets that block's perk booleans to true and calls
 * markSyncDirty after each change; no flag is ever set back to false here.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.lifecycle.SupporterRewards;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber
public class SupporterChecklistProcedure {
	/**
	 * Fires once per login, so the checklist is reapplied each session; because it only sets flags
	 * to true, repeated logins leave the same state.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// event.getEntity() is the logging-in player, which passes the ServerPlayer guard on the
		// server side.
		execute(event, event.getEntity());
	}

	/**
	 * Delegates with a null event, so code outside the login handler can run the same grants for
	 * any entity.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	// Grants supporter status and perks to the listed player accounts
	private static void execute(@Nullable Event event, Entity entity) {
		// Both exits happen before any capability is read, so a non-ServerPlayer entity or a true
		// result from grantConfigured skips every block below.
		if (!(entity instanceof ServerPlayer) || SupporterRewards.grantConfigured(entity)) {
			return;
		}
		// The blocks are plain ifs, not else-ifs, so every block whose string matches runs, and
		// later matches add to earlier ones.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000001")) {
			// Unlike the other blocks, this one asks SupporterRewards.claim whether to grant,
			// passing the current supporter flag (read from a fresh PlayerVariables if the
			// capability is absent); only a true result sets supporter and hands out items.
			if (SupporterRewards.claim(entity, "supporter", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).supporter)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
				// The guard at the top already ensures a ServerPlayer, so this match always
				// succeeds; it only binds the Player type that giveItemToPlayer needs.
				if (entity instanceof Player _player) {
					// Builds a reroll item stack and passes 2 to m_41764_; giveItemToPlayer then
					// places it in the player's inventory, or drops what does not fit.
					ItemStack _setstack = new ItemStack(TvduModItems.REROLL_ITEM.get()).m_41777_();
					_setstack.m_41764_(2);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
			// These perks are set whatever claim returned, so they are reapplied at every login
			// even after the one-time reward.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supporterpostionswapper = true;
				capability.supporterdropsyspell = true;
				capability.markSyncDirty();
			});
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000002")) {
			// orElseGet only supplies a value to read; when the capability is absent, the
			// ifPresent below does nothing, so no write happens.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			// Perk flags are written in their own ifPresent after the supporter step, so they are
			// set even when supporter was already true.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.supporterdropsyspell = true;
				capability.markSyncDirty();
			});
		}
		// This is the only match not tied to one fixed string: the name from m_5446_ must equal
		// "Dev" and the m_20149_ string must parse as a UUID of version 4. UUID.fromString throws
		// IllegalArgumentException on a string it cannot parse.
		if (entity.m_5446_().getString().equals("Dev") && java.util.UUID.fromString(entity.m_20149_()).version() == 4) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.markSyncDirty();
			});
		}
		// This match only ensures supporter and grants no perk flags.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000003")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000004")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.markSyncDirty();
			});
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000005")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.markSyncDirty();
			});
		}
		// This match grants four perks at once: cloud walking plus the drops, protection and
		// armour spells.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000006")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.supporterdropsyspell = true;
				capability.supporterprotectionspell = true;
				capability.supporterarmourspell = true;
				capability.markSyncDirty();
			});
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000007")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.markSyncDirty();
			});
		}
		// Like the block for the ...03 string, this one sets supporter only.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000008")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
		}
		// Two strings share one block through ||, so either account gets the same four perks.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000009") || entity.m_20149_().equals("00000000-0000-4000-8000-000000000010")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.supporterpostionswapper = true;
				capability.supporterattackheal = true;
				capability.supporterdropsyspell = true;
				capability.markSyncDirty();
			});
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000011")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.markSyncDirty();
			});
		}
		// This match sets all nine perk flags that appear in this method.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000012")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supporterdropsyspell = true;
				capability.supportercloudwalking = true;
				capability.supporterprotectionspell = true;
				capability.supportermentalfryspell = true;
				capability.supporterarmourspell = true;
				capability.supporterpostionswapper = true;
				capability.supporterteamheal = true;
				capability.supporterattackheal = true;
				capability.supporterheal = true;
				capability.markSyncDirty();
			});
		}
		// This string is matched again by the last block in the method; this first match sets
		// supporter only.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000013")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000014")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportermentalfryspell = true;
				capability.supporterdropsyspell = true;
				capability.supportercloudwalking = true;
				capability.supporterattackheal = true;
				capability.markSyncDirty();
			});
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000015")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supportercloudwalking = true;
				capability.supportermentalfryspell = true;
				capability.markSyncDirty();
			});
		}
		// Sets supporter only, with no perk flags.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000016")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
		}
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000017")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			// This set is heal, attack heal, protection and armour, without the cloud walking that
			// most other blocks include.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supporterheal = true;
				capability.supporterattackheal = true;
				capability.supporterprotectionspell = true;
				capability.supporterarmourspell = true;
				capability.markSyncDirty();
			});
		}
		// A second match on the ...13 string; since the earlier block already set supporter, this
		// block in practice adds the four perk flags below for that account.
		if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000013")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporter == false) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.supporter = true;
					capability.markSyncDirty();
				});
			}
			// For the ...13 account this adds the drops, cloud walking, mental fry and armour
			// perks; it is the last write in the method, after which the capability holds every
			// flag set above.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.supporterdropsyspell = true;
				capability.supportercloudwalking = true;
				capability.supportermentalfryspell = true;
				capability.supporterarmourspell = true;
				capability.markSyncDirty();
			});
		}
	}
}
