// Stand-in for Minecraft's SpawnGroupData (not the real one): a marker.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
