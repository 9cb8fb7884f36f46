// Stand-in for NeoForge's Tags.
package net.neoforged.neoforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public interface Tags {
    /**
     * Holds only ore tags, while NeoForge defines many more.
     */
    enum Blocks implements TagKey<Block> {
        ORES, ORES_COAL, ORES_COPPER, ORES_DIAMOND, ORES_EMERALD, ORES_GOLD,
        ORES_IRON, ORES_LAPIS, ORES_REDSTONE, ORES_QUARTZ, ORES_NETHERITE_SCRAP
    }
}
