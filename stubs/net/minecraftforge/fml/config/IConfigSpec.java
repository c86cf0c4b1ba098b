// Stand-in for Forge's IConfigSpec (not the real one): what a mod config is built from.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
	boolean isLoaded();
}
