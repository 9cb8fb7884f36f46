// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

public interface TagKey<T> {
}
