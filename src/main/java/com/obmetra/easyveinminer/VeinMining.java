/*
 * Breaks the rest of an ore vein on the server when a sneaking player breaks an ore with a pickaxe
 * in the main hand. The break handler checks these conditions and picks the broken block's ore
 * family tag. It then flood-fills the touching matching blocks up to a cap and queues a server
 * task that destroys them nearest-first through the player's game mode. A static flag set during
 * that task makes the handler ignore the breaks the task causes itself.
 */
package com.obmetra.easyveinminer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

@Mod(VeinMining.MOD_ID)
public final class VeinMining {
    public static final String MOD_ID = "easyveinminer";

    /**
     * Upper bound for the number of ore blocks collected for a single vein.
     */
    private static final int MAX_ORES = 64;

    /**
     * findOreFamily checks these tags in this order, and the first one the broken block carries
     * becomes its family, so every block with that tag counts as part of the vein.
     */
    private static final List<TagKey<Block>> ORE_FAMILIES = List.of(
            Tags.Blocks.ORES_COAL,
            Tags.Blocks.ORES_COPPER,
            Tags.Blocks.ORES_DIAMOND,
            Tags.Blocks.ORES_EMERALD,
            Tags.Blocks.ORES_GOLD,
            Tags.Blocks.ORES_IRON,
            Tags.Blocks.ORES_LAPIS,
            Tags.Blocks.ORES_REDSTONE,
            Tags.Blocks.ORES_QUARTZ,
            Tags.Blocks.ORES_NETHERITE_SCRAP);

    /**
     * Guards the programmatic block breaks issued while flooding a vein against
     * re-entering the block-break event handler.
     */
    private static boolean miningVein;

    public VeinMining() {
        NeoForge.EVENT_BUS.addListener(VeinMining::onBlockBreak);
    }

    /**
     * Every path returns false, and the player's own break of the origin goes ahead as usual.
     */
    private static boolean onBlockBreak(final BreakBlockEvent event) {
        if (miningVein) {
            return false;
        }
        if (!(event.getLevel() instanceof ServerLevel level)
                || !(event.getPlayer() instanceof ServerPlayer player)) {
            return false;
        }
        if (!player.isShiftKeyDown()
                || !event.getState().is(Tags.Blocks.ORES)
                || !event.getState().is(BlockTags.MINEABLE_WITH_PICKAXE)
                || !player.getMainHandItem().is(ItemTags.PICKAXES)) {
            return false;
        }

        // The position is turned into an immutable one because it is kept in the vein set and
        // captured by the queued task.
        final var origin = event.getPos().immutable();
        final var originState = event.getState();
        final var family = findOreFamily(originState);
        final var vein = collectVein(level, origin, originState, family);
        // When the origin matched, it was collected first and counts toward MAX_ORES, which leaves
        // at most 63 other blocks. It is dropped here because the player's own break handles it.
        vein.remove(origin);
        if (vein.isEmpty()) {
            return false;
        }

        // The rest of the vein is mined through the server's task queue.
        level.getServer().execute(() -> mineVein(level, player, origin, originState, family, new ArrayList<>(vein)));
        return false;
    }

    private static TagKey<Block> findOreFamily(final BlockState state) {
        for (final var family : ORE_FAMILIES) {
            if (state.is(family)) {
                return family;
            }
        }
        // A null result makes matchesOre compare by exact block instead of by tag.
        return null;
    }

    private static Set<BlockPos> collectVein(final ServerLevel level, final BlockPos origin,
            final BlockState originState, final TagKey<Block> family) {
        final var visited = new HashSet<BlockPos>();
        final var ores = new HashSet<BlockPos>();
        final var pending = new ArrayDeque<BlockPos>();
        pending.add(origin);

        // The search is breadth-first over all 26 neighbours, diagonals included. The cap is
        // checked before each dequeue, so at most MAX_ORES positions are returned.
        while (!pending.isEmpty() && ores.size() < MAX_ORES) {
            final var current = pending.removeFirst();
            // Non-matching positions are marked as visited too, so no position's state is read
            // twice.
            if (!visited.add(current)) {
                continue;
            }
            if (!matchesOre(level.getBlockState(current), originState, family)) {
                continue;
            }
            ores.add(current.immutable());
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x != 0 || y != 0 || z != 0) {
                            pending.add(current.offset(x, y, z));
                        }
                    }
                }
            }
        }
        return ores;
    }

    private static boolean matchesOre(final BlockState state, final BlockState originState,
            final TagKey<Block> family) {
        return family == null ? state.is(originState.getBlock()) : state.is(family);
    }

    private static void mineVein(final ServerLevel level, final ServerPlayer player, final BlockPos origin,
            final BlockState originState, final TagKey<Block> family, final List<BlockPos> ores) {
        if (!player.isAlive()) {
            return;
        }
        // Ordering by squared distance, so (1,0,0) at 1 comes before (1,1,1) at 3, means that if
        // the pickaxe gives out, only the farthest blocks stay.
        ores.sort((left, right) -> Double.compare(left.distSqr(origin), right.distSqr(origin)));
        miningVein = true;
        try {
            for (final var position : ores) {
                final var pickaxe = player.getMainHandItem();
                // The main-hand item is checked again before every block because each break can
                // wear it down or the player may switch items.
                if (!pickaxe.is(ItemTags.PICKAXES) || isAtLastDurability(pickaxe)) {
                    break;
                }
                // The block is checked again because the world may have changed between collection
                // and this queued task.
                if (matchesOre(level.getBlockState(position), originState, family)) {
                    player.gameMode.destroyBlock(position);
                }
            }
        } finally {
            // The flag is reset in finally, so an exception from destroyBlock cannot leave vein
            // mining turned on.
            miningVein = false;
        }
    }

    private static boolean isAtLastDurability(final ItemStack stack) {
        // With max damage 250 and damage 249, one point remains, so this returns true. An item
        // that cannot be damaged never counts as worn.
        return stack.isDamageableItem() && (stack.getMaxDamage() - stack.getDamageValue()) <= 1;
    }
}
