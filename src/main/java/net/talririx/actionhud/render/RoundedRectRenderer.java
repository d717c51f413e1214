package net.talririx.actionhud.render;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws solid rounded rectangles in the in-game HUD.
 *
 * <p>Rounded corners are emulated with a scanline fill: the full-width body plus, for each
 * corner row, a horizontally-inset span that follows a quarter circle.
 */
public final class RoundedRectRenderer {

    private RoundedRectRenderer() {}

    /**
     * Fills a solid rounded rectangle.
     *
     * @param radius corner radius in pixels; clamped to fit the rect, and {@code 0} degrades to a
     *     plain rectangle.
     */
    public static void fill(GuiGraphicsExtractor g, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) {
            return;
        }
        // Clamped to half the shorter side, with negative values treated as 0, e.g. a 10x4 rect
        // asked for radius 5 gets radius 2.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        if (r == 0) {
            g.fill(x, y, x + width, y + height, color);
            return;
        }

        // Full-width middle band between the rounded corner caps.
        if (height - 2 * r > 0) {
            g.fill(x, y + r, x + width, y + height - r, color);
        }

        // Rounded corner rows (mirrored top/bottom) following a quarter circle.
        for (int row = 0; row < r; row++) {
            // Vertical distance of this row's scanline from the corner circle's centre.
            int dy = r - row;
            // Half-chord of the circle at that offset; insets the span symmetrically per side.
            int half = (int) Math.floor(Math.sqrt(r * r - dy * dy));
            int inset = r - half;

            int topY = y + row;
            g.fill(x + inset, topY, x + width - inset, topY + 1, color);

            // Since r is at most height/2, bottom rows never coincide with top rows, so
            // translucent colours are not blended twice.
            int bottomY = y + height - 1 - row;
            g.fill(x + inset, bottomY, x + width - inset, bottomY + 1, color);
        }
    }
}
