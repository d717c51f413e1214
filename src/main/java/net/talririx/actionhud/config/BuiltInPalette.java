/*
 * Defines the selectable HUD color themes, each pairing a translation key with a fixed HudPalette,
 * plus a CUSTOM entry that has no palette of its own. next() cycles through every entry in
 * declaration order. A caller stepping through themes therefore lands on CUSTOM and must handle
 * its null palette.
 */
package net.talririx.actionhud.config;

public enum BuiltInPalette {
    /**
     * The nine colors are passed positionally in HudPalette's component order: progress,
     * completed, cancelled, background, border, accent, text, icon, shadow. In every built-in
     * entry the text and icon colors are equal.
     */
    VANILLA("actionhud.palette.vanilla", new HudPalette(
            0xFF4FA8FF,
            0xFF59D97B,
            0xFFEB5757,
            0xCC121216,
            0x00FFFFFF,
            0xFF55707A,
            0xFFF2F2F2,
            0xFFF2F2F2,
            0x50000000
    )),
    OCEAN("actionhud.palette.ocean", new HudPalette(
            0xFF2FB6C9,
            0xFF4FD38A,
            0xFFE85D5D,
            0xCC0E1A1F,
            0x502FB6C9,
            0xFF2A7A8C,
            0xFFEAF6F8,
            0xFFEAF6F8,
            0x55000000
    )),
    EMERALD("actionhud.palette.emerald", new HudPalette(
            0xFF3FCF7F,
            0xFF6EE89A,
            0xFFE0575A,
            0xCC10201A,
            0x403FCF7F,
            0xFF2E7D53,
            0xFFEFFAF3,
            0xFFEFFAF3,
            0x50000000
    )),
    CRIMSON("actionhud.palette.crimson", new HudPalette(
            0xFFD8455F,
            0xFF5FD98A,
            0xFFFF6B4A,
            0xCC1F1013,
            0x40D8455F,
            0xFF8C2E44,
            0xFFFAEFF1,
            0xFFFAEFF1,
            0x55000000
    )),
    AMETHYST("actionhud.palette.amethyst", new HudPalette(
            0xFFA274E0,
            0xFF5FD98A,
            0xFFE85D6B,
            0xCC191423,
            0x40A274E0,
            0xFF6A4A96,
            0xFFF3EFFA,
            0xFFF3EFFA,
            0x55000000
    )),
    SUNSET("actionhud.palette.sunset",  new HudPalette(
            0xFFFF9A56,
            0xFF6FD98F,
            0xFFE3495B,
            0xCC201414,
            0x40FF9A56,
            0xFFB85C3E,
            0xFFFAF1EA,
            0xFFFAF1EA,
            0x55000000
    )),
    ICE("actionhud.palette.ice", new HudPalette(
            0xFF8FD6F2,
            0xFF7BE0B0,
            0xFFEF7A7A,
            0xCC121A20,
            0x408FD6F2,
            0xFF4C7E93,
            0xFFF0FAFD,
            0xFFF0FAFD,
            0x50000000
    )),
    GOLD("actionhud.palette.gold", new HudPalette(
            0xFFE8C15A,
            0xFF7BD98C,
            0xFFE4635C,
            0xCC1E1A10,
            0x40E8C15A,
            0xFF9C7E33,
            0xFFFAF6EA,
            0xFFFAF6EA,
            0x55000000
    )),
    MONOCHROME("actionhud.palette.monochrome", new HudPalette(
            0xFFE6E6E6,
            0xFFFFFFFF,
            0xFF707070,
            0xCC141414,
            0x30FFFFFF,
            0xFF5A5A5A,
            0xFFE8E8E8,
            0xFFE8E8E8,
            0x55000000
    )),
    /**
     * palette() returns this null as is, so callers must check for it before reading any colors.
     */
    CUSTOM("actionhud.palette.custom", null);

    private final String translationKey;

    private final HudPalette palette;

    BuiltInPalette(String translationKey, HudPalette palette) {
        this.translationKey = translationKey;
        this.palette = palette;
    }

    public String translationKey() {
        return translationKey;
    }

    /** Resolved palette, or null for {@link #CUSTOM}. */
    public HudPalette palette() {
        return palette;
    }

    public BuiltInPalette next() {
        BuiltInPalette[] all = values();
        // Wraps with modulo over all ten entries. MONOCHROME (8) goes to CUSTOM (9), and CUSTOM
        // goes to (9 + 1) % 10 = 0, which is VANILLA.
        return all[(ordinal() + 1) % all.length];
    }
}
