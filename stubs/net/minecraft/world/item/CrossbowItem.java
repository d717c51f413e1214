// Stand-in of Minecraft (the game), for running this mod here: a crossbow charges in 25 ticks and
// is loaded when its stack carries CHARGED_PROJECTILES.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;

public class CrossbowItem extends Item {

    public CrossbowItem(String id) {
        super(id);
    }

    public static boolean isCharged(ItemStack stack) {
        return Boolean.TRUE.equals(stack.get(DataComponents.CHARGED_PROJECTILES));
    }

    @Override
    public int getUseDuration(ItemStack stack, Entity user) {
        return 25 + 3;
    }
}
