// Stand-in for Minecraft's ServerPlayer, which is its own game mode.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class ServerPlayer {
    public final ServerPlayer gameMode = this;
    private final ServerLevel level;
    private final boolean shiftKeyDown;
    public ItemStack mainHandItem;
    public boolean alive = true;

    public ServerPlayer(ServerLevel level, boolean shiftKeyDown, ItemStack mainHandItem) {
        this.level = level;
        this.shiftKeyDown = shiftKeyDown;
        this.mainHandItem = mainHandItem;
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public ItemStack getMainHandItem() { return mainHandItem; }

    public boolean isAlive() { return alive; }

    /**
     * Removes the block and adds one wear to any damageable held item unconditionally, skipping
     * the game's cancellation and enchantment checks.
     */
    public void destroyBlock(BlockPos pos) {
        NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, level.getBlockState(pos), this));
        level.blocks.remove(pos);
        if (mainHandItem.isDamageableItem()) {
            mainHandItem = new ItemStack(mainHandItem.getMaxDamage(), mainHandItem.getDamageValue() + 1, mainHandItem.tags());
        }
    }
}
