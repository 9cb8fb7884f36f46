// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.tags.TagKey;

public record ItemStack(int getMaxDamage, int getDamageValue, TagKey<?>... tags) {
    public boolean is(TagKey<ItemStack> tag) { return List.of(tags).contains(tag); }

    /**
     * Skips Minecraft's unbreakable and empty-stack exclusions.
     */
    public boolean isDamageableItem() { return getMaxDamage > 0; }
}
