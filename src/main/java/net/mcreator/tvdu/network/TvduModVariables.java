/*
 * Keeps the mod's custom state in three scopes and copies it from the server to clients.
 * Per-player values live in a Forge capability attached to each real player. Map-wide values live
 * in the overworld's saved data, and per-level values live in each server level's saved data.
 * Server code changes a value and calls markSyncDirty, and an end-of-tick handler then sends a
 * sync packet and clears the flag. Login, respawn and dimension-change handlers push full copies,
 * the Clone handler carries player values to the replacement entity, and clients write received
 * data into static clientSide copies or into the target entity's capability.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Subscribed on the mod event bus, so only the two init methods declared directly in this class
 * get events from here; the nested handler classes carry their own annotation and register on the
 * default game bus instead.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TvduModVariables {
	/**
	 * Public static resource locations that start as null; nothing in this class assigns or reads
	 * them, so any value they hold is set by other code.
	 */
	public static ResourceLocation siphoning = null;
	public static ResourceLocation ww1 = null;
	public static ResourceLocation ww2 = null;
	public static ResourceLocation ww3 = null;
	public static ResourceLocation ww4 = null;
	public static ResourceLocation ww5 = null;
	public static ResourceLocation ww6 = null;
	public static ResourceLocation ww7 = null;
	public static ResourceLocation ww8 = null;

	public static ResourceLocation vampireeyes = null;
	public static ResourceLocation fangtypetex = null;
	public static ResourceLocation siphonslim = null;
	public static ResourceLocation flashingeyes = null;
	public static ResourceLocation vampiremob = null;
	public static ResourceLocation sacrimark = null;
	/**
	 * Runs once during common setup, before any connection exists, so both message types are known
	 * to the channel before the first sync is sent.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Each registration passes the message class, its static encoder, the buffer-reading
		// constructor as decoder, and the handler; every decoder must read fields in exactly the
		// order its encoder writes them.
		TvduMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handleData);
		TvduMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handleData);
	}

	/**
	 * Registers the PlayerVariables type as a capability, which the token lookup behind
	 * PLAYER_VARIABLES depends on to resolve to a usable capability.
	 */
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * Game-bus handlers that push state to clients at login, respawn, dimension change and the end
	 * of each tick, and copy player values when a player entity is replaced.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Only server players are handled; a client-side copy of the event would have no
			// packet channel to send on.
			if (event.getEntity() instanceof ServerPlayer player) {
				// First brings the joining player up to date on everyone else: each other server
				// player in the same level has their variables sent to the joining player alone,
				// tagged with that player's entity id so the receiving client updates the right
				// entity.
				for (Entity entityiterator : player.m_9236_().m_6907_()) {
					if (entityiterator == player)
						continue;
					if (entityiterator instanceof ServerPlayer playeriterator)
						playeriterator.getCapability(PLAYER_VARIABLES).ifPresent(capability -> TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new PlayerVariablesSyncMessage(capability, playeriterator.m_19879_())));
				}
				// Then the player's own variables go to every client in the player's dimension,
				// the player included, so the player's own client also receives its copy.
				player.getCapability(PLAYER_VARIABLES).ifPresent(capability -> TvduMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(player.m_9236_()::m_46472_), new PlayerVariablesSyncMessage(capability, player.m_19879_())));
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Same two-step sync as at login, run after a respawn so clients hold the values of
			// the player entity that now exists, including those copied across by clonePlayer.
			if (event.getEntity() instanceof ServerPlayer player) {
				for (Entity entityiterator : player.m_9236_().m_6907_()) {
					if (entityiterator == player)
						continue;
					if (entityiterator instanceof ServerPlayer playeriterator)
						playeriterator.getCapability(PLAYER_VARIABLES).ifPresent(capability -> TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new PlayerVariablesSyncMessage(capability, playeriterator.m_19879_())));
				}
				player.getCapability(PLAYER_VARIABLES).ifPresent(capability -> TvduMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(player.m_9236_()::m_46472_), new PlayerVariablesSyncMessage(capability, player.m_19879_())));
			}
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			// After a dimension change, clients in the destination have not yet received this
			// player's values, and the player has not received those of the players already there,
			// so both directions are sent again.
			if (event.getEntity() instanceof ServerPlayer player) {
				for (Entity entityiterator : player.m_9236_().m_6907_()) {
					if (entityiterator == player)
						continue;
					if (entityiterator instanceof ServerPlayer playeriterator)
						playeriterator.getCapability(PLAYER_VARIABLES).ifPresent(capability -> TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new PlayerVariablesSyncMessage(capability, playeriterator.m_19879_())));
				}
				player.getCapability(PLAYER_VARIABLES).ifPresent(capability -> TvduMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(player.m_9236_()::m_46472_), new PlayerVariablesSyncMessage(capability, player.m_19879_())));
			}
		}

		@SubscribeEvent
		public static void onPlayerTickUpdateSyncPlayerVariables(TickEvent.PlayerTickEvent event) {
			// Only the END phase on the server is handled, so any number of changes made during
			// one tick are sent as a single packet per player.
			if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
				player.getCapability(PLAYER_VARIABLES).ifPresent(capability -> {
					// A capability that is never marked dirty is never resent here; the flag is
					// cleared only after the send, so a change marked during this send waits for
					// the next tick.
					if (capability._syncDirty) {
						TvduMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(player.m_9236_()::m_46472_), new PlayerVariablesSyncMessage(capability, player.m_19879_()));
						capability._syncDirty = false;
					}
				});
			}
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The original entity is revived before its capability is read so that the lookup on
			// it can succeed after a death; without it ifPresent could skip the whole copy.
			event.getOriginal().revive();
			// The copy runs only when both the original and the new entity expose the capability;
			// if either is missing, the new entity keeps the initial field values.
			event.getOriginal().getCapability(PLAYER_VARIABLES).ifPresent(original -> event.getEntity().getCapability(PLAYER_VARIABLES).ifPresent(clone -> {
				// This first group is copied on every clone, death included, so these values
				// persist across respawn as well as across a return from another dimension.
				clone.started = original.started;
				clone.witch = original.witch;
				clone.werewolf = original.werewolf;
				clone.vampire = original.vampire;
				clone.psychic = original.psychic;
				clone.witchlevel = original.witchlevel;
				clone.werewolflevel = original.werewolflevel;
				clone.vampirelevel = original.vampirelevel;
				clone.psychiclevel = original.psychiclevel;
				clone.witchleveldark = original.witchleveldark;
				clone.witchleveltraditional = original.witchleveltraditional;
				clone.witchlevelancestral = original.witchlevelancestral;
				clone.witchlevelspirit = original.witchlevelspirit;
				clone.witchlevelsacrificial = original.witchlevelsacrificial;
				clone.witchlevelvoodoo = original.witchlevelvoodoo;
				clone.furcolour = original.furcolour;
				clone.venomtype = original.venomtype;
				clone.fangtype = original.fangtype;
				clone.eyetype = original.eyetype;
				clone.magicmax = original.magicmax;
				clone.magiccurrent = original.magiccurrent;
				clone.energymax = original.energymax;
				clone.energycurrent = original.energycurrent;
				clone.bloodline = original.bloodline;
				clone.bloodlinedisplayname = original.bloodlinedisplayname;
				clone.twin = original.twin;
				clone.doppelganger = original.doppelganger;
				clone.firstborn = original.firstborn;
				clone.magicregen = original.magicregen;
				clone.vampirebloodinsystem = original.vampirebloodinsystem;
				clone.vampireintransition = original.vampireintransition;
				clone.magiclock = original.magiclock;
				clone.killswitches = original.killswitches;
				clone.killsdemons = original.killsdemons;
				clone.killshumans = original.killshumans;
				clone.expression = original.expression;
				clone.expressionexhaustion = original.expressionexhaustion;
				clone.vampiresight = original.vampiresight;
				clone.magicimmunity = original.magicimmunity;
				clone.magiclink = original.magiclink;
				clone.lifelink = original.lifelink;
				clone.vemoninbody = original.vemoninbody;
				clone.venominbodycounter = original.venominbodycounter;
				clone.pc = original.pc;
				clone.magicshield = original.magicshield;
				clone.extralives = original.extralives;
				clone.age = original.age;
				clone.agetimer = original.agetimer;
				clone.kills = original.kills;
				clone.darkgrimoires = original.darkgrimoires;
				clone.tradgrimoires = original.tradgrimoires;
				clone.spiritgrimires = original.spiritgrimires;
				clone.ancestralgrimoires = original.ancestralgrimoires;
				clone.sacrificialgrimoires = original.sacrificialgrimoires;
				clone.hp = original.hp;
				clone.dmg = original.dmg;
				clone.arm = original.arm;
				clone.speed = original.speed;
				clone.desx = original.desx;
				clone.desy = original.desy;
				clone.desz = original.desz;
				clone.daggered = original.daggered;
				clone.transformed = original.transformed;
				clone.lifelinkedname = original.lifelinkedname;
				clone.psychickills = original.psychickills;
				clone.cured = original.cured;
				clone.sireline = original.sireline;
				clone.sirelinetemp = original.sirelinetemp;
				clone.immortalage = original.immortalage;
				clone.linkedAgeImmortal = original.linkedAgeImmortal;
				clone.triggerreroll = original.triggerreroll;
				clone.truedeath = original.truedeath;
				clone.paychicpaininfliction = original.paychicpaininfliction;
				clone.psychicpaininflictiontimer = original.psychicpaininflictiontimer;
				clone.muse = original.muse;
				clone.covenleader = original.covenleader;
				clone.hunter = original.hunter;
				clone.slowedaging = original.slowedaging;
				clone.witchexhaustion = original.witchexhaustion;
				clone.vampireyouneedtofeedmessage = original.vampireyouneedtofeedmessage;
				clone.siphonermagicdrop = original.siphonermagicdrop;
				clone.regent = original.regent;
				clone.harvestmember = original.harvestmember;
				clone.sttarterkit = original.sttarterkit;
				clone.naturalunbinding = original.naturalunbinding;
				clone.transisitioncounter = original.transisitioncounter;
				clone.slimskin = original.slimskin;
				clone.rapidaging = original.rapidaging;
				clone.magicaddup = original.magicaddup;
				clone.mboost = original.mboost;
				clone.playermagiclink = original.playermagiclink;
				clone.augustine = original.augustine;
				clone.sire = original.sire;
				clone.weakendoriginaltimer = original.weakendoriginaltimer;
				clone.hellcontract = original.hellcontract;
				clone.magicblessed = original.magicblessed;
				clone.potentmagic = original.potentmagic;
				clone.dragonborn = original.dragonborn;
				clone.necromancer = original.necromancer;
				clone.phoenix = original.phoenix;
				clone.cloaked = original.cloaked;
				clone.sealed = original.sealed;
				clone.supporter = original.supporter;
				clone.clottedblood = original.clottedblood;
				clone.activecure = original.activecure;
				clone.nexuschild = original.nexuschild;
				clone.apx = original.apx;
				clone.apy = original.apy;
				clone.apz = original.apz;
				clone.knockedout = original.knockedout;
				clone.kox = original.kox;
				clone.koy = original.koy;
				clone.koz = original.koz;
				clone.dead = original.dead;
				clone.sorrowing = original.sorrowing;
				clone.sorrowingtimer = original.sorrowingtimer;
				clone.entrapment1 = original.entrapment1;
				clone.anchor = original.anchor;
				clone.heartrip = original.heartrip;
				clone.rulerofhell = original.rulerofhell;
				clone.siren = original.siren;
				clone.supporterheal = original.supporterheal;
				clone.supporterattackheal = original.supporterattackheal;
				clone.supporterteamheal = original.supporterteamheal;
				clone.supporterpostionswapper = original.supporterpostionswapper;
				clone.supporterarmourspell = original.supporterarmourspell;
				clone.supportermentalfryspell = original.supportermentalfryspell;
				clone.supporterprotectionspell = original.supporterprotectionspell;
				clone.supportercloudwalking = original.supportercloudwalking;
				clone.supporterdropsyspell = original.supporterdropsyspell;
				clone.pwprisoner = original.pwprisoner;
				clone.lookingglass = original.lookingglass;
				clone.visionx = original.visionx;
				clone.visiony = original.visiony;
				clone.visionz = original.visionz;
				clone.hellfirescar = original.hellfirescar;
				clone.boundtohell = original.boundtohell;
				clone.brokensireline = original.brokensireline;
				clone.ptmarked = original.ptmarked;
				clone.immortallinked = original.immortallinked;
				clone.immortallinkname = original.immortallinkname;
				clone.darkmagicimmortality = original.darkmagicimmortality;
				clone.ancientbloodline = original.ancientbloodline;
				clone.darksoul = original.darksoul;
				clone.deadsireline = original.deadsireline;
				clone.merge = original.merge;
				clone.magicgen = original.magicgen;
				clone.failedmergedecay = original.failedmergedecay;
				clone.ancestralwitch = original.ancestralwitch;
				clone.darkwitch = original.darkwitch;
				clone.spiritwitch = original.spiritwitch;
				clone.traditionalwitch = original.traditionalwitch;
				clone.sacrificialchanneling = original.sacrificialchanneling;
				clone.tundedaggered = original.tundedaggered;
				clone.scenttracking = original.scenttracking;
				clone.alpha = original.alpha;
				clone.pack = original.pack;
				clone.kemiya = original.kemiya;

				// Transient state is only carried over when the clone is not caused by death
				if (!event.isWasDeath()) {
					// Fields in this group fall back to their initial values after a death, e.g.
					// siphoncounter becomes 0 and fangsout becomes false on respawn, while they
					// are kept unchanged when the clone has another cause.
					clone.siphoningothers = original.siphoningothers;
					clone.siphoningself = original.siphoningself;
					clone.siphoncounter = original.siphoncounter;
					clone.siphonselfcounter = original.siphonselfcounter;
					clone.paininfliction = original.paininfliction;
					clone.paininflictioncounter = original.paininflictioncounter;
					clone.strength = original.strength;
					clone.vampirespeed = original.vampirespeed;
					clone.fangsout = original.fangsout;
					clone.vampirefeeding = original.vampirefeeding;
					clone.vampirefeedingtick = original.vampirefeedingtick;
					clone.vampireforcefeeding = original.vampireforcefeeding;
					clone.eyesingui = original.eyesingui;
					clone.weaknedoriginal = original.weaknedoriginal;
					clone.weakenedoriginaltimer = original.weakenedoriginaltimer;
					clone.nightvision = original.nightvision;
					clone.claws = original.claws;
					clone.invisiblity = original.invisiblity;
					clone.vampirejump = original.vampirejump;
					clone.summonprotection = original.summonprotection;
					clone.transformCooldown = original.transformCooldown;
					clone.astralprojecting = original.astralprojecting;
					clone.astralprojectiontimer = original.astralprojectiontimer;
					clone.magicflight = original.magicflight;
					clone.knockedouttimer = original.knockedouttimer;
					clone.templiving = original.templiving;
					clone.museeyes = original.museeyes;
					clone.expressioneyes = original.expressioneyes;
					clone.exhaustiontimer = original.exhaustiontimer;
					clone.psychicsight = original.psychicsight;
					clone.activevision = original.activevision;
					clone.glamoured = original.glamoured;
					clone.triggervision = original.triggervision;
					clone.mergingplayer = original.mergingplayer;
					clone.holloweyes = original.holloweyes;
					clone.holloweyesflash = original.holloweyesflash;
				}
			}));
		}

		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			// Sends both saved-data scopes to the joining player only, so its client starts from
			// the server's current values instead of the client-side defaults.
			if (event.getEntity() instanceof ServerPlayer player) {
				// MapVariables resolves to the overworld's storage whatever level the player
				// stands in, while WorldVariables belongs to the player's current level.
				SavedData mapdata = MapVariables.get(player.m_9236_());
				SavedData worlddata = WorldVariables.get(player.m_9236_());
				// Type 0 marks map data and 1 marks level data; these numbers must agree with the
				// decoder's choice at construction and with the handler's choice of clientSide
				// target.
				if (mapdata != null)
					TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(0, mapdata));
				if (worlddata != null)
					TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(1, worlddata));
			}
		}

		@SubscribeEvent
		public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
			// Only the per-level data is resent on a dimension change; map data is shared by all
			// dimensions, so the copy the client received at login or from later syncs still
			// applies.
			if (event.getEntity() instanceof ServerPlayer player) {
				SavedData worlddata = WorldVariables.get(player.m_9236_());
				if (worlddata != null)
					TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(1, worlddata));
			}
		}

		@SubscribeEvent
		public static void onWorldTick(TickEvent.LevelTickEvent event) {
			// Runs for every server level at the end of its tick; level data is checked against
			// the flag of the level that is ticking.
			if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
				WorldVariables worldVariables = WorldVariables.get(level);
				if (worldVariables._syncDirty) {
					// Level data goes only to clients in that dimension, because players elsewhere
					// are tied to a different level's instance.
					TvduMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new SavedDataSyncMessage(1, worldVariables));
					worldVariables._syncDirty = false;
				}
			}
			// Every server level resolves the same overworld instance of map data, so the first
			// level to finish its tick after markSyncDirty sends it to all players and clears the
			// flag, and later levels in the same tick see it clear.
			if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
				MapVariables mapVariables = MapVariables.get(level);
				if (mapVariables._syncDirty) {
					TvduMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(0, mapVariables));
					mapVariables._syncDirty = false;
				}
			}
		}
	}

	/**
	 * Saved data scoped to a single server level, paired with a static client-side copy that the
	 * sync handler updates.
	 */
	public static class WorldVariables extends SavedData {
		/**
		 * Name under which the data is stored in the level's data storage; changing it makes
		 * existing saves load as a fresh instance.
		 */
		public static final String DATA_NAME = "tvdu_worldvars";
		/**
		 * Not part of the saved tag; only onWorldTick reads and clears it.
		 */
		boolean _syncDirty = false;

		/**
		 * Factory used by the data storage when a saved entry exists: build an instance with
		 * defaults, then overwrite from the tag.
		 */
		public static WorldVariables load(CompoundTag tag) {
			WorldVariables data = new WorldVariables();
			data.read(tag);
			return data;
		}

		/**
		 * This class declares no value fields, so reading keeps nothing.
		 */
		public void read(CompoundTag nbt) {
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			return nbt;
		}

		/**
		 * Marks the data dirty for the next save and raises the flag that onWorldTick uses to send
		 * it to the dimension's clients.
		 */
		public void markSyncDirty() {
			m_77762_();
			_syncDirty = true;
		}

		/**
		 * The single client-side instance; the sync handler updates it in place, so references
		 * other code holds to it stay current.
		 */
		static WorldVariables clientSide = new WorldVariables();

		/**
		 * On a server level, the storage returns the existing instance under DATA_NAME, loads it
		 * with load, or creates one with defaults; any other accessor gets the client copy.
		 */
		public static WorldVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return level.m_8895_().m_164861_(e -> WorldVariables.load(e), WorldVariables::new, DATA_NAME);
			else
				return clientSide;
		}
	}

	/**
	 * Saved data shared by the whole world, stored once in the overworld and sent to every
	 * connected player when changed.
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "tvdu_mapvars";
		boolean _syncDirty = false;
		/**
		 * Every value below is saved, loaded and synced through the matching keys in read and
		 * m_7176_; a new field needs an entry in both to persist and reach clients.
		 */
		public boolean otherside = false;
		public boolean deathofoldage = false;
		public double harvesttimer = 0;
		public double wellx = 0;
		public double welly = 0;
		public double wellz = 0;
		/**
		 * The initial value is a string of two quotation-mark characters, not an empty string; it
		 * is replaced by whatever text the tag holds once read runs.
		 */
		public String regentname = "\"\"";
		public String harvest1 = "\"\"";
		public String harvest2 = "\"\"";
		public String harvest3 = "\"\"";
		public String harvest4 = "\"\"";
		public double nexus = 0;
		public double eventtimer = 0;
		public double moontype = 0;
		/**
		 * Unlike the other string fields, this one starts out as an empty string.
		 */
		public String currentruler = "";
		public double harvestparticipantsneeded = 0;
		public double harvestdeadline = 0;
		public double harveststage = 0;
		/**
		 * Factory for an existing saved entry: construct with the initial values, then overwrite
		 * them from the tag.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Reads each key by the same name m_7176_ writes; a key absent from the tag gives zero or
		 * false rather than the field's initial value.
		 */
		public void read(CompoundTag nbt) {
			otherside = nbt.m_128471_("otherside");
			deathofoldage = nbt.m_128471_("deathofoldage");
			harvesttimer = nbt.m_128459_("harvesttimer");
			wellx = nbt.m_128459_("wellx");
			welly = nbt.m_128459_("welly");
			wellz = nbt.m_128459_("wellz");
			regentname = nbt.m_128461_("regentname");
			harvest1 = nbt.m_128461_("harvest1");
			harvest2 = nbt.m_128461_("harvest2");
			harvest3 = nbt.m_128461_("harvest3");
			harvest4 = nbt.m_128461_("harvest4");
			nexus = nbt.m_128459_("nexus");
			eventtimer = nbt.m_128459_("eventtimer");
			moontype = nbt.m_128459_("moontype");
			currentruler = nbt.m_128461_("currentruler");
			harvestparticipantsneeded = nbt.m_128459_("harvestparticipantsneeded");
			harvestdeadline = nbt.m_128459_("harvestdeadline");
			harveststage = nbt.m_128459_("harveststage");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("otherside", otherside);
			nbt.m_128379_("deathofoldage", deathofoldage);
			nbt.m_128347_("harvesttimer", harvesttimer);
			nbt.m_128347_("wellx", wellx);
			nbt.m_128347_("welly", welly);
			nbt.m_128347_("wellz", wellz);
			nbt.m_128359_("regentname", regentname);
			nbt.m_128359_("harvest1", harvest1);
			nbt.m_128359_("harvest2", harvest2);
			nbt.m_128359_("harvest3", harvest3);
			nbt.m_128359_("harvest4", harvest4);
			nbt.m_128347_("nexus", nexus);
			nbt.m_128347_("eventtimer", eventtimer);
			nbt.m_128347_("moontype", moontype);
			nbt.m_128359_("currentruler", currentruler);
			nbt.m_128347_("harvestparticipantsneeded", harvestparticipantsneeded);
			nbt.m_128347_("harvestdeadline", harvestdeadline);
			nbt.m_128347_("harveststage", harveststage);
			return nbt;
		}

		/**
		 * Marks the data dirty for the next save and raises the flag that makes onWorldTick send
		 * it to all players.
		 */
		public void markSyncDirty() {
			m_77762_();
			_syncDirty = true;
		}

		/**
		 * The single client-side instance that receives every map-data sync; it is updated in
		 * place rather than replaced.
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * Any server-side accessor is routed to the overworld's storage, so every dimension shares
		 * one instance and one saved entry under DATA_NAME, created with the initial values on
		 * first access.
		 */
		public static MapVariables get(LevelAccessor world) {
			// Map-wide variables are always stored in the overworld's data storage
			if (world instanceof ServerLevelAccessor serverLevelAcc)
				return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			else
				return clientSide;
		}
	}

	/**
	 * Carries one saved-data object to a client, tagged with which scope it belongs to.
	 */
	public static class SavedDataSyncMessage {
		/**
		 * 0 selects MapVariables on decode; any other value is treated as level data.
		 */
		private final int dataType;
		private final SavedData data;
		/**
		 * Server-side constructor; the data object is kept by reference and only serialized when
		 * the message is encoded.
		 */
		public SavedDataSyncMessage(int dataType, SavedData data) {
			this.dataType = dataType;
			this.data = data;
		}

		/**
		 * Reads the type first and then a compound tag, mirroring buffer's write order.
		 */
		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.dataType = buffer.readInt();
			CompoundTag nbt = buffer.m_130260_();
			SavedData data = null;
			// When the tag is null, data stays null and the handler ignores the message.
			if (nbt != null) {
				// A fresh, unregistered instance is made only to hold the decoded values until the
				// handler writes them into the static client copy.
				data = this.dataType == 0 ? new MapVariables() : new WorldVariables();
				if (data instanceof MapVariables _mapvars)
					_mapvars.read(nbt);
				else if (data instanceof WorldVariables _worldvars)
					_worldvars.read(nbt);
			}
			this.data = data;
		}

		/**
		 * Writes the type, then the data's saved form produced by the same method used for disk;
		 * with null data only the type is written.
		 */
		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.dataType);
			if (message.data != null)
				buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		/**
		 * Decoded messages are applied on the main thread through enqueueWork, because the network
		 * thread must not change game state.
		 */
		public static void handleData(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Only the client applies the data; a copy of this message arriving on the server
				// is marked handled and otherwise ignored.
				if (!context.getDirection().getReceptionSide().isServer() && message.data != null) {
					// The decoded object is serialized again and read into the static clientSide
					// instance, so existing references to that instance see the new values instead
					// of a replaced object.
					if (message.dataType == 0)
						MapVariables.clientSide.read(message.data.m_7176_(new CompoundTag()));
					else
						WorldVariables.clientSide.read(message.data.m_7176_(new CompoundTag()));
				}
			});
			// Marks the packet handled right away; the queued work runs later on the main thread.
			context.setPacketHandled(true);
		}
	}

	/**
	 * Resolved by type token; it becomes usable once init(RegisterCapabilitiesEvent) has
	 * registered PlayerVariables.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * Shortcut returning the player variables of an entity with no side given; the result is empty
	 * for entities that never had the provider attached.
	 */
	public static LazyOptional<PlayerVariables> variables(Entity entity) {
		return entity.getCapability(PLAYER_VARIABLES, null);
	}

	/**
	 * Attaches and owns one PlayerVariables per player and lets Forge save and load it with that
	 * player's data.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only real players receive the capability; fake players are excluded, so lookups on
			// them return empty and the sync and clone handlers skip them.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("tvdu", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each attached provider owns one instance, so every player entity has its own values
		 * until clonePlayer copies them onto a replacement.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The optional always yields the same instance, so every caller that resolves it edits the
		 * same object.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);
		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any capability other than PLAYER_VARIABLES is answered with an empty optional.
			return cap == PLAYER_VARIABLES ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			// Saving and loading are delegated to the variables object, which defines the tag
			// layout.
			return playerVariables.serializeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.deserializeNBT(nbt);
		}
	}

	/**
	 * Per-player state stored in the capability; server code edits the public fields and calls
	 * markSyncDirty to have them sent.
	 */
	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * Kept out of the saved and synced tag; only the player tick handler reads and clears it.
		 */
		boolean _syncDirty = false;
		public boolean started = false;
		public double witch = 0;
		public double werewolf = 0;
		public double vampire = 0;
		public double psychic = 0;
		public double witchlevel = 0;
		public double werewolflevel = 0;
		public double vampirelevel = 0;
		public double psychiclevel = 0;
		public double witchleveldark = 0;
		public double witchleveltraditional = 0;
		public double witchlevelancestral = 0;
		public double witchlevelspirit = 0;
		public double witchlevelsacrificial = 0;
		public double witchlevelvoodoo = 0;
		/**
		 * Starts at 1 on a freshly created object, but deserializeNBT overwrites it with the tag's
		 * value, which is 0 if the key is missing.
		 */
		public double furcolour = 1;
		public double venomtype = 0;
		public double fangtype = 0;
		public double eyetype = 0;
		public double magicmax = 0;
		public double magiccurrent = 0;
		public double energymax = 0;
		public double energycurrent = 0;
		public double bloodline = 0;
		public String bloodlinedisplayname = "";
		public boolean twin = false;
		public boolean doppelganger = false;
		public boolean firstborn = false;
		/**
		 * The initial regeneration value 0.025 applies only until a tag is read; a tag lacking
		 * this key would set it to 0.
		 */
		public double magicregen = 0.025;
		public double vampirebloodinsystem = 0;
		public double vampireintransition = 0;
		public double magiclock = 0;
		public double killswitches = 0;
		public double killsdemons = 0;
		public double killshumans = 0;
		public boolean expression = false;
		public double expressionexhaustion = 0;
		public boolean vampiresight = false;
		public double magicimmunity = 0;
		public boolean magiclink = false;
		public boolean lifelink = false;
		public double vemoninbody = 0;
		public double venominbodycounter = 0;
		public double pc = 0;
		public double magicshield = 0;
		/**
		 * Like the other fields in clonePlayer's conditional group, these siphon flags and
		 * counters reset to their initial values after a death.
		 */
		public boolean siphoningothers = false;
		public boolean siphoningself = false;
		public double siphoncounter = 0;
		public double siphonselfcounter = 0;
		public boolean paininfliction = false;
		public double paininflictioncounter = 0;
		public double extralives = 0;
		public double age = 0;
		public double agetimer = 0;
		public double kills = 0;
		public double darkgrimoires = 0;
		public double tradgrimoires = 0;
		public double spiritgrimires = 0;
		public double ancestralgrimoires = 0;
		public double sacrificialgrimoires = 0;
		public double hp = 0;
		public double dmg = 0;
		public double arm = 0;
		public double speed = 0;
		/**
		 * strength and vampirespeed are not copied on a death clone, so both start false again
		 * after respawn.
		 */
		public boolean strength = false;
		public boolean vampirespeed = false;
		public double desx = 0;
		public double desy = 0;
		public double desz = 0;
		public boolean daggered = false;
		public boolean transformed = false;
		public boolean fangsout = false;
		/**
		 * Starts as two quotation-mark characters rather than an empty string; the same holds for
		 * sireline, sirelinetemp, playermagiclink, sire, immortallinkname and mergingplayer.
		 */
		public String lifelinkedname = "\"\"";
		public double psychickills = 0;
		public boolean cured = false;
		/**
		 * The feeding flags and tick counter are not carried over on death, so feeding state
		 * starts over after respawn.
		 */
		public boolean vampirefeeding = false;
		public double vampirefeedingtick = 0;
		public boolean vampireforcefeeding = false;
		public String sireline = "\"\"";
		public String sirelinetemp = "\"\"";
		public boolean eyesingui = false;
		public double immortalage = 0;
		public boolean linkedAgeImmortal = false;
		/**
		 * weaknedoriginal and weakenedoriginaltimer are reset on death, while the separately
		 * spelled weakendoriginaltimer is copied on every clone; the two spellings are different
		 * fields with different keys.
		 */
		public boolean weaknedoriginal = false;
		public double weakenedoriginaltimer = 0;
		public boolean triggerreroll = false;
		public boolean nightvision = false;
		public boolean claws = false;
		public boolean invisiblity = false;
		public boolean truedeath = false;
		public boolean paychicpaininfliction = false;
		public double psychicpaininflictiontimer = 0;
		public boolean muse = false;
		public boolean vampirejump = false;
		public boolean summonprotection = false;
		public boolean covenleader = false;
		public boolean hunter = false;
		/**
		 * Reset on death along with the other conditional fields, so the cooldown is 0 after
		 * respawn.
		 */
		public double transformCooldown = 0;
		public boolean slowedaging = false;
		public double witchexhaustion = 0;
		public double vampireyouneedtofeedmessage = 0;
		public double siphonermagicdrop = 0;
		public boolean regent = false;
		public boolean harvestmember = false;
		public boolean sttarterkit = false;
		public boolean naturalunbinding = false;
		public double transisitioncounter = 0;
		public boolean slimskin = false;
		public boolean rapidaging = false;
		public double magicaddup = 0;
		public double mboost = 0;
		public String playermagiclink = "\"\"";
		public boolean augustine = false;
		public String sire = "\"\"";
		public double weakendoriginaltimer = 0;
		public boolean hellcontract = false;
		public boolean magicblessed = false;
		public boolean potentmagic = false;
		public boolean dragonborn = false;
		public boolean necromancer = false;
		public boolean phoenix = false;
		public double cloaked = 0;
		public boolean sealed = false;
		public boolean supporter = false;
		public boolean clottedblood = false;
		public boolean activecure = false;
		public boolean nexuschild = false;
		/**
		 * astralprojecting and astralprojectiontimer are reset on death, but the apx, apy and apz
		 * coordinates are copied on every clone.
		 */
		public boolean astralprojecting = false;
		public double astralprojectiontimer = 0;
		public double apx = 0;
		public double apy = 0;
		public double apz = 0;
		public boolean magicflight = false;
		/**
		 * knockedout and its kox, koy and koz coordinates survive death, while knockedouttimer is
		 * reset to 0 because it belongs to the conditional group.
		 */
		public boolean knockedout = false;
		public double knockedouttimer = 0;
		public double kox = 0;
		public double koy = 0;
		public double koz = 0;
		public boolean dead = false;
		public boolean sorrowing = false;
		public double sorrowingtimer = 0;
		public boolean templiving = false;
		public boolean entrapment1 = false;
		public boolean anchor = false;
		public boolean heartrip = false;
		public boolean rulerofhell = false;
		public boolean siren = false;
		public boolean museeyes = false;
		public boolean expressioneyes = false;
		public double exhaustiontimer = 0;
		public boolean supporterheal = false;
		public boolean supporterattackheal = false;
		public boolean supporterteamheal = false;
		public boolean supporterpostionswapper = false;
		public boolean supporterarmourspell = false;
		public boolean supportermentalfryspell = false;
		public boolean supporterprotectionspell = false;
		public boolean supportercloudwalking = false;
		public boolean supporterdropsyspell = false;
		public boolean pwprisoner = false;
		public boolean psychicsight = false;
		public boolean lookingglass = false;
		/**
		 * activevision and triggervision reset on death, while lookingglass and the visionx,
		 * visiony and visionz coordinates are copied on every clone.
		 */
		public boolean activevision = false;
		public double visionx = 0;
		public double visiony = 0;
		public double visionz = 0;
		public boolean glamoured = false;
		public boolean triggervision = false;
		public double hellfirescar = 0;
		public boolean boundtohell = false;
		public boolean brokensireline = false;
		public boolean ptmarked = false;
		public boolean immortallinked = false;
		public String immortallinkname = "\"\"";
		public boolean darkmagicimmortality = false;
		public boolean ancientbloodline = false;
		public boolean darksoul = false;
		public boolean deadsireline = false;
		/**
		 * Part of the conditional group, so a death resets it to its two-quote initial value while
		 * merge itself is kept.
		 */
		public String mergingplayer = "\"\"";
		public boolean merge = false;
		public boolean magicgen = false;
		public double failedmergedecay = 0;
		public boolean ancestralwitch = false;
		public boolean darkwitch = false;
		public boolean spiritwitch = false;
		public boolean traditionalwitch = false;
		public boolean sacrificialchanneling = false;
		public boolean tundedaggered = false;
		public boolean scenttracking = false;
		public boolean alpha = false;
		public boolean pack = false;
		public double kemiya = 0;
		/**
		 * holloweyes and holloweyesflash are the last two fields in the conditional group and
		 * reset after a death.
		 */
		public boolean holloweyes = false;
		public double holloweyesflash = 0;
		/**
		 * Builds a new tag on each call, one entry per field under the field's own name; the sync
		 * message also uses this, so a new field must be added here, in deserializeNBT and in
		 * clonePlayer to be saved, synced and carried over.
		 */
		public CompoundTag serializeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128379_("started", started);
			nbt.m_128347_("witch", witch);
			nbt.m_128347_("werewolf", werewolf);
			nbt.m_128347_("vampire", vampire);
			nbt.m_128347_("psychic", psychic);
			nbt.m_128347_("witchlevel", witchlevel);
			nbt.m_128347_("werewolflevel", werewolflevel);
			nbt.m_128347_("vampirelevel", vampirelevel);
			nbt.m_128347_("psychiclevel", psychiclevel);
			nbt.m_128347_("witchleveldark", witchleveldark);
			nbt.m_128347_("witchleveltraditional", witchleveltraditional);
			nbt.m_128347_("witchlevelancestral", witchlevelancestral);
			nbt.m_128347_("witchlevelspirit", witchlevelspirit);
			nbt.m_128347_("witchlevelsacrificial", witchlevelsacrificial);
			nbt.m_128347_("witchlevelvoodoo", witchlevelvoodoo);
			nbt.m_128347_("furcolour", furcolour);

			// Key names are written exactly as the fields are spelled, such as "vemoninbody" and
			// "spiritgrimires"; renaming a key makes existing saves read back zero for that value.
			nbt.m_128347_("venomtype", venomtype);
			nbt.m_128347_("fangtype", fangtype);
			nbt.m_128347_("eyetype", eyetype);
			nbt.m_128347_("magicmax", magicmax);
			nbt.m_128347_("magiccurrent", magiccurrent);
			nbt.m_128347_("energymax", energymax);
			nbt.m_128347_("energycurrent", energycurrent);
			nbt.m_128347_("bloodline", bloodline);
			nbt.m_128359_("bloodlinedisplayname", bloodlinedisplayname);
			nbt.m_128379_("twin", twin);
			nbt.m_128379_("doppelganger", doppelganger);
			nbt.m_128379_("firstborn", firstborn);
			nbt.m_128347_("magicregen", magicregen);
			nbt.m_128347_("vampirebloodinsystem", vampirebloodinsystem);
			nbt.m_128347_("vampireintransition", vampireintransition);
			nbt.m_128347_("magiclock", magiclock);
			nbt.m_128347_("killswitches", killswitches);
			nbt.m_128347_("killsdemons", killsdemons);
			nbt.m_128347_("killshumans", killshumans);
			nbt.m_128379_("expression", expression);
			nbt.m_128347_("expressionexhaustion", expressionexhaustion);
			nbt.m_128379_("vampiresight", vampiresight);
			nbt.m_128347_("magicimmunity", magicimmunity);
			nbt.m_128379_("magiclink", magiclink);
			nbt.m_128379_("lifelink", lifelink);
			nbt.m_128347_("vemoninbody", vemoninbody);
			nbt.m_128347_("venominbodycounter", venominbodycounter);
			nbt.m_128347_("pc", pc);
			nbt.m_128347_("magicshield", magicshield);
			// Transient fields are saved here too, so they persist across logout even though a
			// death clone resets them.
			nbt.m_128379_("siphoningothers", siphoningothers);
			nbt.m_128379_("siphoningself", siphoningself);
			nbt.m_128347_("siphoncounter", siphoncounter);
			nbt.m_128347_("siphonselfcounter", siphonselfcounter);
			nbt.m_128379_("paininfliction", paininfliction);
			nbt.m_128347_("paininflictioncounter", paininflictioncounter);
			nbt.m_128347_("extralives", extralives);
			nbt.m_128347_("age", age);
			nbt.m_128347_("agetimer", agetimer);
			nbt.m_128347_("kills", kills);
			nbt.m_128347_("darkgrimoires", darkgrimoires);
			nbt.m_128347_("tradgrimoires", tradgrimoires);
			nbt.m_128347_("spiritgrimires", spiritgrimires);
			nbt.m_128347_("ancestralgrimoires", ancestralgrimoires);
			nbt.m_128347_("sacrificialgrimoires", sacrificialgrimoires);
			nbt.m_128347_("hp", hp);
			nbt.m_128347_("dmg", dmg);
			nbt.m_128347_("arm", arm);
			nbt.m_128347_("speed", speed);
			nbt.m_128379_("strength", strength);
			nbt.m_128379_("vampirespeed", vampirespeed);
			nbt.m_128347_("desx", desx);
			nbt.m_128347_("desy", desy);
			nbt.m_128347_("desz", desz);
			nbt.m_128379_("daggered", daggered);
			nbt.m_128379_("transformed", transformed);
			nbt.m_128379_("fangsout", fangsout);
			nbt.m_128359_("lifelinkedname", lifelinkedname);
			nbt.m_128347_("psychickills", psychickills);
			nbt.m_128379_("cured", cured);
			nbt.m_128379_("vampirefeeding", vampirefeeding);
			nbt.m_128347_("vampirefeedingtick", vampirefeedingtick);
			nbt.m_128379_("vampireforcefeeding", vampireforcefeeding);
			nbt.m_128359_("sireline", sireline);
			nbt.m_128359_("sirelinetemp", sirelinetemp);
			nbt.m_128379_("eyesingui", eyesingui);
			nbt.m_128347_("immortalage", immortalage);
			nbt.m_128379_("linkedAgeImmortal", linkedAgeImmortal);
			nbt.m_128379_("weaknedoriginal", weaknedoriginal);
			nbt.m_128347_("weakenedoriginaltimer", weakenedoriginaltimer);
			nbt.m_128379_("triggerreroll", triggerreroll);
			nbt.m_128379_("nightvision", nightvision);
			nbt.m_128379_("claws", claws);
			nbt.m_128379_("invisiblity", invisiblity);
			nbt.m_128379_("truedeath", truedeath);
			nbt.m_128379_("paychicpaininfliction", paychicpaininfliction);
			nbt.m_128347_("psychicpaininflictiontimer", psychicpaininflictiontimer);
			nbt.m_128379_("muse", muse);
			nbt.m_128379_("vampirejump", vampirejump);
			nbt.m_128379_("summonprotection", summonprotection);
			nbt.m_128379_("covenleader", covenleader);
			nbt.m_128379_("hunter", hunter);
			nbt.m_128347_("transformCooldown", transformCooldown);
			nbt.m_128379_("slowedaging", slowedaging);

			nbt.m_128347_("witchexhaustion", witchexhaustion);
			nbt.m_128347_("vampireyouneedtofeedmessage", vampireyouneedtofeedmessage);
			nbt.m_128347_("siphonermagicdrop", siphonermagicdrop);
			nbt.m_128379_("regent", regent);
			nbt.m_128379_("harvestmember", harvestmember);
			nbt.m_128379_("sttarterkit", sttarterkit);
			nbt.m_128379_("naturalunbinding", naturalunbinding);
			nbt.m_128347_("transisitioncounter", transisitioncounter);
			nbt.m_128379_("slimskin", slimskin);
			nbt.m_128379_("rapidaging", rapidaging);
			nbt.m_128347_("magicaddup", magicaddup);
			nbt.m_128347_("mboost", mboost);
			nbt.m_128359_("playermagiclink", playermagiclink);
			nbt.m_128379_("augustine", augustine);
			nbt.m_128359_("sire", sire);
			nbt.m_128347_("weakendoriginaltimer", weakendoriginaltimer);
			nbt.m_128379_("hellcontract", hellcontract);
			nbt.m_128379_("magicblessed", magicblessed);
			nbt.m_128379_("potentmagic", potentmagic);
			nbt.m_128379_("dragonborn", dragonborn);
			nbt.m_128379_("necromancer", necromancer);
			nbt.m_128379_("phoenix", phoenix);
			nbt.m_128347_("cloaked", cloaked);
			nbt.m_128379_("sealed", sealed);
			nbt.m_128379_("supporter", supporter);
			nbt.m_128379_("clottedblood", clottedblood);
			nbt.m_128379_("activecure", activecure);
			nbt.m_128379_("nexuschild", nexuschild);
			nbt.m_128379_("astralprojecting", astralprojecting);
			nbt.m_128347_("astralprojectiontimer", astralprojectiontimer);
			nbt.m_128347_("apx", apx);
			nbt.m_128347_("apy", apy);
			nbt.m_128347_("apz", apz);
			nbt.m_128379_("magicflight", magicflight);
			nbt.m_128379_("knockedout", knockedout);
			nbt.m_128347_("knockedouttimer", knockedouttimer);
			nbt.m_128347_("kox", kox);
			nbt.m_128347_("koy", koy);
			nbt.m_128347_("koz", koz);
			nbt.m_128379_("dead", dead);
			nbt.m_128379_("sorrowing", sorrowing);
			nbt.m_128347_("sorrowingtimer", sorrowingtimer);
			nbt.m_128379_("templiving", templiving);
			nbt.m_128379_("entrapment1", entrapment1);
			nbt.m_128379_("anchor", anchor);
			nbt.m_128379_("heartrip", heartrip);
			nbt.m_128379_("rulerofhell", rulerofhell);
			nbt.m_128379_("siren", siren);
			nbt.m_128379_("museeyes", museeyes);
			nbt.m_128379_("expressioneyes", expressioneyes);
			nbt.m_128347_("exhaustiontimer", exhaustiontimer);
			nbt.m_128379_("supporterheal", supporterheal);
			nbt.m_128379_("supporterattackheal", supporterattackheal);
			nbt.m_128379_("supporterteamheal", supporterteamheal);
			nbt.m_128379_("supporterpostionswapper", supporterpostionswapper);
			nbt.m_128379_("supporterarmourspell", supporterarmourspell);
			nbt.m_128379_("supportermentalfryspell", supportermentalfryspell);
			nbt.m_128379_("supporterprotectionspell", supporterprotectionspell);
			nbt.m_128379_("supportercloudwalking", supportercloudwalking);
			nbt.m_128379_("supporterdropsyspell", supporterdropsyspell);
			nbt.m_128379_("pwprisoner", pwprisoner);
			nbt.m_128379_("psychicsight", psychicsight);
			nbt.m_128379_("lookingglass", lookingglass);
			nbt.m_128379_("activevision", activevision);
			nbt.m_128347_("visionx", visionx);
			nbt.m_128347_("visiony", visiony);
			nbt.m_128347_("visionz", visionz);
			nbt.m_128379_("glamoured", glamoured);
			nbt.m_128379_("triggervision", triggervision);
			nbt.m_128347_("hellfirescar", hellfirescar);
			nbt.m_128379_("boundtohell", boundtohell);
			nbt.m_128379_("brokensireline", brokensireline);
			nbt.m_128379_("ptmarked", ptmarked);
			nbt.m_128379_("immortallinked", immortallinked);
			nbt.m_128359_("immortallinkname", immortallinkname);
			nbt.m_128379_("darkmagicimmortality", darkmagicimmortality);
			nbt.m_128379_("ancientbloodline", ancientbloodline);
			nbt.m_128379_("darksoul", darksoul);
			nbt.m_128379_("deadsireline", deadsireline);
			nbt.m_128359_("mergingplayer", mergingplayer);
			nbt.m_128379_("merge", merge);
			nbt.m_128379_("magicgen", magicgen);
			nbt.m_128347_("failedmergedecay", failedmergedecay);
			nbt.m_128379_("ancestralwitch", ancestralwitch);
			nbt.m_128379_("darkwitch", darkwitch);
			nbt.m_128379_("spiritwitch", spiritwitch);
			nbt.m_128379_("traditionalwitch", traditionalwitch);
			nbt.m_128379_("sacrificialchanneling", sacrificialchanneling);
			nbt.m_128379_("tundedaggered", tundedaggered);
			nbt.m_128379_("scenttracking", scenttracking);
			nbt.m_128379_("alpha", alpha);
			nbt.m_128379_("pack", pack);
			nbt.m_128347_("kemiya", kemiya);
			nbt.m_128379_("holloweyes", holloweyes);
			nbt.m_128347_("holloweyesflash", holloweyesflash);
			return nbt;
		}

		/**
		 * Overwrites every listed field from the tag by the same key; a key missing from the tag
		 * gives zero, false or an empty string, not the initial value set in the declarations.
		 */
		public void deserializeNBT(CompoundTag nbt) {
			started = nbt.m_128471_("started");
			witch = nbt.m_128459_("witch");
			werewolf = nbt.m_128459_("werewolf");
			vampire = nbt.m_128459_("vampire");
			psychic = nbt.m_128459_("psychic");
			witchlevel = nbt.m_128459_("witchlevel");
			werewolflevel = nbt.m_128459_("werewolflevel");
			vampirelevel = nbt.m_128459_("vampirelevel");
			psychiclevel = nbt.m_128459_("psychiclevel");
			witchleveldark = nbt.m_128459_("witchleveldark");
			witchleveltraditional = nbt.m_128459_("witchleveltraditional");
			witchlevelancestral = nbt.m_128459_("witchlevelancestral");
			witchlevelspirit = nbt.m_128459_("witchlevelspirit");
			witchlevelsacrificial = nbt.m_128459_("witchlevelsacrificial");
			witchlevelvoodoo = nbt.m_128459_("witchlevelvoodoo");
			furcolour = nbt.m_128459_("furcolour");
			venomtype = nbt.m_128459_("venomtype");
			fangtype = nbt.m_128459_("fangtype");
			eyetype = nbt.m_128459_("eyetype");
			magicmax = nbt.m_128459_("magicmax");
			magiccurrent = nbt.m_128459_("magiccurrent");
			energymax = nbt.m_128459_("energymax");
			energycurrent = nbt.m_128459_("energycurrent");
			bloodline = nbt.m_128459_("bloodline");
			bloodlinedisplayname = nbt.m_128461_("bloodlinedisplayname");
			twin = nbt.m_128471_("twin");
			doppelganger = nbt.m_128471_("doppelganger");
			firstborn = nbt.m_128471_("firstborn");
			magicregen = nbt.m_128459_("magicregen");
			vampirebloodinsystem = nbt.m_128459_("vampirebloodinsystem");
			vampireintransition = nbt.m_128459_("vampireintransition");
			magiclock = nbt.m_128459_("magiclock");
			killswitches = nbt.m_128459_("killswitches");
			killsdemons = nbt.m_128459_("killsdemons");
			killshumans = nbt.m_128459_("killshumans");
			expression = nbt.m_128471_("expression");
			expressionexhaustion = nbt.m_128459_("expressionexhaustion");
			vampiresight = nbt.m_128471_("vampiresight");
			magicimmunity = nbt.m_128459_("magicimmunity");
			magiclink = nbt.m_128471_("magiclink");
			lifelink = nbt.m_128471_("lifelink");
			vemoninbody = nbt.m_128459_("vemoninbody");
			venominbodycounter = nbt.m_128459_("venominbodycounter");
			pc = nbt.m_128459_("pc");
			magicshield = nbt.m_128459_("magicshield");
			siphoningothers = nbt.m_128471_("siphoningothers");
			siphoningself = nbt.m_128471_("siphoningself");
			siphoncounter = nbt.m_128459_("siphoncounter");
			siphonselfcounter = nbt.m_128459_("siphonselfcounter");
			paininfliction = nbt.m_128471_("paininfliction");
			paininflictioncounter = nbt.m_128459_("paininflictioncounter");
			extralives = nbt.m_128459_("extralives");
			age = nbt.m_128459_("age");
			agetimer = nbt.m_128459_("agetimer");
			kills = nbt.m_128459_("kills");
			darkgrimoires = nbt.m_128459_("darkgrimoires");
			tradgrimoires = nbt.m_128459_("tradgrimoires");
			spiritgrimires = nbt.m_128459_("spiritgrimires");
			ancestralgrimoires = nbt.m_128459_("ancestralgrimoires");
			sacrificialgrimoires = nbt.m_128459_("sacrificialgrimoires");

			// Each getter has to match the type the key was written with; a boolean key read as a
			// double, or the reverse, does not return the stored value.
			hp = nbt.m_128459_("hp");
			dmg = nbt.m_128459_("dmg");
			arm = nbt.m_128459_("arm");
			speed = nbt.m_128459_("speed");
			strength = nbt.m_128471_("strength");
			vampirespeed = nbt.m_128471_("vampirespeed");
			desx = nbt.m_128459_("desx");
			desy = nbt.m_128459_("desy");
			desz = nbt.m_128459_("desz");
			daggered = nbt.m_128471_("daggered");
			transformed = nbt.m_128471_("transformed");
			fangsout = nbt.m_128471_("fangsout");
			lifelinkedname = nbt.m_128461_("lifelinkedname");
			psychickills = nbt.m_128459_("psychickills");
			cured = nbt.m_128471_("cured");
			vampirefeeding = nbt.m_128471_("vampirefeeding");
			vampirefeedingtick = nbt.m_128459_("vampirefeedingtick");
			vampireforcefeeding = nbt.m_128471_("vampireforcefeeding");
			sireline = nbt.m_128461_("sireline");
			sirelinetemp = nbt.m_128461_("sirelinetemp");
			eyesingui = nbt.m_128471_("eyesingui");
			immortalage = nbt.m_128459_("immortalage");
			linkedAgeImmortal = nbt.m_128471_("linkedAgeImmortal");
			weaknedoriginal = nbt.m_128471_("weaknedoriginal");
			weakenedoriginaltimer = nbt.m_128459_("weakenedoriginaltimer");
			triggerreroll = nbt.m_128471_("triggerreroll");
			nightvision = nbt.m_128471_("nightvision");
			claws = nbt.m_128471_("claws");
			invisiblity = nbt.m_128471_("invisiblity");
			truedeath = nbt.m_128471_("truedeath");
			paychicpaininfliction = nbt.m_128471_("paychicpaininfliction");
			psychicpaininflictiontimer = nbt.m_128459_("psychicpaininflictiontimer");
			muse = nbt.m_128471_("muse");
			vampirejump = nbt.m_128471_("vampirejump");
			summonprotection = nbt.m_128471_("summonprotection");
			covenleader = nbt.m_128471_("covenleader");
			hunter = nbt.m_128471_("hunter");
			transformCooldown = nbt.m_128459_("transformCooldown");
			slowedaging = nbt.m_128471_("slowedaging");

			witchexhaustion = nbt.m_128459_("witchexhaustion");
			vampireyouneedtofeedmessage = nbt.m_128459_("vampireyouneedtofeedmessage");
			siphonermagicdrop = nbt.m_128459_("siphonermagicdrop");
			regent = nbt.m_128471_("regent");
			harvestmember = nbt.m_128471_("harvestmember");
			sttarterkit = nbt.m_128471_("sttarterkit");
			naturalunbinding = nbt.m_128471_("naturalunbinding");
			transisitioncounter = nbt.m_128459_("transisitioncounter");
			slimskin = nbt.m_128471_("slimskin");
			rapidaging = nbt.m_128471_("rapidaging");
			magicaddup = nbt.m_128459_("magicaddup");
			mboost = nbt.m_128459_("mboost");
			playermagiclink = nbt.m_128461_("playermagiclink");
			augustine = nbt.m_128471_("augustine");
			sire = nbt.m_128461_("sire");
			weakendoriginaltimer = nbt.m_128459_("weakendoriginaltimer");
			hellcontract = nbt.m_128471_("hellcontract");
			magicblessed = nbt.m_128471_("magicblessed");
			potentmagic = nbt.m_128471_("potentmagic");
			dragonborn = nbt.m_128471_("dragonborn");
			necromancer = nbt.m_128471_("necromancer");
			phoenix = nbt.m_128471_("phoenix");
			cloaked = nbt.m_128459_("cloaked");
			sealed = nbt.m_128471_("sealed");
			supporter = nbt.m_128471_("supporter");
			clottedblood = nbt.m_128471_("clottedblood");
			activecure = nbt.m_128471_("activecure");
			nexuschild = nbt.m_128471_("nexuschild");
			astralprojecting = nbt.m_128471_("astralprojecting");
			astralprojectiontimer = nbt.m_128459_("astralprojectiontimer");
			apx = nbt.m_128459_("apx");
			apy = nbt.m_128459_("apy");
			apz = nbt.m_128459_("apz");
			magicflight = nbt.m_128471_("magicflight");
			knockedout = nbt.m_128471_("knockedout");
			knockedouttimer = nbt.m_128459_("knockedouttimer");
			kox = nbt.m_128459_("kox");
			koy = nbt.m_128459_("koy");
			koz = nbt.m_128459_("koz");
			dead = nbt.m_128471_("dead");
			sorrowing = nbt.m_128471_("sorrowing");
			sorrowingtimer = nbt.m_128459_("sorrowingtimer");
			templiving = nbt.m_128471_("templiving");
			entrapment1 = nbt.m_128471_("entrapment1");
			anchor = nbt.m_128471_("anchor");
			heartrip = nbt.m_128471_("heartrip");
			rulerofhell = nbt.m_128471_("rulerofhell");
			siren = nbt.m_128471_("siren");
			museeyes = nbt.m_128471_("museeyes");
			expressioneyes = nbt.m_128471_("expressioneyes");
			exhaustiontimer = nbt.m_128459_("exhaustiontimer");
			supporterheal = nbt.m_128471_("supporterheal");
			supporterattackheal = nbt.m_128471_("supporterattackheal");
			supporterteamheal = nbt.m_128471_("supporterteamheal");
			supporterpostionswapper = nbt.m_128471_("supporterpostionswapper");
			supporterarmourspell = nbt.m_128471_("supporterarmourspell");
			supportermentalfryspell = nbt.m_128471_("supportermentalfryspell");
			supporterprotectionspell = nbt.m_128471_("supporterprotectionspell");
			supportercloudwalking = nbt.m_128471_("supportercloudwalking");
			supporterdropsyspell = nbt.m_128471_("supporterdropsyspell");
			pwprisoner = nbt.m_128471_("pwprisoner");
			psychicsight = nbt.m_128471_("psychicsight");
			lookingglass = nbt.m_128471_("lookingglass");
			activevision = nbt.m_128471_("activevision");
			visionx = nbt.m_128459_("visionx");
			visiony = nbt.m_128459_("visiony");
			visionz = nbt.m_128459_("visionz");

			glamoured = nbt.m_128471_("glamoured");
			triggervision = nbt.m_128471_("triggervision");
			hellfirescar = nbt.m_128459_("hellfirescar");
			boundtohell = nbt.m_128471_("boundtohell");
			brokensireline = nbt.m_128471_("brokensireline");
			ptmarked = nbt.m_128471_("ptmarked");
			immortallinked = nbt.m_128471_("immortallinked");
			immortallinkname = nbt.m_128461_("immortallinkname");
			darkmagicimmortality = nbt.m_128471_("darkmagicimmortality");
			ancientbloodline = nbt.m_128471_("ancientbloodline");
			darksoul = nbt.m_128471_("darksoul");
			deadsireline = nbt.m_128471_("deadsireline");
			mergingplayer = nbt.m_128461_("mergingplayer");
			merge = nbt.m_128471_("merge");
			magicgen = nbt.m_128471_("magicgen");
			failedmergedecay = nbt.m_128459_("failedmergedecay");
			ancestralwitch = nbt.m_128471_("ancestralwitch");
			darkwitch = nbt.m_128471_("darkwitch");
			spiritwitch = nbt.m_128471_("spiritwitch");
			traditionalwitch = nbt.m_128471_("traditionalwitch");
			sacrificialchanneling = nbt.m_128471_("sacrificialchanneling");
			tundedaggered = nbt.m_128471_("tundedaggered");
			scenttracking = nbt.m_128471_("scenttracking");
			alpha = nbt.m_128471_("alpha");
			pack = nbt.m_128471_("pack");
			kemiya = nbt.m_128459_("kemiya");
			holloweyes = nbt.m_128471_("holloweyes");
			holloweyesflash = nbt.m_128459_("holloweyesflash");
		}

		/**
		 * Only raises the flag for the next player tick; the value is saved with the player entity
		 * through the provider, so there is no separate dirty mark for storage.
		 */
		public void markSyncDirty() {
			_syncDirty = true;
		}
	}

	/**
	 * Carries one player's variables plus the entity id that tells the receiving client which
	 * entity to update.
	 */
	public static record PlayerVariablesSyncMessage(PlayerVariables data, int entityId) {
		/**
		 * Decoder: reads the entity id first, then the tag, matching the order in which buffer
		 * writes them.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// The canonical constructor has to run first, so the fresh PlayerVariables is filled
			// from the tag only after the record fields are set.
			this(new PlayerVariables(), buffer.readInt());
			data.deserializeNBT(buffer.m_130260_());
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// Entity ids are per-session numbers, so the client resolves them in its own loaded
			// level rather than by player name.
			buffer.writeInt(message.entityId());
			buffer.m_130079_(message.data().serializeNBT());
		}

		public static void handleData(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Applied on the main thread through enqueueWork, since the entity lookup and the
			// capability write touch game state.
			context.enqueueWork(() -> {
				if (!context.getDirection().getReceptionSide().isServer() && message.data != null) {

					// Looks the id up in the local player's current level; an entity that is not
					// loaded on this client gives null.
					Entity entity = Minecraft.m_91087_().f_91074_.m_9236_().m_6815_(message.entityId());
					// When the entity is unknown the update is dropped, and this client keeps
					// whatever values it had for that entity until another sync for it arrives.
					if (entity == null)
						return;
					// Copies the values into the existing capability through a serialize and
					// deserialize round trip instead of swapping the object, so references other
					// client code holds stay current.
					entity.getCapability(PLAYER_VARIABLES).ifPresent(capability -> capability.deserializeNBT(message.data.serializeNBT()));
				}
			});
			// Marked handled immediately; the queued work runs afterwards on the main thread.
			context.setPacketHandled(true);
		}
	}
}
