// Stand-in for Forge's InterModProcessEvent (not the real one): a mod-bus lifecycle event the launcher posts.
package net.minecraftforge.fml.event.lifecycle;

public class InterModProcessEvent extends ParallelDispatchEvent {
}
