// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public record Block(TagKey<?>... tags) {
}
