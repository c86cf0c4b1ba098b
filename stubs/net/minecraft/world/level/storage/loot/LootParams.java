// Stand-in for Minecraft's LootParams (not the real one): the level, parameters and luck a loot roll is given.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
	private final ServerLevel level;
	private final Map<LootContextParam<?>, Object> params;
	private final float luck;

	LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
		this.level = level;
		this.params = params;
		this.luck = luck;
	}

	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();
		private float luck;

		public Builder(ServerLevel level) {
			this.level = level;
		}

		public <T> Builder m_287286_(LootContextParam<T> p, T value) {
			params.put(p, value);
			return this;
		}

		public Builder m_287239_(float luck) {
			this.luck = luck;
			return this;
		}

		/**
		 * Ignores the set; Minecraft's create throws when a required parameter is missing or one
		 * not allowed by it was given.
		 */
		public LootParams m_287235_(LootContextParamSet set) {
			return new LootParams(level, new HashMap<>(params), luck);
		}

		public LootParams create(LootContextParamSet set) {
			return m_287235_(set);
		}
	}
}
