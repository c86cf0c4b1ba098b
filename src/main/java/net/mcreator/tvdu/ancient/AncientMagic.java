/*
 * Turns spoken incantations into ancient witch spells. A chat message that matches a known spell
 * is cancelled, and the matching AncientSpell goes to cast. Cast checks the caster's state, level,
 * cooldowns, magic and, for ritual spells, the ritual setup, and for blood spells it resolves a
 * target player from the held blood. It then applies the spell's effect, and only afterwards
 * charges magic, uses up blood and starts cooldowns. Lasting spell state sits in the per-player
 * tags of AncientData, and the static predicates here read it back for other systems.
 */
package net.mcreator.tvdu.ancient;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.DiscreetDamage;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class AncientMagic {
	/**
	 * Reads the overworld's game time, so every dimension shares one clock for expiry stamps;
	 * gives 0 when the entity has no server.
	 */
	public static long now(Entity entity) { return entity.m_20194_() == null ? 0 : entity.m_20194_().m_129783_().m_46467_(); }

	public static void tell(ServerPlayer player, String message) { player.m_5661_(Localization.component(message), false); }
	/**
	 * True only while the HEART case is applying its lethal hit, because that case sets the flag
	 * just before the damage and removes it in a finally block.
	 */
	public static boolean heartStopping(Entity entity) { return entity.getPersistentData().m_128471_("tvdu_ancient_heartstop"); }
	/**
	 * STASIS stores AgeUntil as now + 72000; a player with no stored value reads 0, so this stays
	 * false for them.
	 */
	public static boolean ageStopped(Entity entity) { return entity.m_20194_() != null && AncientData.get(entity.m_20194_()).read(entity.m_20148_()).m_128454_("AgeUntil") > now(entity); }
	public static boolean psychicBound(Entity entity) {
		if (entity == null || entity.m_20194_() == null) return false;
		AncientData data = AncientData.get(entity.m_20194_());
		CompoundTag tag = data.read(entity.m_20148_());
		// A bind lasts while a partner UUID is stored, the day time is before the next full moon
		// recorded at binding, and the Nexus epoch has not moved past the one recorded. For
		// example, a bind made at epoch 3 ends once nexusEpoch reaches 4.
		return tag.m_128403_("Partner") && entity.m_20194_().m_129783_().m_46468_() < tag.m_128454_("MoonRelease") && data.nexusEpoch <= tag.m_128454_("NexusRelease");
	}
	/**
	 * A hunter flag alone is not enough; any vampire value of 1 or more stops the player counting
	 * as a hunter.
	 */
	public static boolean hunter(Entity entity) { return OthersideSystem.vars(entity).hunter && OthersideSystem.vars(entity).vampire < 1.0D; }
	public static boolean known(String words) { return AncientSpell.find(words) != null; }

	@SubscribeEvent
	public static void chat(ServerChatEvent event) {
		// The eligibility check runs first, so ineligible speakers send their message as normal
		// chat even when it matches a spell.
		if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText())) return;
		AncientSpell spell = AncientSpell.find(event.getRawText());
		// The message is cancelled only on a match, so ordinary chat still goes through.
		if (spell != null) { event.setCanceled(true); cast(event.getPlayer(), spell); }
	}

	public static void cast(ServerPlayer player, String words) {
		AncientSpell spell = AncientSpell.find(words);
		if (spell != null) cast(player, spell);
	}

	/**
	 * Every failed require throws IllegalArgumentException, which the catch at the end turns into
	 * a chat message to the caster. Because charging happens after the switch, a failed check
	 * charges nothing, unless a side effect ran before it.
	 */
	public static void cast(ServerPlayer player, AncientSpell spell) {
		// Gets a callback that repeats this same cast; when it returns true, the cast stops here.
		if (ExpressionCasting.intercept(player, () -> cast(player, spell))) return;
		if (player == null || !player.m_6084_() || player.m_5833_()) return;
		AncientEvents.refreshNexus(player.f_8924_);
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		long now = now(player);
		// Each spell has its own cooldown key; "tvdu_ancient_cast" below is a short shared lock
		// for all spells.
		String cooldown = "tvdu_ancient_" + spell.name();
		try {
			require(!OthersideSystem.magicBlocked(player) && !vars.knockedout && !vars.transformed, "You cannot cast in your present state.");
			// Reading the mark skips the bloodline, witch level and magic checks. Its 100-tick
			// cooldown starts before the read, and it charges no magic.
			if (spell == AncientSpell.MARK) {
				require(hunter(player), "Only a hunter can read this mark.");
				require(SpellCooldowns.ready(player, cooldown, now), "Wait before reading your mark again.");
				SpellCooldowns.start(player, cooldown, now, 100L);
				readMark(player);
				return;
			}
			require((vars.ancientbloodline || ExpressionCasting.enabled(player)) && vars.witch >= 1.0D, "You need the Ancient Bloodline trait and a witch side.");
			require(vars.magiclock == 0.0D && vars.vampireintransition == 0.0D, "Your magic is sealed or you are in transition.");
			require(!player.m_21023_(TvduModMobEffects.DISRUPTION.get()), "Disruption breaks your concentration.");
			require(ExpressionCasting.enabled(player) || vars.witchlevel >= spell.level, "You need witch level " + spell.level + ".");
			require(SpellCooldowns.ready(player, cooldown, now), "This spell is still recovering.");
			require(SpellCooldowns.ready(player, "tvdu_ancient_cast", now), "Wait a moment before casting again.");
			require(vars.magiccurrent >= spell.cost, "You need " + spell.cost + " current magic.");
			// The ritual setup is checked before the held blood is resolved, so a missing circle
			// is reported first.
			if (spell.ritual) ritual(player);
			// The target comes from the main-hand blood and may be the caster. The PvP rule below
			// applies only when it is someone else.
			ServerPlayer target = spell.blood ? blood(player, player.m_21205_()) : null;
			if (target != null) require(valid(target), "That player is not available to the living world.");
			if (target != null && target != player) require(player.f_8924_.m_129799_(), "Player rituals are disabled while PvP is off.");
			ItemStack second = ItemStack.f_41583_;
			switch (spell) {
			case REVELIUM -> {
				TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(player.m_9236_());
				// Ordered by the moon phase index, with phase 0 the full moon.
				String[] moon = {"Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent", "New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous"};
				tell(player, "The moon is " + moon[player.f_8924_.m_129783_().m_46941_()] + ". " + (map.nexus > 0 ? "A Nexus is active (power " + (long) map.nexus + ")." : "No Nexus is active."));
				if (map.nexus > 0) {
					String[] descriptions = {"Lesser Nexus", "Blood Moon", "Magic Moon", "Blue Moon", "Wolf Moon"};
					// Nexus types outside the five named ones are shown by their number.
					int type = (int) map.moontype;
					tell(player, type >= 0 && type < descriptions.length ? descriptions[type] : "Nexus sign " + type);
				}
				if (OthersideSystem.veil(player)) tell(player, "The veil is thinning.");
			}
			case LOCATOR -> {
				TvduModVariables.PlayerVariables targetVars = OthersideSystem.vars(target);
				if (targetVars.cloaked > 0.0D) {
					require(AncientRules.fullMoon(player.f_8924_.m_129783_().m_46468_()), "A cloaked soul can only be uncovered during a full-moon night.");
					CompoundTag ancient = AncientData.get(player.f_8924_).edit(target.m_20148_());
					// Keeps the larger saved cloak strength, so exposing the target again while
					// exposed cannot lower the stored value. CloakUntil is 1200 ticks ahead, which
					// is the one minute in the message.
					ancient.m_128347_("CloakSaved", Math.max(ancient.m_128459_("CloakSaved"), targetVars.cloaked));
					ancient.m_128356_("CloakUntil", now + 1200);
					targetVars.cloaked = 0;
					targetVars.markSyncDirty();
					tell(target, "The full moon has exposed your cloak for one minute.");
				}
				tell(player, target.m_36316_().getName() + ": " + coordinates(target.m_284548_(), target.m_20183_()));
			}
			case GARDEN -> locate(player, "tessa_garden_structure", "Qetsiyah's garden");
			case BIND -> {
				second = player.m_21206_();
				ServerPlayer partner = blood(player, second);
				require(valid(partner), "The second soul is unavailable.");
				if (partner != player) require(player.f_8924_.m_129799_(), "Player rituals are disabled while PvP is off.");
				// Both souls come from blood, so holding the same player's blood in both hands is
				// rejected here.
				require(partner != target, "Use blood from two different players.");
				require(!psychicBound(target) && !psychicBound(partner), "One of these souls is already bound.");
				AncientData data = AncientData.get(player.f_8924_);
				// The release point is the next full moon after the current day time, the same
				// clock psychicBound compares against.
				long release = AncientRules.nextFullMoon(player.f_8924_.m_129783_().m_46468_());
				// Both bind records are written before either soul is drained, damaged or stopped
				// by the next loop.
				for (ServerPlayer side : List.of(target, partner)) {
					ServerPlayer linked = side == target ? partner : target;
					CompoundTag tag = data.edit(side.m_20148_());
					tag.m_128362_("BindCaster", player.m_20148_());
					tag.m_128362_("Partner", linked.m_20148_());
					tag.m_128356_("MoonRelease", release);
					tag.m_128356_("NexusRelease", data.nexusEpoch);
				}
				for (ServerPlayer soul : List.of(target, partner)) {
					ServerPlayer linked = soul == target ? partner : target;
					// A fraction of 0.5 halves the reserves; for example, 80 current magic becomes
					// 40.
					drain(soul, 0.5D);
					weakness(soul, 1200);
					if (OthersideSystem.vars(soul).psychic > 0.0D) soul.m_7292_(new MobEffectInstance(TvduModMobEffects.DISRUPTION.get(), 40, 0, false, false));
					// Deals 6 damage from an attack source of the caster, passed through
					// DiscreetDamage.hide.
					soul.m_6469_(DiscreetDamage.hide(player.m_269291_().m_269104_(player, player)), 6.0F);
					SpellCleanup.stop(soul, false);
					tell(soul, "Your soul is bound to " + linked.m_36316_().getName() + ". Psychic powers are sealed until their death, the next full moon, or the next Nexus.");
				}
			}
			case DRAIN -> {
				// A fraction of 1.0 empties magic, psychic energy, shield and food.
				drain(target, 1.0D);
				weakness(target, 2400);
				target.m_6469_(DiscreetDamage.hide(player.m_269291_().m_269104_(player, player)), 8.0F);
				tell(target, "Ancient magic has drained your reserves and weakened you for two minutes.");
			}
			case DREAM -> {
				CompoundTag tag = AncientData.get(player.f_8924_).edit(target.m_20148_());
				tag.m_128362_("DreamCaster", player.m_20148_());
				// 24000 ticks is one full in-game day.
				tag.m_128356_("DreamUntil", now + 24000);
				tell(target, "A restless dream waits for your next sleep.");
			}
			case HEART -> {
				// HEART needs no blood; the target is whatever living entity the caster is looking
				// at.
				LivingEntity living = look(player, 6);
				require(living != null, "Look directly at a living target within six blocks.");
				// Only players face the validity and PvP checks; other living entities can always
				// be targeted.
				if (living instanceof ServerPlayer victim) require(valid(victim) && player.f_8924_.m_129799_(), "That player cannot be targeted.");
				// The flag marks the lethal hit as a heart stop only while it is being applied
				living.getPersistentData().m_128379_("tvdu_ancient_heartstop", true);
				try {
					ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu", "ancient_heartstop"));
					// The damage type tvdu:ancient_heartstop is looked up in the level's registry,
					// and the hit is Float.MAX_VALUE.
					living.m_6469_(DiscreetDamage.hide(new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(key), player)), Float.MAX_VALUE);
				} finally {
					living.getPersistentData().m_128473_("tvdu_ancient_heartstop");
				}
				// A player who is still alive and not marked dead after the hit is knocked out,
				// with the knockout timer set back to 0.
				if (living instanceof ServerPlayer victim && victim.m_6084_() && !OthersideSystem.isDead(victim)) {
					TvduModVariables.PlayerVariables victimVars = OthersideSystem.vars(victim);
					victimVars.knockedout = true;
					victimVars.knockedouttimer = 0;
					victimVars.markSyncDirty();
				}
			}
			case SUN -> {
				// 24000 ticks at 20 per second is the twenty minutes in the message.
				target.m_7292_(new MobEffectInstance(TvduModMobEffects.SOLARIS_PROTECTION.get(), 24000, 0, false, false, true));
				tell(target, "The sun cannot burn you for twenty minutes. Fire and lava can still hurt you.");
			}
			case CIRCLE -> {
				// Daylight is the first 12000 ticks of each 24000-tick day; for example, day time
				// 30000 gives 6000, which counts as daylight.
				require(target.m_9236_().m_46472_() == Level.f_46428_ && Math.floorMod(player.f_8924_.m_129783_().m_46468_(), 24000L) < 12000L, "Solaris Circuli needs an Overworld target during daylight.");
				AncientData data = AncientData.get(player.f_8924_);
				// At most 32 stored circles. The test below compares squared horizontal distance
				// to 576, so centres must be more than 24 blocks apart; for example dx 20 and dz
				// 15 give 625, which is allowed.
				require(data.circles.size() < 32, "Too many solar circles are already active.");
				for (Tag item : data.circles) {
					CompoundTag old = (CompoundTag) item;
					double dx = old.m_128459_("X") - target.m_20185_(), dz = old.m_128459_("Z") - target.m_20189_();
					require(dx * dx + dz * dz > 576.0, "Another solar circle is too close.");
				}
				CompoundTag circle = new CompoundTag();
				circle.m_128347_("X", target.m_20185_()); circle.m_128347_("Y", target.m_20186_()); circle.m_128347_("Z", target.m_20189_());
				circle.m_128356_("Sunset", AncientRules.sunset(player.f_8924_.m_129783_().m_46468_())); circle.m_128356_("Expiry", now + 24000); circle.m_128362_("Owner", player.m_20148_());
				// Marking the saved data dirty makes the new circle get written to disk.
				data.circles.add(circle); data.m_77762_();
				tell(target, "A solar circle surrounds you. Anyone may enter; no living occupant can leave before sunset.");
			}
			case TRAVEL -> {
				// A cloaked target's refuge is hidden, so TRAVEL fails before the spawn lookup.
				require(OthersideSystem.vars(target).cloaked <= 0.0D, "Their cloak conceals their refuge.");
				BlockPos spawn = target.m_8961_();
				require(spawn != null, "This player has no personal bed or anchor spawn.");
				ServerLevel level = player.f_8924_.m_129880_(target.m_8963_());
				require(level != null, "Their refuge is unreachable.");
				Optional<Vec3> safe = Player.m_36130_(level, spawn, target.m_8962_(), false, true);
				require(safe.isPresent(), "Their bed or respawn anchor no longer provides a safe arrival.");
				Vec3 destination = safe.get();
				require(!AncientBarrier.blocks(player, level, destination), "A solar circle holds you here.");
				// The spot must lie inside the world border, and the caster's bounding box, moved
				// to the destination, must not collide with anything.
				require(level.m_6857_().m_61937_(BlockPos.m_274446_(destination)) && level.m_45756_(player, player.m_20191_().m_82383_(destination.m_82546_(player.m_20182_()))), "Their refuge has no safe space to arrive.");
				// Dismounts before the teleport, and the reset of fall distance below keeps a fall
				// from carrying over to the arrival.
				player.m_8127_();
				player.m_8999_(level, destination.f_82479_, destination.f_82480_, destination.f_82481_, player.m_146908_(), player.m_146909_());
				player.f_19789_ = 0;
			}
			case NATURE -> {
				LivingEntity living = look(player, 12);
				require(living != null, "Look at a living target within twelve blocks.");
				TvduModVariables.PlayerVariables targetVars = OthersideSystem.vars(living);
				String nature = "Human";
				ArrayList<String> parts = new ArrayList<>();
				// Each trait seen adds one part; for example witch level 3 with vampire 5 reads
				// "Witch 3 / Original vampire".
				if (targetVars.witch > 0) parts.add("Witch " + (int) targetVars.witchlevel);
				if (targetVars.vampire > 0) parts.add(targetVars.vampire >= 8 ? "Beast" : targetVars.vampire >= 4 ? "Original vampire" : "Vampire");
				if (targetVars.werewolf > 0) parts.add(targetVars.werewolf >= 2 ? "Triggered werewolf" : "Untriggered werewolf");
				if (targetVars.psychic > 0) parts.add("Psychic " + (int) targetVars.psychiclevel);
				if (targetVars.hunter) parts.add("Hunter"); if (targetVars.phoenix) parts.add("Phoenix");
				if (!parts.isEmpty()) nature = String.join(" / ", parts);
				// For non-players the type name replaces the trait list, but the age, magic and
				// energy figures still come from vars.
				if (!(living instanceof Player)) nature = living.m_6095_().m_20676_().getString();
				tell(player, living.m_7755_().getString() + ": " + nature + ". Age " + (long) targetVars.age + ", immortal years " + (long) targetVars.immortalage + ". Magic " + (long) targetVars.magiccurrent + "/" + (long) targetVars.magicmax + ". Psychic energy " + (long) targetVars.energycurrent + "/" + (long) targetVars.energymax + ".");
			}
			case YOUTH -> { require(!ageStopped(target), "Time is held still around this player."); AncientYouth.restore(target); tell(target, "Ten years fall away from you."); }
			// Stasis holds for 72000 ticks, one hour, and keeps YOUTH off this target until then.
			case STASIS -> { AncientData.get(player.f_8924_).edit(target.m_20148_()).m_128356_("AgeUntil", now + 72000); AncientData.get(player.f_8924_).edit(target.m_20148_()).m_128362_("StasisCaster", player.m_20148_()); tell(target, "Your aging is suspended for one hour."); }
			case HUNTER -> {
				TvduModVariables.PlayerVariables targetVars = OthersideSystem.vars(target);
				// An untriggered werewolf, below 2, can still be awakened; any other supernatural
				// side blocks it.
				require(!targetVars.hunter && targetVars.vampire == 0 && targetVars.witch == 0 && targetVars.psychic == 0 && targetVars.werewolf < 2, "Only an unawakened human can become a hunter.");
				require(AncientRules.fullMoon(player.f_8924_.m_129783_().m_46468_()), "Awaken a hunter during a full-moon night.");
				targetVars.hunter = true; targetVars.markSyncDirty(); tell(target, "The hunter's mark awakens. Say Signum Venator to read it.");
			}
			default -> {}
			}
			// Magic is charged only after the effect ran, and it never drops below 0.
			vars.magiccurrent = Math.max(0, vars.magiccurrent - spell.cost); vars.markSyncDirty();
			// The main hand is read again here, so one item is taken from whatever is held there
			// after the effect.
			if (spell.blood) player.m_21205_().m_41774_(1);
			if (!second.m_41619_()) second.m_41774_(1);
			// Spell cooldowns are in seconds and are turned into ticks by multiplying by 20.
			SpellCooldowns.start(player, cooldown, now, spell.cooldown * 20L);
			SpellCooldowns.start(player, "tvdu_ancient_cast", now, 10L);
			CastingEffects.animate(player, spell.ritual);
			tell(player, spell.title + " — " + spell.cost + " magic spent.");
		} catch (IllegalArgumentException error) { tell(player, error.getMessage()); }
	}

	/**
	 * Creative, spectator, dead and harvest-waiting players all fail, as do players who are not
	 * alive.
	 */
	static boolean valid(ServerPlayer player) { return player.m_6084_() && !player.m_7500_() && !player.m_5833_() && !OthersideSystem.isDead(player) && !HarvestRitual.waiting(player); }
	/**
	 * Throws the exception that cast's catch turns into a chat message. The helpers here that use
	 * it run inside that try.
	 */
	static void require(boolean condition, String message) { if (!condition) throw new IllegalArgumentException(message); }

	static ServerPlayer blood(ServerPlayer caster, ItemStack stack) {
		// The stack needs the forge:blood item tag and a tag compound holding the owner.
		require(stack.m_204117_(ItemTags.create(new ResourceLocation("forge", "blood"))) && stack.m_41782_(), "Hold a named player's blood in your main hand (a second player's blood in your off hand for Breatvis Shamil).");
		CompoundTag tag = stack.m_41783_(); UUID id = null;
		// Reads the owner as a stored UUID, else parses it as a string. A parse failure is caught
		// here and leaves id null, so the require below reports it.
		try { id = tag.m_128403_("owner") ? tag.m_128342_("owner") : UUID.fromString(tag.m_128461_("owner")); } catch (IllegalArgumentException ignored) {}
		require(id != null, "This blood has no player identity.");
		// Looks the owner up by UUID in the server's player list, so offline owners fail.
		ServerPlayer target = caster.f_8924_.m_6846_().m_11259_(id);
		require(target != null, "The blood's owner must be online.");
		return target;
	}

	static void ritual(ServerPlayer player) {
		// The blood circle may be the block at the feet or the block just below.
		boolean circle = player.m_9236_().m_8055_(player.m_20183_()).m_60713_(TvduModBlocks.BLOOD_CIRCLE.get()) || player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60713_(TvduModBlocks.BLOOD_CIRCLE.get());
		require(circle, "Stand on a blood circle.");
		// A candle effect on the caster counts as a lit candle with no block needed.
		boolean candle = player.m_21023_(TvduModMobEffects.CANDLE.get()), skull = false, cluster = false;
		// Scans x and z from −4 to 4 and y from −2 to 3 around the caster, skipping unloaded
		// positions.
		for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-4, -2, -4), player.m_20183_().m_7918_(4, 3, 4))) {
			if (!player.m_9236_().m_46805_(pos)) continue;
			BlockState state = player.m_9236_().m_8055_(pos);
			// A skeleton skull counts on the floor or on a wall.
			if (state.m_60713_(Blocks.f_50310_) || state.m_60713_(Blocks.f_50311_)) skull = true;
			if (state.m_60713_(Blocks.f_152492_)) cluster = true;
			if (state.m_204336_(BlockTags.f_144265_) && state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_)) candle = true;
		}
		require(candle && skull && cluster, "Your ritual needs a lit candle, a skeleton skull and an amethyst cluster within four blocks.");
	}

	static LivingEntity look(ServerPlayer player, int range) {
		// Casts a ray from the eyes along the view direction for range blocks.
		Vec3 eye = player.m_146892_(), end = eye.m_82549_(player.m_20252_(1).m_82490_(range));
		HitResult block = player.m_9236_().m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		// The squared distance to the first block hit caps the search, so entities behind walls
		// are ignored.
		double nearest = eye.m_82557_(block.m_82450_());
		LivingEntity best = null;
		// Only entities inside the box swept along the ray, grown by 1, are considered, excluding
		// the caster and dead entities.
		for (LivingEntity candidate : player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1), entity -> entity != player && entity.m_6084_())) {
			// Each box grown by 0.1 is clipped against the ray; a miss counts as infinite
			// distance.
			Optional<Vec3> hit = candidate.m_20191_().m_82400_(0.1).m_82371_(eye, end); double distance = hit.map(eye::m_82557_).orElse(Double.POSITIVE_INFINITY);
			// The nearest visible hit wins, with squared distances compared; null if nothing is
			// closer than the block.
			if (distance < nearest && player.m_142582_(candidate)) { nearest = distance; best = candidate; }
		}
		return best;
	}

	static void drain(ServerPlayer player, double fraction) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Multiplies magic, energy and shield by 1 − fraction, clamped at 0.
		vars.magiccurrent = Math.max(0, vars.magiccurrent * (1.0 - fraction)); vars.energycurrent = Math.max(0, vars.energycurrent * (1.0 - fraction)); vars.magicshield = Math.max(0, vars.magicshield * (1.0 - fraction)); vars.markSyncDirty();
		// The food level is cut off to an int; for example, fraction 0.5 turns 19 into 9.
		player.m_36324_().m_38705_((int) (player.m_36324_().m_38702_() * (1.0 - fraction)));
	}

	static void weakness(LivingEntity entity, int duration) {
		// Applies four vanilla effects at amplifier 1, with no particles shown.
		for (MobEffect effect : List.of(MobEffects.f_19613_, MobEffects.f_19597_, MobEffects.f_19599_, MobEffects.f_19612_))
			entity.m_7292_(new MobEffectInstance(effect, duration, 1, false, false));
	}

	/**
	 * Formats as "x, y, z (dimension id)".
	 */
	static String coordinates(ServerLevel level, BlockPos pos) { return pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + " (" + level.m_46472_().m_135782_() + ")"; }

	static void locate(ServerPlayer player, String structure, String name) {
		long now = now(player); String cooldown = "tvdu_ancient_search_" + structure;
		// The wait is stored per structure in persistent data and set before the dimension check
		// and the search, so a failed search still starts the 2400-tick wait.
		require(player.getPersistentData().m_128454_(cooldown) <= now, "Wait two minutes before searching this region again.");
		player.getPersistentData().m_128356_(cooldown, now + 2400);
		require(player.m_9236_().m_46472_() == Level.f_46428_, "Read this location from the Overworld.");
		// Searches for the nearest structure in the tvdu structure tag around the player, with
		// radius 32, including ones already found.
		BlockPos found = player.m_284548_().m_215011_(TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("tvdu", structure)), player.m_20183_(), 32, false);
		require(found != null, "No " + name + " could be found in this region. Travel farther and try again.");
		tell(player, name + ": " + coordinates(player.m_284548_(), found));
	}

	static void readMark(ServerPlayer player) {
		CompoundTag data = AncientData.get(player.f_8924_).read(player.m_20148_());
		// Shows kills out of 100, clamped at 0, until HunterMarks reports the mark complete, along
		// with the remaining protections.
		tell(player, "Hunter's mark: " + (HunterMarks.complete(data) ? "complete" : Math.max(0, data.m_128451_("HunterKills")) + "/100 vampires or one Original") + ". Remaining hunter death protections: " + data.m_128451_("HunterLives") + ".");
		if (HunterMarks.complete(data)) tell(player, "Hold one compass and say Allocatre Sanguines Curanturam to seek the cure.");
	}
}
