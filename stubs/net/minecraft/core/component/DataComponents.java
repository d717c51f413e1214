// Stand-in of Minecraft (the game), for running this mod here. CHARGED_PROJECTILES is reduced to
// whether a crossbow is loaded.
package net.minecraft.core.component;

import net.minecraft.world.item.component.Consumable;

public final class DataComponents {

    public static final DataComponentType<Consumable> CONSUMABLE = new DataComponentType<>();
    public static final DataComponentType<Boolean> CHARGED_PROJECTILES = new DataComponentType<>();

    private DataComponents() {
    }
}
