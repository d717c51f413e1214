// Stand-in of Minecraft (the game), for running this mod here: what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {

    public enum Type {
        BLOCK
    }

    public abstract Type getType();
}
