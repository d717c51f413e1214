package net.talririx.actionhud.util;

/**
 * Pure ARGB-int helpers. No Minecraft references; callable from any thread.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    public static int argb(int alpha, int red, int green, int blue) {
        return (clampChannel(alpha) << 24)
                | (clampChannel(red) << 16)
                | (clampChannel(green) << 8)
                | clampChannel(blue);
    }

    /** Replace the alpha byte of {@code color}, preserving RGB. */
    public static int withAlpha(int color, int alpha) {
        // Masking drops the old alpha byte before the new one is ORed in.
        return (clampChannel(alpha) << 24) | (color & 0x00FFFFFF);
    }

    /** Multiply the alpha byte of {@code color} by {@code fraction}. Fraction is clamped to [0, 1]. */
    public static int scaleAlpha(int color, float fraction) {
        // For 0x33 at 0.5, alpha 51 becomes round(25.5) = 26.
        int currentAlpha = (color >>> 24) & 0xFF;
        int newAlpha = Math.round(currentAlpha * MathUtil.clamp(fraction, 0f, 1f));
        return withAlpha(color, newAlpha);
    }

    /** Per-channel linear interpolation between two ARGB ints. {@code t} is clamped to [0, 1]. */
    public static int lerp(int from, int to, float t) {
        float clampedT = MathUtil.clamp(t, 0f, 1f);
        int a = Math.round(MathUtil.lerp((from >>> 24) & 0xFF, (to >>> 24) & 0xFF, clampedT));
        int r = Math.round(MathUtil.lerp((from >>> 16) & 0xFF, (to >>> 16) & 0xFF, clampedT));
        int g = Math.round(MathUtil.lerp((from >>> 8) & 0xFF, (to >>> 8) & 0xFF, clampedT));
        int b = Math.round(MathUtil.lerp((from) & 0xFF, (to) & 0xFF, clampedT));
        return argb(a, r, g, b);
    }

    /**
     * Clamps to 0..255 so an out-of-range value cannot spill into a neighboring channel's bits.
     */
    private static int clampChannel(int value) {
        if (value < 0) {
            return 0;
        }
        return Math.min(value, 0xFF);
    }
}
