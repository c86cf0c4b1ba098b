/*
 * Handles spoken spells typed into chat. Recognised phrases are cancelled out of chat and run on
 * the server by cast(), which sends each phrase to its handler or to the summon and quick-revival
 * logic here. Blood and name summons need spirit level 6, 1000 magic and a lit hand of glory
 * nearby. A blood summon pulls the sample's owner during the cast. A name summon stores a Request
 * in REQUESTS, which the invited player claims through /acceptsummon. pull() re-checks
 * availability and cost when the teleport happens, and REQUESTS is shared static state pruned by a
 * server tick, on logout and on server stop.
 */
package net.mcreator.tvdu.rework;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.magic.SelfStaking;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.RemainsData;
import net.mcreator.tvdu.remains.RemainsItem;
import net.mcreator.tvdu.ritual.EarthBedMenu;
import net.mcreator.tvdu.ritual.RitualContent;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ReworkSpells {
	/**
	 * cast() compares these constants against SpiritRituals.normalize output, so each must already
	 * be in normalized form or its branch can never match.
	 */
	public static final String BLOOD = "veni ad me sanguine", NAME = "veni ad me nomine", ASTRAL = "anima mea peregrinatur",
			RETURN = "anima mea redeat", QUICK = "phasmatos sanguine infudare corra", EARTH = "fian en che en kanu",
			STEAL = "ancestres potestatem ad me";
	/**
	 * Holds only this class's phrases; the staking phrase, WolfMagic and NexusCandle spells are
	 * recognised separately in known().
	 */
	private static final Set<String> SPELLS = Set.of(BLOOD, NAME, ASTRAL, RETURN, QUICK, EARTH, STEAL);
	// Pending name-summon invitations, keyed by the invited player
	private static final Map<UUID, Request> REQUESTS = new HashMap<>();

	/**
	 * caster is the inviting player's UUID; until is the server-time deadline past which accept()
	 * and expire() treat the invitation as stale.
	 */
	public record Request(UUID caster, long until) {
	}

	/**
	 * Gates the chat handler, so any phrase cast() handles must also pass here or it would go to
	 * chat instead of being cast.
	 */
	public static boolean known(String spell) {
		return NexusCandle.known(spell) || "palum in cor tuum".equals(SpiritRituals.normalize(spell))
				|| WolfMagic.known(spell) || SPELLS.contains(SpiritRituals.normalize(spell));
	}

	/**
	 * Keys are prefixed, so key "hand" resolves to message.tvdu.rework.hand.
	 */
	public static void tell(ServerPlayer player, String key, Object... arguments) {
		player.m_5661_(Component.m_237110_("message.tvdu.rework." + key, arguments), false);
	}

	/**
	 * Scans offsets (-4,-2,-4) to (4,2,4) around the player, 9 by 5 by 9 = 405 positions, and
	 * returns at the first hand of glory whose checked boolean state property is true.
	 */
	public static boolean litHand(ServerPlayer player) {
		for (BlockPos position : BlockPos.m_121940_(player.m_20183_().m_7918_(-4, -2, -4),
				player.m_20183_().m_7918_(4, 2, 4))) {
			BlockState state = player.m_9236_().m_8055_(position);
			if (state.m_60713_(TvduModBlocks.HAND_OF_GLORY.get()) && state.m_61143_(BlockStateProperties.f_61443_)) {
				return true;
			}
		}
		return false;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void chat(ServerChatEvent event) {
		if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText())) {
			return;
		}
		if (known(event.getRawText())) {
			event.setCanceled(true);
			// Cancelling keeps the phrase out of chat; the cast itself is queued on the server's
			// executor instead of running inside the event handler.
			event.getPlayer().f_8924_.execute(() -> cast(event.getPlayer(), event.getRawText()));
		}
	}

	public static boolean cast(ServerPlayer player, String raw) {
		String spell = SpiritRituals.normalize(raw);
		// Return is handled before the coven and magic-space checks, so a projecting player can
		// always come back.
		if (spell.equals(RETURN)) {
			AstralProjection.stop(player);
			return true;
		}
		if (!CovenMagic.ready(player) || MagicSpaces.blocked(player)) {
			return false;
		}
		if (WolfMagic.known(spell)) {
			return WolfMagic.cast(player, spell);
		}
		if (NexusCandle.known(spell)) {
			return NexusCandle.cast(player, spell);
		}
		if (spell.equals("palum in cor tuum")) {
			return SelfStaking.curse(player, SpeciesAbilities.lookedAt(player, 16D));
		}
		if (spell.equals(STEAL)) {
			return HarvestTheft.steal(player);
		}
		if (spell.equals(EARTH)) {
			// Ray-traces 6 blocks. The menu is built with id -1 only to call reviveBySpell on the
			// earth bed that was hit.
			HitResult hit = player.m_19907_(6D, 1F, false);
			if (hit instanceof BlockHitResult block && player.m_9236_().m_8055_(block.m_82425_())
					.m_60713_(RitualContent.block("earth_bed"))) {
				new EarthBedMenu(-1, player.m_150109_(), block.m_82425_()).reviveBySpell(player);
				return true;
			}
			tell(player, "earth");
			return false;
		}
		if (spell.equals(QUICK)) {
			return quick(player);
		}
		if (spell.equals(ASTRAL)) {
			if (AstralProjection.circle(player) == null) {
				tell(player, "circle");
				return false;
			}
			NetworkHooks.openScreen(player,
					new SimpleMenuProvider((id, inventory, target) -> new AstralMenu(id, inventory),
							Component.m_237115_("gui.tvdu.astral.title")));
			return true;
		}
		// Blood and name summons reach this point. Both need spirit level at least 6 and at least
		// 1000 magic; pull() checks the magic again when the teleport happens.
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
		if (v.witchlevelspirit < 6D || v.magiccurrent < 1000D) {
			return false;
		}
		if (!litHand(player)) {
			tell(player, "hand");
			return false;
		}
		ServerPlayer target = null;
		ItemStack sample = ItemStack.f_41583_;
		// Main hand is checked before off hand. A blood stack whose owner is offline still becomes
		// sample with a null target, and the off hand may replace it; the loop stops at the first
		// hand giving an online player.
		for (ItemStack stack : List.of(player.m_21205_(), player.m_21206_())) {
			if (spell.equals(BLOOD) && SpiritRituals.blood(stack)) {
				UUID id = SpiritRituals.owner(stack);
				target = id == null ? null : player.f_8924_.m_6846_().m_11259_(id);
				sample = stack;
			} else if (spell.equals(NAME) && stack.m_41788_()) {
				target = player.f_8924_.m_6846_()
						.m_11255_(ChatFormatting.m_126649_(stack.m_41786_().getString()));
			}
			if (target != null) {
				break;
			}
		}
		// available() rejects a null target first, so the cloak lookup on BLOOD only runs with a
		// real player.
		if (!available(player, target)
				|| (spell.equals(BLOOD) && OthersideSystem.vars(target).cloaked > 0D)) {
			tell(player, "summon_blocked");
			return false;
		}
		// A name summon only records the invitation, 600 units ahead, replacing any earlier one
		// for that target, and sends a clickable text running /acceptsummon; nothing is charged
		// yet.
		if (spell.equals(NAME)) {
			REQUESTS.put(target.m_20148_(),
					new Request(player.m_20148_(), player.f_8924_.m_129783_().m_46467_() + 600L));
			target.m_213846_(Component.m_237110_("message.tvdu.rework.invitation", player.m_36316_().getName())
					.m_7220_(Component.m_237115_("message.tvdu.rework.accept")
							.m_130938_(style -> style.m_131140_(ChatFormatting.AQUA).m_131142_(
									new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/acceptsummon")))));
			return true;
		}
		if (!player.f_8924_.m_129799_() || !player.m_7099_(target) || !pull(player, target)) {
			return false;
		}
		// Reached only after pull() succeeded, so a failed pull leaves the sample stack untouched.
		sample.m_41774_(1);
		return true;
	}

	/**
	 * A target must exist, differ from the caster, pass both entity checks, not be dead in the
	 * Otherside system, projecting or waiting on a harvest, and neither player may be in a
	 * blocking magic space.
	 */
	public static boolean available(ServerPlayer caster, ServerPlayer target) {
		return target != null && target != caster && target.m_6084_() && !target.m_5833_()
				&& !OthersideSystem.isDead(target) && !AstralProjection.active(target)
				&& !HarvestRitual.waiting(target) && !MagicSpaces.blocked(caster) && !MagicSpaces.blocked(target);
	}

	/**
	 * Everything is re-checked because accept() may run well after the invitation was made; magic
	 * is deducted only after the teleport.
	 */
	private static boolean pull(ServerPlayer caster, ServerPlayer target) {
		if (!available(caster, target) || OthersideSystem.vars(caster).magiccurrent < 1000D
				|| !CovenMagic.ready(caster)) {
			return false;
		}
		// Land the target 1.5 blocks in front of the caster, horizontally
		Vec3 destination = caster.m_20182_().m_82549_(
				caster.m_20154_().m_82542_(1D, 0D, 1D).m_82541_().m_82490_(1.5D));
		// Fails, with no teleport and no charge, if AstralProjection rejects the spot, an ancient
		// barrier blocks it, or the level check on the target's box shifted to the destination
		// fails.
		if (!AstralProjection.destination(caster.m_284548_(), destination)
				|| AncientBarrier.blocks(target, caster.m_284548_(), destination) || !caster.m_9236_().m_45756_(target,
						target.m_20191_().m_82383_(destination.m_82546_(target.m_20182_())))) {
			return false;
		}
		target.m_8999_(caster.m_284548_(), destination.f_82479_, destination.f_82480_, destination.f_82481_,
				target.m_146908_(), target.m_146909_());
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
		v.magiccurrent -= 1000D;
		v.markSyncDirty();
		return true;
	}

	public static boolean accept(ServerPlayer target) {
		// The request is removed before validation, so an expired or failed accept cannot be
		// retried, and an offline caster also ends it.
		Request request = REQUESTS.remove(target.m_20148_());
		if (request == null || request.until < target.f_8924_.m_129783_().m_46467_()) {
			return false;
		}
		ServerPlayer caster = target.f_8924_.m_6846_().m_11259_(request.caster);
		return caster != null && pull(caster, target);
	}

	public static void clear(ServerPlayer player) {
		REQUESTS.remove(player.m_20148_());
		// Drops both the invitation addressed to this player and every invitation this player
		// sent.
		REQUESTS.values().removeIf(request -> request.caster.equals(player.m_20148_()));
	}

	@SubscribeEvent
	public static void expire(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		long now = event.getServer().m_129783_().m_46467_();
		// Prunes every 20 time units; between prunes accept() still rejects stale requests by its
		// own deadline check.
		if (now % 20L == 0L) {
			REQUESTS.values().removeIf(request -> request.until < now);
		}
	}

	@SubscribeEvent
	public static void commands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("acceptsummon")
				.executes(command -> accept(command.getSource().m_81375_()) ? 1 : 0));
	}

	/**
	 * Needs spirit level 6 and 5000 magic. The death record comes first from a remains item in
	 * either hand, else from the first remains entity within 4 blocks that passes the caster
	 * predicate.
	 */
	public static boolean quick(ServerPlayer caster) {
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
		if (v.witchlevelspirit < 6D || v.magiccurrent < 5000D) {
			return false;
		}
		RemainsData remains = RemainsData.get(caster.f_8924_);
		RemainsData.Death death = null;
		PlayerRemainsEntity remainsEntity = null;
		for (ItemStack stack : List.of(caster.m_21205_(), caster.m_21206_())) {
			if (stack.m_41720_() instanceof RemainsItem) {
				death = remains.resolve(RemainsItem.data(stack));
				if (death != null) {
					break;
				}
			}
		}
		if (death == null) {
			for (PlayerRemainsEntity entity : caster.m_284548_().m_6443_(PlayerRemainsEntity.class,
					caster.m_20191_().m_82400_(4D), caster::m_142582_)) {
				death = remains.resolve(entity.remains());
				if (death != null) {
					remainsEntity = entity;
					break;
				}
			}
		}
		long now = caster.f_8924_.m_129783_().m_46467_();
		// Only deaths from the last 600 ticks can be undone
		if (death == null || !remains.current(death) || now < death.time || now - death.time > 600L) {
			tell(caster, "recent");
			return false;
		}
		ServerPlayer target = caster.f_8924_.m_6846_().m_11259_(death.owner);
		OthersideData.Ghost ghost = OthersideData.get(caster.f_8924_).ghosts.get(death.owner);
		// The owner must be online and dead in the Otherside system, with a ghost record not
		// pending death and no pending sireline or harvest wait.
		if (target == null || ghost == null || ghost.pendingDeath || !OthersideSystem.isDead(target)
				|| SirelineSystem.hasPending(target) || HarvestRitual.waiting(target)) {
			return false;
		}
		// Uses the remains entity's position only when one was found and the target's shifted box
		// passes the level check there, otherwise the caster's position.
		Vec3 place = remainsEntity == null ? caster.m_20182_() : remainsEntity.m_20182_();
		if (!caster.m_9236_().m_45756_(target, target.m_20191_().m_82383_(place.m_82546_(target.m_20182_())))) {
			place = caster.m_20182_();
		}
		// A target failing the entity check is first sent through the player list call, and the
		// player object it returns is used from here on.
		ServerPlayer revived = target.m_6084_() ? target : caster.f_8924_.m_6846_().m_11236_(target, false);
		OthersideSystem.revive(revived);
		revived.m_8999_(caster.m_284548_(), place.f_82479_, place.f_82480_, place.f_82481_, revived.m_146908_(),
				revived.m_146909_());
		// Passes half the queried maximum with a floor of 4: a maximum of 20 gives 10, a maximum
		// of 6 gives 4.
		revived.m_21153_(Math.max(4F, revived.m_21233_() * .5F));
		if (remainsEntity != null) {
			remainsEntity.m_146870_();
		}
		v.magiccurrent -= 5000D;
		v.markSyncDirty();
		SpellPresentation.cast(caster, QUICK);
		return true;
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			clear(player);
		}
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		// The map is static, so without this it would carry requests into a later server run in
		// the same process.
		REQUESTS.clear();
	}
}
