// Stand-in of Minecraft (the game), for running this mod here: a block with a destroy time, broken
// bare-handed.
package net.minecraft.world.level.block.state;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

public final class BlockState {

    public static final BlockState AIR = new BlockState(0.0F);

    private final float destroyTime;

    public BlockState(float destroyTime) {
        this.destroyTime = destroyTime;
    }

    public boolean isAir() {
        return this == AIR;
    }

    /** The share of the block broken in one tick: 1 / destroy time / 30. */
    public float getDestroyProgress(LocalPlayer player, ClientLevel level, BlockPos pos) {
        return 1.0F / destroyTime / 30.0F;
    }
}
