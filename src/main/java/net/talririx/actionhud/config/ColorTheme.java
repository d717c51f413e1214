/*
 * Defines a fixed set of themes, each pairing a translation key with three packed int colors for
 * progressing, completed and cancelled states; next() cycles through them.
 */
package net.talririx.actionhud.config;

public enum ColorTheme {
    /**
     * Declaration order sets ordinal(), which next() relies on, so reordering constants changes
     * the cycle.
     */
    AZURE("actionhud.theme.azure", 0xFF4FA8FF, 0xFF59D97B, 0xFFEB5757),
    EMBER("actionhud.theme.ember", 0xFFFFA347, 0xFF8FD65A, 0xFFEB5757),
    MONOCHROME("actionhud.theme.monochrome", 0xFFE6E6E6, 0xFFB0B0B0, 0xFF8A8A8A);

    private final String translationKey;
    private final int progressingColor;
    private final int completedColor;
    private final int cancelledColor;

    ColorTheme(String translationKey, int progressingColor, int completedColor, int cancelledColor) {
        this.translationKey = translationKey;
        this.progressingColor = progressingColor;
        this.completedColor = completedColor;
        this.cancelledColor = cancelledColor;
    }

    public String translationKey() {
        return translationKey;
    }

    public int progressingColor() {
        return progressingColor;
    }

    public int completedColor() {
        return completedColor;
    }

    public int cancelledColor() {
        return cancelledColor;
    }

    /**
     * Wraps with modulo: MONOCHROME has ordinal 2, so (2 + 1) % 3 = 0 returns AZURE.
     */
    public ColorTheme next() {
        ColorTheme[] all = values();
        return all[(ordinal() + 1) % all.length];
    }
}
