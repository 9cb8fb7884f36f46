// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.ItemStack;

public enum ItemTags implements TagKey<ItemStack> {
    PICKAXES
}
