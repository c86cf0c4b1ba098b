// Stand-in for Minecraft's Structure (not the real one): a kind of generated structure (structures are not generated here).
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
