// Stand-in for Forge's FMLClientSetupEvent (not the real one): a mod-bus lifecycle event the launcher posts.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
