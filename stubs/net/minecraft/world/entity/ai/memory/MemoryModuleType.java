// Stand-in for Minecraft's MemoryModuleType (not the real one): a memory key.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
	public static final MemoryModuleType<WalkTarget> f_26370_ = new MemoryModuleType<>("walk_target");
	private final String name;

	public MemoryModuleType(String name) {
		this.name = name;
	}

	@Override
	public String toString() { return name; }
}
