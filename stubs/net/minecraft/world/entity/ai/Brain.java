// Stand-in for Minecraft's Brain (not the real one): keeps memories by type; no sensors or behaviours run.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
	private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

	public <U> void m_21936_(MemoryModuleType<U> type) { memories.remove(type); }
	public <U> void m_21879_(MemoryModuleType<U> type, U value) {
		if (value == null)
			memories.remove(type);
		else
			memories.put(type, value);
	}
}
