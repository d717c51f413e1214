/*
 * Computes the top-left corner of a stacked HUD panel for a screen anchor, returned as {x, y}.
 * Panels at the top anchors stack downward, while the others stack upward from the bottom.
 */
package net.talririx.actionhud.hud;

import net.talririx.actionhud.config.HudAnchor;

final class HudLayout {

    private static final int SCREEN_MARGIN = 6;
    private static final int HOTBAR_CLEARANCE = 58;

    private HudLayout() {
    }

    static int[] position(HudAnchor anchor, int screenWidth, int screenHeight, int panelWidth, int panelHeight,
            int entrySpacing, int entryIndex) {
        // Example: BOTTOM_RIGHT on a 480x270 screen with a 100x35 panel, spacing 5 and index 1
        // gives offset 40, x = 480 - 6 - 100 = 374 and y = 270 - 6 - 35 - 40 = 189.
        int stackOffset = entryIndex * (panelHeight + entrySpacing);
        return switch (anchor) {
            case ABOVE_HOTBAR -> new int[]{
                    (screenWidth - panelWidth) / 2,
                    screenHeight - HOTBAR_CLEARANCE - panelHeight - stackOffset};
            case TOP_LEFT -> new int[]{SCREEN_MARGIN, SCREEN_MARGIN + stackOffset};
            case TOP_RIGHT -> new int[]{screenWidth - SCREEN_MARGIN - panelWidth, SCREEN_MARGIN + stackOffset};
            case BOTTOM_LEFT -> new int[]{SCREEN_MARGIN, screenHeight - SCREEN_MARGIN - panelHeight - stackOffset};
            case BOTTOM_RIGHT -> new int[]{
                    screenWidth - SCREEN_MARGIN - panelWidth,
                    screenHeight - SCREEN_MARGIN - panelHeight - stackOffset};
        };
    }
}
