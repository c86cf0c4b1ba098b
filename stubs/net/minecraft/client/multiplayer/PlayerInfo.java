// Stand-in for Minecraft's PlayerInfo (not the real one): a tab-list entry: the profile and the game mode, read from the
// given source (the launcher passes the server player's, as the real one is kept in step by packets); default skin by UUID.
package net.minecraft.client.multiplayer;

import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
	private final GameProfile profile;
	private final Supplier<GameType> gameMode;

	public PlayerInfo(GameProfile profile, Supplier<GameType> gameMode) {
		this.profile = profile;
		this.gameMode = gameMode;
	}

	public GameProfile getProfile() {
		return profile;
	}

	public GameProfile m_105312_() {
		return getProfile();
	}

	public GameType getGameMode() {
		return gameMode.get();
	}

	public GameType m_105325_() {
		return getGameMode();
	}

	public ResourceLocation getSkinLocation() {
		return DefaultPlayerSkin.getDefaultSkin(profile.getId());
	}

	public ResourceLocation m_105337_() {
		return getSkinLocation();
	}

	public String getModelName() {
		return DefaultPlayerSkin.getSkinModelName(profile.getId());
	}

	public String m_105336_() {
		return getModelName();
	}
}
