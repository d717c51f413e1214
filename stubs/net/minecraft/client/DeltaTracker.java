// Stand-in of Minecraft (the game), for running this mod here: the frame's partial tick, which
// the mod does not read.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
