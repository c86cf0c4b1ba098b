// Stand-in for Minecraft's GameEvent (not the real one): a named vibration event (nothing listens).
package net.minecraft.world.level.gameevent;

public class GameEvent {
	public static final GameEvent f_157797_ = new GameEvent("block_place");
	public static final GameEvent BLOCK_PLACE = f_157797_;
	public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");
	public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change");
	public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
	private final String name;

	public GameEvent(String name) {
		this.name = name;
	}

	public String m_157821_() {
		return name;
	}
}
