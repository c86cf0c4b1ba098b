// Stand-in for Forge's FMLEnvironment (not the real one): the stand-in runs as an integrated game, so the dist is CLIENT.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	public static final Dist dist = Dist.CLIENT;
}
