// Stand-in for Forge's FMLDedicatedServerSetupEvent (not the real one): a mod-bus lifecycle event the launcher posts.
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent {
}
