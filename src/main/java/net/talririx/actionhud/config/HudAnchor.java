/*
 * Lists the HUD screen positions, each with its label translation key, in the order next() cycles
 * through them.
 */
package net.talririx.actionhud.config;

public enum HudAnchor {
    ABOVE_HOTBAR("actionhud.position.above_hotbar"),
    TOP_LEFT("actionhud.position.top_left"),
    TOP_RIGHT("actionhud.position.top_right"),
    BOTTOM_LEFT("actionhud.position.bottom_left"),
    BOTTOM_RIGHT("actionhud.position.bottom_right");

    private final String translationKey;

    HudAnchor(String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return translationKey;
    }

    /** Cycles to the next anchor, wrapping around. */
    public HudAnchor next() {
        HudAnchor[] all = values();
        // The last entry wraps to the first: BOTTOM_RIGHT (4) gives (4 + 1) % 5 = 0, which is
        // ABOVE_HOTBAR.
        return all[(ordinal() + 1) % all.length];
    }
}
