// Stand-in of Minecraft (the game), for running this mod here: the key of a value an item stack
// carries.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
