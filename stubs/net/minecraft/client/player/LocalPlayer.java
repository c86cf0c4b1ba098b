// Stand-in for Minecraft's LocalPlayer (not the real one): the client's own player, beside the server's ServerPlayer for
// the same account; its movement input; closing its container also closes the server side's (as the real close packet
// does, queued as NetworkRegistry.toServer) and the open screen; respawn asks the server to respawn it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LocalPlayer extends AbstractClientPlayer {
	protected final Minecraft minecraft;
	public Input f_108618_ = new Input();

	public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
		super(level, profile);
		this.minecraft = minecraft;
	}

	@Override
	public void m_6915_() {
		toServer(ServerPlayer::m_6915_);
		clientSideCloseContainer();
	}

	// The death screen's respawn: the server respawns its player if dead (the client's respawn command).
	public void respawn() {
		toServer(server -> {
			if (server.m_21223_() <= 0.0F)
				server.f_8924_.m_6846_().m_11236_(server, false);
		});
	}

	// As a packet to the server: run on this client's server player once the sending client code has returned.
	private void toServer(Consumer<ServerPlayer> handler) {
		Supplier<ServerPlayer> server = minecraft.gameMode == null ? () -> null : minecraft.gameMode.serverPlayer;
		NetworkRegistry.toServer(() -> {
			if (server.get() != null)
				handler.accept(server.get());
		});
	}

	public void clientSideCloseContainer() {
		super.m_6915_();
		minecraft.setScreen(null);
	}
}
