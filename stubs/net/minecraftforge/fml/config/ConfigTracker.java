// Stand-in for Forge's ConfigTracker (not the real one): keeps the registered configs; loadConfigs marks the specs of one type loaded
// (values keep their defaults, no file) and posts ModConfigEvent.Loading for each on the mod bus. The launcher calls it.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.util.ArrayList;
import java.util.List;

public class ConfigTracker {
	public static final ConfigTracker INSTANCE = new ConfigTracker();
	private final List<ModConfig> configs = new ArrayList<>();

	public void trackConfig(ModConfig config) {
		configs.add(config);
	}

	public List<ModConfig> configs() {
		return configs;
	}

	public void loadConfigs(ModConfig.Type type) {
		for (ModConfig config : new ArrayList<>(configs)) {
			if (config.getType() != type)
				continue;
			if (config.getSpec() instanceof ForgeConfigSpec spec)
				spec.setLoaded(true);
			FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(config));
		}
	}
}
