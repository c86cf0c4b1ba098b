// Stand-in for Minecraft's ServerPlayer (not the real one): a Player on the server with its server, connection (set by whoever logs it in), game mode, respawn point, open menu, camera and teleports; death posts LivingDeathEvent, tells the client (death screen) and every player the death message and drops the inventory.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final MinecraftServer server;
	// f_8906_ and connection are the same connection under both names: whoever sets one sets the other.
	public ServerGamePacketListenerImpl f_8906_;
	public ServerGamePacketListenerImpl connection;
	public final ServerPlayerGameMode f_8941_;
	private ResourceKey<Level> respawnDimension = Level.f_46428_;
	private BlockPos respawnPosition;
	private boolean respawnForced;
	private float respawnAngle;
	private int containerCounter;
	private boolean disconnected;
	private Entity camera;
	private net.minecraft.server.PlayerAdvancements advancements;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, level.m_220360_(), level.m_220361_(), profile);
		this.f_8924_ = server;
		this.server = server;
		this.f_8941_ = new ServerPlayerGameMode(this);
		this.camera = this;
	}

	public void setConnection(ServerGamePacketListenerImpl connection) {
		this.f_8906_ = connection;
		this.connection = connection;
	}

	public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
	public ServerLevel serverLevel() { return m_284548_(); }
	public net.minecraft.server.PlayerAdvancements m_8960_() {
		if (advancements == null)
			advancements = f_8924_.m_6846_().m_11296_(this);
		return advancements;
	}
	public net.minecraft.server.PlayerAdvancements getAdvancements() { return m_8960_(); }

	// game mode
	@Override
	public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }
	@Override
	public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
	public boolean m_143403_(GameType type) {
		GameType old = f_8941_.m_9290_();
		PlayerEvent.PlayerChangeGameModeEvent event = new PlayerEvent.PlayerChangeGameModeEvent(this, old, type);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		type = event.getNewGameMode();
		if (!f_8941_.m_143473_(type))
			return false;
		if (type == GameType.SPECTATOR) {
			m_8127_();
		} else {
			m_9213_(this);
		}
		m_6885_();
		return true;
	}

	// messages
	public void m_240418_(Component message, boolean overlay) { super.m_5661_(message, overlay); }
	@Override
	public void m_5661_(Component message, boolean actionBar) { m_240418_(message, actionBar); }

	// respawn
	public BlockPos m_8961_() { return respawnPosition; }
	public ResourceKey<Level> m_8963_() { return respawnDimension; }
	public float m_8962_() { return respawnAngle; }
	public boolean m_8964_() { return respawnForced; }

	// menus
	public int m_9217_() {
		containerCounter = containerCounter % 100 + 1;
		return containerCounter;
	}
	@Override
	public OptionalInt m_5893_(MenuProvider provider) {
		if (provider == null)
			return OptionalInt.empty();
		if (this.f_36096_ != this.f_36095_)
			m_6915_();
		int id = m_9217_();
		AbstractContainerMenu menu = provider.m_7208_(id, m_150109_(), this);
		if (menu == null)
			return OptionalInt.empty();
		this.f_36096_ = this.containerMenu = menu;
		return OptionalInt.of(id);
	}
	@Override
	public void m_6915_() {
		if (this.f_36096_ != this.f_36095_) {
			this.f_36096_.m_6877_(this);
		}
		super.m_6915_();
	}

	@Override
	protected int m_8088_() { return f_8924_.m_129944_(m_36316_()); }
	public void resetSentInfo() {}

	// camera and connection state
	public void m_9213_(Entity entity) { this.camera = entity == null ? this : entity; }
	public boolean m_9232_() { return disconnected; }

	// teleports
	@Override
	public void m_6021_(double x, double y, double z) {
		m_8999_(m_284548_(), x, y, z, m_146908_(), m_146909_());
	}
	public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { teleportTo(level, x, y, z, yRot, xRot); }
	public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		m_9213_(this);
		m_8127_();
		if (level == m_9236_()) {
			m_19890_(x, y, z, yRot, xRot);
			if (f_8906_ != null)
				f_8906_.m_9774_(x, y, z, yRot, xRot);
			return;
		}
		ServerLevel old = m_284548_();
		old.m_143261_(this, RemovalReason.CHANGED_DIMENSION);
		m_146912_();
		m_7678_(x, y, z, yRot, xRot);
		m_284535_(level);
		level.m_8817_(this);
		if (f_8906_ != null)
			f_8906_.m_9774_(x, y, z, yRot, xRot);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, old.m_46472_(), level.m_46472_()));
	}
	@Override
	public Entity changeDimension(ServerLevel destination, net.minecraftforge.common.util.ITeleporter teleporter) {
		net.minecraft.world.level.portal.PortalInfo info = teleporter.getPortalInfo(this, destination, l -> new net.minecraft.world.level.portal.PortalInfo(m_20182_(), m_20184_(), m_146908_(), m_146909_()));
		if (info == null)
			return null;
		return teleporter.placeEntity(this, m_284548_(), destination, m_146908_(), portal -> {
			m_8999_(destination, info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_);
			return this;
		});
	}

	@Override
	public net.minecraft.world.entity.item.ItemEntity m_7197_(net.minecraft.world.item.ItemStack stack, boolean dropAround, boolean includeThrower) {
		net.minecraft.world.entity.item.ItemEntity item = super.m_7197_(stack, dropAround, includeThrower);
		if (item == null)
			return null;
		if (captureDrops() != null)
			captureDrops().add(item);
		else
			m_9236_().m_7967_(item);
		return item;
	}

	// death and respawn
	@Override
	public void die(DamageSource source) {
		if (net.minecraftforge.common.ForgeHooks.onLivingDeath(this, source))
			return;
		Component message = m_21231_().m_19293_();
		if (f_8906_ != null)
			f_8906_.send(new net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket(m_19879_(), message));
		for (ServerPlayer player : f_8924_.m_6846_().m_11314_())
			player.m_213846_(message);
		if (!m_5833_())
			m_6668_(source);
		m_20095_();
		m_21231_().m_19296_();
		m_20124_(net.minecraft.world.entity.Pose.DYING);
	}
	public void m_9015_(ServerPlayer that, boolean keepEverything) {
		if (keepEverything || m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46133_) || that.m_5833_()) {
			m_150109_().m_36006_(that.m_150109_());
			this.f_36078_ = that.f_36078_;
			this.f_36079_ = that.f_36079_;
			this.f_36080_ = that.f_36080_;
		}
		if (keepEverything) {
			m_21153_(that.m_21223_());
			this.f_36097_ = that.f_36097_;
		}
		this.respawnPosition = that.respawnPosition;
		this.respawnDimension = that.respawnDimension;
		this.respawnAngle = that.respawnAngle;
		this.respawnForced = that.respawnForced;
		CompoundTag old = that.getPersistentData();
		if (old.m_128441_("PlayerPersisted"))
			getPersistentData().m_128365_("PlayerPersisted", old.m_128469_("PlayerPersisted"));
		this.f_36094_ = that.f_36094_;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
	}

	// ticking: the connection's per-tick doTick is run from tick, as no client drives it here
	@Override
	public void m_8119_() {
		f_8941_.m_7712_();
		if (camera != this && (camera == null || !camera.m_6084_()))
			m_9213_(this);
		m_9240_();
	}
	public void m_9240_() { doTick(); }
	public void doTick() { super.m_8119_(); }

	// save and load
	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("playerGameType", f_8941_.m_9290_().ordinal());
		if (respawnPosition != null) {
			tag.m_128405_("SpawnX", respawnPosition.m_123341_());
			tag.m_128405_("SpawnY", respawnPosition.m_123342_());
			tag.m_128405_("SpawnZ", respawnPosition.m_123343_());
			tag.m_128379_("SpawnForced", respawnForced);
			tag.m_128350_("SpawnAngle", respawnAngle);
			tag.m_128359_("SpawnDimension", respawnDimension.m_135782_().toString());
		}
	}
	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128425_("playerGameType", 99))
			f_8941_.m_143473_(GameType.values()[Math.floorMod(tag.m_128451_("playerGameType"), GameType.values().length)]);
		if (tag.m_128425_("SpawnX", 99)) {
			respawnPosition = new BlockPos(tag.m_128451_("SpawnX"), tag.m_128451_("SpawnY"), tag.m_128451_("SpawnZ"));
			respawnForced = tag.m_128471_("SpawnForced");
			respawnAngle = tag.m_128457_("SpawnAngle");
			if (tag.m_128441_("SpawnDimension"))
				respawnDimension = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation(tag.m_128461_("SpawnDimension")));
		}
	}
}
