// Stand-in for Minecraft's ServerGamePacketListenerImpl (not the real one): a player's server-side connection; packets sent reach the
// player's client (as NetworkRegistry.toClient delivers) where its packet listener handles them (most do nothing there), teleports move the player at once (no client to confirm), move packets set position and rotation; other handlers do nothing.
package net.minecraft.server.network;

import java.util.Collections;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkRegistry;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
	private final MinecraftServer server;
	public final Connection f_9742_;
	public final Connection connection;
	public ServerPlayer f_9743_;
	public ServerPlayer player;
	private Vec3 f_9766_;

	public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
		this.server = server;
		this.f_9742_ = connection;
		this.connection = connection;
		setPlayer(player);
		player.setConnection(this);
	}

	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this(server, new Connection(), player);
	}

	public void setPlayer(ServerPlayer player) {
		this.f_9743_ = player;
		this.player = player;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	/**
	 * Empty, unlike the game, whose tick also sends keep-alives and disconnects idle players.
	 */
	public void tick() {
	}

	@SuppressWarnings("unchecked")
	public void send(Packet<?> packet) {
		connection.send(packet);
		NetworkRegistry.toClient(player, () -> ((Packet<ClientGamePacketListener>) packet).handle(Minecraft.getInstance().getConnection()));
	}

	public void m_9829_(Packet<?> packet) {
		send(packet);
	}

	public void disconnect(Component reason) {
		connection.disconnect(reason);
		server.getPlayerList().remove(player);
	}

	public void teleport(double x, double y, double z, float yRot, float xRot) {
		teleport(x, y, z, yRot, xRot, Collections.emptySet());
	}

	public void m_9774_(double x, double y, double z, float yRot, float xRot) {
		teleport(x, y, z, yRot, xRot);
	}

	public void teleport(double x, double y, double z, float yRot, float xRot, Set<RelativeMovement> relative) {
		double px = relative.contains(RelativeMovement.X) ? player.m_20185_() : 0.0D;
		double py = relative.contains(RelativeMovement.Y) ? player.m_20186_() : 0.0D;
		double pz = relative.contains(RelativeMovement.Z) ? player.m_20189_() : 0.0D;
		float pyRot = relative.contains(RelativeMovement.Y_ROT) ? player.m_146908_() : 0.0F;
		float pxRot = relative.contains(RelativeMovement.X_ROT) ? player.m_146909_() : 0.0F;
		player.m_19890_(x + px, y + py, z + pz, yRot + pyRot, xRot + pxRot);
		f_9766_ = null;
	}

	public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
		if (f_9766_ != null)
			return;
		// Unlike the game, the packet's values are applied with no check for speed, collision or
		// vehicle.
		player.m_19890_(packet.m_134129_(player.m_20185_()), packet.m_134140_(player.m_20186_()), packet.m_134146_(player.m_20189_()), packet.m_134131_(player.m_146908_()), packet.m_134142_(player.m_146909_()));
		player.m_6853_(packet.m_134139_());
	}

	public void handleInteract(ServerboundInteractPacket packet) {
	}

	public void handleUseItem(ServerboundUseItemPacket packet) {
	}

	public void handleUseItemOn(ServerboundUseItemOnPacket packet) {
	}

	public void handlePlayerCommand(ServerboundPlayerCommandPacket packet) {
	}

	public void handlePlayerAbilities(ServerboundPlayerAbilitiesPacket packet) {
	}

	public void handleContainerButtonClick(ServerboundContainerButtonClickPacket packet) {
	}

	public void handlePlaceRecipe(ServerboundPlaceRecipePacket packet) {
	}

	public void handleContainerClick(ServerboundContainerClickPacket packet) {
	}

	public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet) {
	}

	public void handlePlayerAction(ServerboundPlayerActionPacket packet) {
	}
}
