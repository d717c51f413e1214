// Stand-in of Minecraft (the game), for running this mod here: how long an item takes to eat or
// drink, and how.
package net.minecraft.world.item.component;

import net.minecraft.world.item.ItemUseAnimation;

public record Consumable(float consumeSeconds, ItemUseAnimation animation) {

    public int consumeTicks() {
        return (int) (consumeSeconds * 20.0F);
    }
}
