// Stand-in for Forge's PlayMessages (not the real one): only the SpawnEntity message type that client-side entity constructors take.
package net.minecraftforge.network;

public class PlayMessages {
	public static class SpawnEntity {
	}
}
