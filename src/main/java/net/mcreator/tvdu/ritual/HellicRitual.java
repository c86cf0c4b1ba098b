/*
 * Turns a chat incantation into a bone dagger bound to another player's blood. The chat handler
 * hides a matching message and schedules cast on the server thread. cast checks each requirement
 * in turn and reports the first failure in the caster's action bar. Only when all pass does it
 * consume the bone, blood, magic and Nexus and hand over the dagger. owner and boundTo read that
 * binding back from a dagger.
 */
package net.mcreator.tvdu.ritual;

import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.magic.QuickCastSpells;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class HellicRitual {
	public static final String SPELL = "lamina ossea sanguinis ad infernum dissolvendum", TARGET = "tvdu_hellic_target";
	public static boolean known(String chatMessage) {
		// Matching is done on the normalized text, so whatever QuickCastSpells.normalize folds
		// away is ignored.
		return SPELL.equals(QuickCastSpells.normalize(chatMessage));
	}
	public static UUID owner(ItemStack dagger) {
		if (dagger.m_150930_(TvduModItems.HELLIC_BONE_DAGGER.get()) && dagger.m_41782_()) {
			CompoundTag tag = dagger.m_41783_();
			// The target tag wins and the psychic blood tag is the fallback. A stack of any other
			// item, or one with no tag, has no owner.
			return tag.m_128403_(TARGET) ? tag.m_128342_(TARGET)
					: tag.m_128403_("tvdu_psychic_blood") ? tag.m_128342_("tvdu_psychic_blood") : null;
		}
		return null;
	}
	public static boolean boundTo(ItemStack dagger, Entity entity) {
		// Returns false for a null entity and for an unbound dagger, since equals against a null
		// owner is false.
		return entity != null && entity.m_20148_().equals(owner(dagger));
	}
	@SubscribeEvent
	public static void chat(ServerChatEvent event) {
		if (known(event.getRawText())) {
			// Cancelling keeps the incantation out of chat. The cast is queued onto the server
			// thread instead of running inside the chat handler.
			event.setCanceled(true);
			ServerPlayer player = event.getPlayer();
			player.f_8924_.execute(() -> cast(player));
		}
	}
	/**
	 * A failing check throws, and cast turns its message into action bar text.
	 */
	private static void require(boolean condition, String message) {
		if (!condition)
			throw new IllegalArgumentException(message);
	}
	public static boolean cast(ServerPlayer player) {
		if (player == null)
			return false;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		long now = player.f_8924_.m_129783_().m_46467_();
		try {
			require(CovenMagic.ready(player), "You cannot cast in your present state.");
			require(SpellCooldowns.ready(player, "tvdu_hellic_ritual", now), "This ritual is still recovering.");
			require(NexusRituals.active(player), "An active Nexus is required.");
			ServerLevel level = player.f_8924_.m_129783_();
			// The night and full-moon test reads the overworld, whatever dimension the caster is
			// in; moon phase 0 is the full moon.
			require(level.m_46462_() && level.m_46941_() == 0, "Perform this ritual during a full-moon night.");
			require(vars.magiccurrent >= 5000, "You need 5,000 current magic.");
			ItemStack bone = ItemStack.f_41583_, blood = ItemStack.f_41583_;
			// The main hand is checked before the off hand, so if both hold the same kind, the off
			// hand's stack is used. Blood only counts when it carries an owner.
			for (ItemStack held : List.of(player.m_21205_(), player.m_21206_())) {
				if (held.m_150930_(Items.f_42500_))
					bone = held;
				else if (held.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))) && SpiritRituals.owner(held) != null)
					blood = held;
			}
			require(!bone.m_41619_() && !blood.m_41619_(), "Hold a bone and a player's blood or heart in opposite hands.");
			ServerPlayer target = player.f_8924_.m_6846_().m_11259_(SpiritRituals.owner(blood));
			// The donor must be online, alive, not a spectator and not counted dead in the
			// otherside.
			require(target != null && target.m_6084_() && !target.m_5833_() && !OthersideSystem.isDead(target),
					"The blood donor must be online in the living world.");
			require(target.m_284548_() == player.m_284548_(),
					"The blood donor must share your dimension when the dagger is created.");
			boolean lit = false;
			// Searches 9 by 5 by 9 positions around the caster, 405 in all, skipping unloaded ones
			// and stopping at the first lit candle.
			for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-4, -2, -4), player.m_20183_().m_7918_(4, 2, 4))) {
				if (!player.m_284548_().m_46805_(pos))
					continue;
				BlockState candle = player.m_9236_().m_8055_(pos);
				// Checking for the property first avoids reading a lit value from a tagged block
				// that has none.
				if (candle.m_204336_(BlockTags.f_144265_) && candle.m_61138_(BlockStateProperties.f_61443_) && candle.m_61143_(BlockStateProperties.f_61443_)) {
					lit = true;
					break;
				}
			}
			require(lit, "Place a lit candle within four blocks.");
			ItemStack dagger = new ItemStack(TvduModItems.HELLIC_BONE_DAGGER.get());
			// Both tags get the donor's UUID, so owner resolves through either one.
			dagger.m_41784_().m_128362_(TARGET, target.m_20148_());
			dagger.m_41784_().m_128362_("tvdu_psychic_blood", target.m_20148_());
			// Nothing is consumed until every requirement has passed; each shrink takes one from
			// the held stacks found above.
			bone.m_41774_(1);
			blood.m_41774_(1);
			vars.magiccurrent -= 5000;
			vars.markSyncDirty();
			NexusRituals.consume(player);
			// Starts a cooldown of 200 under the same key that was checked at the start.
			SpellCooldowns.start(player, "tvdu_hellic_ritual", now, 200);
			// The dagger goes into the inventory when there is room; the Forge helper drops it at
			// the player otherwise.
			ItemHandlerHelper.giveItemToPlayer(player, dagger);
			// Marking the inventory changed and broadcasting the open menu pushes the shrunk
			// stacks and the new dagger to the client.
			player.m_150109_().m_6596_();
			player.f_36096_.m_38946_();
			target.m_213846_(Component.m_237113_("You feel your grip in this world weaken, as the power of hell begins to consume you."));
			CastingEffects.animate(player, true);
			SpellPresentation.ground(player, 2.5, 24, now * .03);
			player.m_284548_().m_8767_(ParticleTypes.f_123746_, player.m_20185_(), player.m_20186_() + 1,
					player.m_20189_(), 30, .4, .7, .4, .02);
			return true;
		} catch (IllegalArgumentException reason) {
			// The second argument shows the failure above the hotbar instead of in chat.
			player.m_5661_(Component.m_237113_(reason.getMessage()), true);
			return false;
		}
	}
}
