// Stand-in for Minecraft's AbstractClientPlayer (not the real one): a player on the client; spectator/creative and skin
// come from its tab-list entry (PlayerInfo) as in the real game.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
	/**
	 * Starts at the fixed BlockPos.f_121853_ with yaw 0, unlike Minecraft, which uses the level's
	 * shared spawn position and angle.
	 */
	public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
		super(level, BlockPos.f_121853_, 0.0F, profile);
	}

	protected PlayerInfo getPlayerInfo() {
		ClientPacketListener connection = Minecraft.getInstance().getConnection();
		return connection == null ? null : connection.getPlayerInfo(m_20148_());
	}

	@Override
	public boolean m_5833_() {
		PlayerInfo info = getPlayerInfo();
		return info != null && info.getGameMode() == GameType.SPECTATOR;
	}

	@Override
	public boolean m_7500_() {
		PlayerInfo info = getPlayerInfo();
		return info != null && info.getGameMode() == GameType.CREATIVE;
	}

	public ResourceLocation getSkinTextureLocation() {
		PlayerInfo info = getPlayerInfo();
		return info == null ? DefaultPlayerSkin.getDefaultSkin(m_20148_()) : info.getSkinLocation();
	}

	public String getModelName() {
		PlayerInfo info = getPlayerInfo();
		return info == null ? DefaultPlayerSkin.getSkinModelName(m_20148_()) : info.getModelName();
	}

	public String m_108564_() {
		return getModelName();
	}
}
