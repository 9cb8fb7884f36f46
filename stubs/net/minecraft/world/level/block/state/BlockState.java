// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
    public boolean is(TagKey<Block> tag) { return List.of(getBlock.tags()).contains(tag); }

    public boolean is(Block block) { return getBlock == block; }
}
