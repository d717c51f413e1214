package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Detects block breaking while the attack key is held on a block.
 * Each call adds the targeted block's {@code getDestroyProgress} to the accumulated progress, capped at 1.0;
 * switching to a different block starts again from 0. When mining stops (key released, target lost, the
 * block turned to air, or the crosshair moved on from a block that reached the threshold, as when it
 * breaks) a final state is reported, COMPLETED if the progress reached the threshold and CANCELLED otherwise.
 */
public final class MiningActionDetector implements ActionDetector {

    /**
     * Completion allows a small shortfall below the 1.0 cap. For example, an accumulated 0.985
     * ends as COMPLETED and 0.97 ends as CANCELLED.
     */
    private static final float COMPLETION_THRESHOLD = 0.98f;

    private BlockPos targetPos;
    private float accumulatedProgress;
    private boolean wasMining;

    @Override
    public ActionType type() {
        return ActionType.MINING;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        BlockPos currentTarget = currentTargetBlock(client);
        boolean attacking = client.options.keyAttack.isDown();
        boolean miningNow = attacking && currentTarget != null;

        // A block that broke as the crosshair moved straight on to the one behind it ends mining on
        // this call; the next call starts the new block from 0.
        if (miningNow && !currentTarget.equals(targetPos) && accumulatedProgress >= COMPLETION_THRESHOLD) {
            miningNow = false;
        }

        if (miningNow) {
            // When targetPos is null, equals returns false, so the first target also resets
            // progress to 0.
            if (!currentTarget.equals(targetPos)) {
                targetPos = currentTarget;
                accumulatedProgress = 0.0f;
            }
            BlockState state = client.level.getBlockState(targetPos);
            // An air block at the target ends mining on this call, and the final state is reported
            // below.
            if (state.isAir()) {
                miningNow = false;
            } else {
                // Example: a block giving 0.25 per call reaches the 1.0 cap after 4 calls.
                accumulatedProgress = Math.min(1.0f, accumulatedProgress
                        + state.getDestroyProgress(player, client.level, targetPos));
            }
        }

        if (miningNow) {
            wasMining = true;
            return Optional.of(ActionState.determinate(ActionType.MINING, accumulatedProgress, ActionPhase.PROGRESSING));
        }

        // wasMining makes the finishing state appear exactly once after mining stops. Later idle
        // calls return empty.
        if (wasMining) {
            wasMining = false;
            ActionPhase finishPhase = accumulatedProgress >= COMPLETION_THRESHOLD
                    ? ActionPhase.COMPLETED : ActionPhase.CANCELLED;
            // The progress is copied before the reset so the final state carries the reached
            // value, not 0.
            float finalProgress = accumulatedProgress;
            targetPos = null;
            accumulatedProgress = 0.0f;
            return Optional.of(ActionState.determinate(ActionType.MINING, finalProgress, finishPhase));
        }

        return Optional.empty();
    }

    private static BlockPos currentTargetBlock(Minecraft client) {
        // Only a hit of type BLOCK counts. Any other hit gives null, which stops mining.
        if (client.hitResult instanceof BlockHitResult blockHit
                && client.hitResult.getType() == HitResult.Type.BLOCK) {
            return blockHit.getBlockPos();
        }
        return null;
    }
}
