package net.talririx.actionhud.animation;

import net.talririx.actionhud.util.MathUtil;

/**
 * A float value that eases from its current value toward a target over a fixed duration.
 *
 * setTarget captures the current value as the new start and restarts the segment clock, so a single smooth
 * curve is produced even if the target changes mid-flight (no discontinuity, no catch-up jump).
 * Driven manually with update(nanos).
 */
public final class AnimatedFloat {

    /**
     * Differences smaller than this count as settled, which stops update from recomputing.
     */
    private static final float SETTLE_EPSILON = 0.0001f;

    private final Easing easing;

    private float startValue;
    private float targetValue;
    private float currentValue;
    private long segmentStartNanos;
    private long durationNanos;

    public AnimatedFloat(float initialValue, long durationNanos, Easing easing) {
        this.startValue = initialValue;
        this.targetValue = initialValue;
        this.currentValue = initialValue;
        // A minimum of 1 ns keeps update from dividing by zero.
        this.durationNanos = Math.max(1L, durationNanos);
        this.easing = easing;
    }

    /** Point the animation at a new target; the eased path starts from the current displayed value. */
    public void setTarget(float newTarget, long nowNanos) {
        // An unchanged target is ignored so that repeated calls do not restart the clock, which
        // would otherwise keep the value stuck near its start.
        if (Float.compare(newTarget, targetValue) == 0) {
            return;
        }
        // The new segment starts from the displayed value, so a retarget mid-flight has no jump.
        this.startValue = currentValue;
        this.targetValue = newTarget;
        this.segmentStartNanos = nowNanos;
    }

    /** Retime the animation; applies from the next update, including a segment already running. */
    public void setDurationNanos(long durationNanos) {
        this.durationNanos = Math.max(1L, durationNanos);
    }

    /** Snap immediately to a value with no animation. */
    public void snapTo(float value) {
        this.startValue = value;
        this.targetValue = value;
        this.currentValue = value;
    }

    /**
     * Advance to the given wall-clock time and return the new value.
     * Clamps progress to the duration so the value lands exactly on the target once the segment ends.
     */
    public float update(long nowNanos) {
        // Once settled, the segment clock is not read, so a value set by snapTo stays put.
        if (isSettled()) {
            return currentValue;
        }
        long elapsed = nowNanos - segmentStartNanos;
        // Example: 50 ms into a 200 ms segment gives t = 0.25. A time before the segment start
        // clamps to 0, which gives the start value.
        float raw = (float) elapsed / (float) durationNanos;
        float t = MathUtil.clamp(raw, 0f, 1f);
        // Assigning the target directly at the end avoids float error from lerp.
        if (t >= 1f) {
            currentValue = targetValue;
        } else {
            currentValue = MathUtil.lerp(startValue, targetValue, easing.apply(t));
        }
        return currentValue;
    }

    public float value() {
        return currentValue;
    }

    public float target() {
        return targetValue;
    }

    /** True once the displayed value is within epsilon of the target. */
    public boolean isSettled() {
        return Math.abs(currentValue - targetValue) < SETTLE_EPSILON;
    }
}
