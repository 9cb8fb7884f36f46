/*
 * Drives vein mining through stubbed game classes: each case lays a row of blocks, has a sneaking
 * or standing player break the first, drains queued tasks with runTasks, then checks break events
 * or the blocks left.
 */
package com.obmetra.easyveinminer;

import static net.minecraft.tags.BlockTags.MINEABLE_WITH_PICKAXE;
import static net.neoforged.neoforge.common.Tags.Blocks.*;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.Test;

public class VeinMiningTest {
    private static final Block IRON = new Block(ORES, ORES_IRON, MINEABLE_WITH_PICKAXE);
    private static final ItemStack PICKAXE = new ItemStack(99, 0, ItemTags.PICKAXES);
    private final ServerLevel level = new ServerLevel();

    static {
        new VeinMining();
    }

    /**
     * Rows sit two apart in z so none touch, even diagonally, and the returned player lets a test
     * swap its hand or mark it dead before tasks run.
     */
    private ServerPlayer breakFirst(int z, boolean sneaking, ItemStack item, Block block, int length) {
        for (int x = 0; x < length; x++) {
            level.blocks.put(new BlockPos(x, 0, z), block);
        }
        var player = new ServerPlayer(level, sneaking, item);
        player.gameMode.destroyBlock(new BlockPos(0, 0, z));
        return player;
    }

    @Test
    public void minesConnectedOresOfTheFamilyNearestFirst() {
        // The player's own break comes first, then (1,0,0) at squared distance 1 before the
        // diagonal (0,1,1) at 2, while the adjacent gold at (0,1,0) belongs to another family and
        // is skipped.
        var vein = List.of(new BlockPos(0, 0, 0), new BlockPos(1, 0, 0), new BlockPos(0, 1, 1));
        level.blocks.put(vein.get(2), new Block(ORES, ORES_IRON, MINEABLE_WITH_PICKAXE));
        level.blocks.put(new BlockPos(0, 1, 0), new Block(ORES, ORES_GOLD, MINEABLE_WITH_PICKAXE));
        var broken = new ArrayList<BlockPos>();
        NeoForge.EVENT_BUS.addListener(event -> broken.add(event.getPos()));
        breakFirst(0, true, PICKAXE, IRON, 2);
        level.runTasks();
        assertEquals(vein, broken);
    }

    @Test
    public void minesOnlySneakingWithPickaxeOnPickaxeOreAndWithoutFamilyItsOwnKind() {
        breakFirst(0, false, PICKAXE, IRON, 2);
        breakFirst(2, true, new ItemStack(99, 0), IRON, 2);
        breakFirst(4, true, PICKAXE, new Block(MINEABLE_WITH_PICKAXE), 2);
        breakFirst(6, true, PICKAXE, new Block(ORES, ORES_IRON), 2);
        level.blocks.put(new BlockPos(2, 0, 8), new Block(ORES, MINEABLE_WITH_PICKAXE));
        breakFirst(8, true, PICKAXE, new Block(ORES, MINEABLE_WITH_PICKAXE), 2);
        level.runTasks();
        // In the z=8 row only x=1, the same Block object as x=0, is mined, and the equal-tagged
        // copy at x=2 stays, so 1 is left there plus the second blocks of the four refused rows.
        assertEquals(4 + 1, level.blocks.size());
    }

    @Test
    public void stopsAt64OresAtLastPickaxeUseWithoutPickaxeOrWhenDead() {
        breakFirst(0, true, PICKAXE, IRON, 70);
        breakFirst(2, true, new ItemStack(99, 95, ItemTags.PICKAXES), IRON, 5);
        breakFirst(4, true, PICKAXE, IRON, 5).mainHandItem = new ItemStack(99, 0);
        breakFirst(6, true, PICKAXE, IRON, 5).alive = false;
        level.runTasks();
        // The 70-block row loses 64, the pickaxe already worn to 95 of 99 mines only two more, and
        // swapping hands or dying before runTasks leaves 4 of 5.
        assertEquals(6 + 2 + 4 + 4, level.blocks.size());
    }
}
