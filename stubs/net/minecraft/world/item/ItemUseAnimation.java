// Stand-in of Minecraft (the game), for running this mod here.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    EAT,
    DRINK
}
