// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class ServerLevel {
    public final HashMap<BlockPos, Block> blocks = new HashMap<>();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public BlockState getBlockState(BlockPos pos) { return new BlockState(blocks.getOrDefault(pos, new Block())); }

    public Executor getServer() { return tasks::add; }

    /**
     * Queued tasks wait for this call, while the game's server runs them itself.
     */
    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.remove().run();
        }
    }
}
