// Stand-in of Minecraft (the game), for running this mod here.
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    CROUCHING,
    SWIMMING,
    SLEEPING
}
