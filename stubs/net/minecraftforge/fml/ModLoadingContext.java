// Stand-in for Forge's ModLoadingContext (not the real one): registerConfig hands the config to ConfigTracker.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public String getActiveNamespace() {
		// Fixed in this stub; Forge returns the namespace of the mod container active at the time.
		return "tvdu";
	}

	public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
		registerConfig(type, spec, "tvdu-" + type.extension() + ".toml");
	}

	public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
		ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, getActiveNamespace(), fileName));
	}
}
