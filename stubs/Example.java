// Example: the game's part, loading the mod and mining a vein.
import static net.minecraft.tags.BlockTags.MINEABLE_WITH_PICKAXE;
import static net.neoforged.neoforge.common.Tags.Blocks.*;

import com.obmetra.easyveinminer.VeinMining;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class Example {
    public static void main(String[] args) {
        new VeinMining();
        var level = new ServerLevel();
        var iron = new Block(ORES, ORES_IRON, MINEABLE_WITH_PICKAXE);
        var deepslateIron = new Block(ORES, ORES_IRON, MINEABLE_WITH_PICKAXE);
        level.blocks.put(new BlockPos(0, 0, 0), iron);
        level.blocks.put(new BlockPos(1, 0, 0), deepslateIron);
        level.blocks.put(new BlockPos(2, 1, 1), iron);
        level.blocks.put(new BlockPos(0, 1, 0), new Block(ORES, ORES_GOLD, MINEABLE_WITH_PICKAXE));
        var player = new ServerPlayer(level, true, new ItemStack(250, 0, ItemTags.PICKAXES));
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        level.runTasks();
        System.out.println("left: " + level.blocks.keySet() + ", pickaxe wear: " + player.getMainHandItem().getDamageValue());
    }
}
