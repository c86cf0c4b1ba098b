// Stand-in for Minecraft's Npc (not the real one): a marker.
package net.minecraft.world.entity.npc;

public interface Npc {
}
