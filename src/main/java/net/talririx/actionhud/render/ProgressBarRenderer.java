/*
 * Draws a progress bar as a rounded translucent track, then either a full-width fill whose alpha
 * pulses with a sine of the given time (indeterminate) or a left-aligned fill sized to the clamped
 * progress. The fill color is picked from the palette by phase, and every alpha is scaled by
 * alphaMultiplier.
 */
package net.talririx.actionhud.render;

import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.config.HudPalette;
import net.talririx.actionhud.util.ColorUtil;
import net.talririx.actionhud.util.MathUtil;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws a progress bar: a rounded track and a rounded fill (or full-width pulse pill for
 * indeterminate state). All colors are scaled by {@code alphaMultiplier}.
 */
public final class ProgressBarRenderer {

    /** Translucent white track. Not palette-driven. */
    private static final int TRACK_COLOR = 0x33FFFFFF;

    private static final double PULSE_RADIANS_PER_SECOND = 2.0;
    private static final float PULSE_BASE_ALPHA = 0.35f;
    private static final float PULSE_AMPLITUDE = 0.30f;
    private static final double NANOS_PER_SECOND = 1_000_000_000.0;

    private ProgressBarRenderer() {
    }

    public static void draw(GuiGraphicsExtractor g, int x, int y, int width, int height, float progress01, boolean indeterminate, long nowNanos, ActionPhase phase, HudPalette palette, float alphaMultiplier) {
        // Half the height gives pill-shaped ends, floored at 1 when height is 0 or 1.
        int radius = Math.max(1, height / 2);
        RoundedRectRenderer.fill(g, x, y, width, height, radius, ColorUtil.scaleAlpha(TRACK_COLOR, alphaMultiplier));

        int fillColor = colorForPhase(palette, phase);

        if (indeterminate) {
            double seconds = nowNanos / NANOS_PER_SECOND;
            // Maps the sine onto [0, 1], so pulse alpha runs from 0.35 to 0.65 before the
            // multiplier, with a period of about 3.14 s.
            float wave = 0.5f + 0.5f * (float) Math.sin(seconds * PULSE_RADIANS_PER_SECOND);
            float pulseAlpha = (PULSE_BASE_ALPHA + PULSE_AMPLITUDE * wave) * alphaMultiplier;
            RoundedRectRenderer.fill(g, x, y, width, height, radius, ColorUtil.scaleAlpha(fillColor, pulseAlpha));
            return;
        }

        // For example, width 100 and progress 0.456 give 46 px.
        int fillWidth = Math.round(width * MathUtil.clamp(progress01, 0f, 1f));
        if (fillWidth <= 0) {
            return;
        }
        // Caps the radius at half the fill width, so a 3 px fill under radius 4 uses radius 1.
        int fillRadius = Math.min(radius, fillWidth / 2);
        RoundedRectRenderer.fill(g, x, y, fillWidth, height, fillRadius, ColorUtil.scaleAlpha(fillColor, alphaMultiplier));
    }

    private static int colorForPhase(HudPalette palette, ActionPhase phase) {
        // The switch must cover every ActionPhase constant, so a new phase needs a case here.
        return switch (phase) {
            case PROGRESSING -> palette.progressColor();
            case COMPLETED -> palette.completedColor();
            case CANCELLED -> palette.cancelledColor();
        };
    }
}
