package net.talririx.actionhud.util;

/**
 * Pure float helpers shared by the animation, colour and progress code.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /** Limits {@code value} to the range [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Linear interpolation: {@code start} at t = 0, {@code end} at t = 1. */
    public static float lerp(float start, float end, float t) {
        return start + (end - start) * t;
    }
}
