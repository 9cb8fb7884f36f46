// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public enum BlockTags implements TagKey<Block> {
    MINEABLE_WITH_PICKAXE
}
