/*
 * Holds one HUD panel's animated opacity, scale and progress, along with the newest state seen for
 * its action type. A new entry fades and grows from zero toward one. Refreshing cancels any
 * pending expiry, and expiring animates opacity and scale back to zero. Once expired and faded
 * out, the entry reports it can be removed.
 */
package net.talririx.actionhud.hud;

import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.talririx.actionhud.animation.AnimatedFloat;
import net.talririx.actionhud.animation.Easing;

final class HudEntry {

    private static final long FADE_DURATION_NANOS = 200_000_000L;
    private static final long SCALE_DURATION_NANOS = 200_000_000L;
    private static final long PROGRESS_DURATION_NANOS = 150_000_000L;
    private static final float REMOVE_OPACITY_THRESHOLD = 0.001f;

    private final ActionType type;
    private final AnimatedFloat opacity;
    private final AnimatedFloat scale;
    private final AnimatedFloat progress;
    private ActionState latestState;
    private boolean expiring;

    HudEntry(ActionType type, ActionState initialState, long nowNanos) {
        this.type = type;
        this.latestState = initialState;
        this.opacity = new AnimatedFloat(0.0f, FADE_DURATION_NANOS, Easing.EASE_OUT);
        this.scale = new AnimatedFloat(0.0f, SCALE_DURATION_NANOS, Easing.EASE_OUT);
        // Indeterminate states have no meaningful progress, so the bar starts at 0 and later
        // indeterminate refreshes leave the progress target untouched.
        this.progress = new AnimatedFloat(initialState.isIndeterminate() ? 0.0f : initialState.progress(),
                PROGRESS_DURATION_NANOS, Easing.EASE_IN_OUT);
        opacity.setTarget(1.0f, nowNanos);
        scale.setTarget(1.0f, nowNanos);
    }

    ActionType type() {
        return type;
    }

    ActionState latestState() {
        return latestState;
    }

    void refresh(ActionState newState, long nowNanos) {
        this.latestState = newState;
        // Clearing the flag lets a reappearing action recover mid-fade instead of being removed.
        this.expiring = false;
        opacity.setTarget(1.0f, nowNanos);
        scale.setTarget(1.0f, nowNanos);
        if (!newState.isIndeterminate()) {
            progress.setTarget(newState.progress(), nowNanos);
        }
    }

    void beginExpiring(long nowNanos) {
        // The guard keeps repeated calls on later ticks from restarting the fade-out with a new
        // start time.
        if (expiring) {
            return;
        }
        expiring = true;
        opacity.setTarget(0.0f, nowNanos);
        scale.setTarget(0.0f, nowNanos);
    }

    void updateAnimations(long nowNanos) {
        opacity.update(nowNanos);
        scale.update(nowNanos);
        progress.update(nowNanos);
    }

    boolean isReadyToRemove() {
        // Requires the expiring flag as well, so an entry fading in from zero is never removed.
        return expiring && opacity.isSettled() && opacity.value() <= REMOVE_OPACITY_THRESHOLD;
    }

    float opacityValue() {
        return opacity.value();
    }

    float scaleValue() {
        return scale.value();
    }

    float progressValue() {
        return progress.value();
    }

    /**
     * Durations are divided by the multiplier. Example: a speed of 2 gives a 100 ms fade and scale
     * and a 75 ms progress animation.
     */
    void applyAnimationSpeed(float speedMultiplier) {
        long fadeDuration = (long) (FADE_DURATION_NANOS / speedMultiplier);
        long scaleDuration = (long) (SCALE_DURATION_NANOS / speedMultiplier);
        long progressDuration = (long) (PROGRESS_DURATION_NANOS / speedMultiplier);

        opacity.setDurationNanos(fadeDuration);
        scale.setDurationNanos(scaleDuration);
        progress.setDurationNanos(progressDuration);
    }
}
