// Stand-in for NeoForge's BreakBlockEvent.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record BreakBlockEvent(Object getLevel, BlockPos getPos, BlockState getState, Object getPlayer) {
}
