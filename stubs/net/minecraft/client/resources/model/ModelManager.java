// Stand-in for Minecraft's ModelManager (not the real one): no baked models are held.
package net.minecraft.client.resources.model;

public class ModelManager {
}
