package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;

/**
 * Normalizes the "just finished" transition for an action into a completion /
 * cancellation state.
 *
 * On the first tick after the action stops being active, one final state is
 * reported with the progress the action had reached on its last active tick.
 */
final class CompletionTracker {

    /**
     * The tracking state is per instance, so every detector needs its own tracker.
     */
    private boolean wasActive;
    private float lastProgress;

    /**
     * @param type                action being tracked
     * @param activeNow           whether the action is in progress this tick
     * @param progressNow         current progress in [0.0, 1.0] (only read while active)
     * @param completionThreshold progress at which a released action counts as completed
     * @return a state while the action is in progress, a completion / cancellation
     *         state once it has ended, or empty otherwise
     */
    Optional<ActionState> update(ActionType type, boolean activeNow, float progressNow,
            float completionThreshold) {
        if (activeNow) {
            wasActive = true;
            // Remembered so that the end state carries the progress of the last active tick, not
            // whatever is read on the tick the action stopped.
            lastProgress = progressNow;

            return Optional.of(ActionState.determinate(type, progressNow, ActionPhase.PROGRESSING));
        }

        if (wasActive) {
            // Reset before returning, so the end state is emitted exactly once. The next inactive
            // tick returns empty.
            wasActive = false;
            // The comparison is inclusive. With threshold 0.5, a last progress of 0.5 is COMPLETED
            // and 0.49 is CANCELLED.
            ActionPhase phase = lastProgress >= completionThreshold
                    ? ActionPhase.COMPLETED
                    : ActionPhase.CANCELLED;

            return Optional.of(ActionState.determinate(type, lastProgress, phase));
        }

        return Optional.empty();
    }
}
