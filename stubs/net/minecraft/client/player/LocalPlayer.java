// Stand-in for Minecraft's LocalPlayer (not the real one): the client's own player, beside the server's ServerPlayer for
// the same account; its movement input; closing its container also closes the server side's (as the real close packet
// does) and the open screen.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
	protected final Minecraft minecraft;
	public Input f_108618_ = new Input();

	public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
		super(level, profile);
		this.minecraft = minecraft;
	}

	@Override
	public void m_6915_() {
		ServerPlayer server = minecraft.gameMode == null ? null : minecraft.gameMode.serverPlayer.get();
		if (server != null)
			server.m_6915_();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		super.m_6915_();
		minecraft.setScreen(null);
	}
}
