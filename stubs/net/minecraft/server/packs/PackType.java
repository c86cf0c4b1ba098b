// Stand-in for Minecraft's PackType (not the real one): client assets or server data, and their root folder.
package net.minecraft.server.packs;

public enum PackType {
	CLIENT_RESOURCES("assets"), SERVER_DATA("data");

	private final String directory;

	PackType(String directory) {
		this.directory = directory;
	}

	public String getDirectory() {
		return directory;
	}
}
