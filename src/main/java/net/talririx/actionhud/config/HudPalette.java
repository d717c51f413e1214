/*
 * Groups the nine colors a HUD theme supplies, one int for each drawing role.
 */
package net.talririx.actionhud.config;

public record HudPalette(
        int progressColor,
        int completedColor,
        int cancelledColor,
        int backgroundColor,
        int borderColor,
        int accentColor,
        int textColor,
        int iconColor,
        int shadowColor
) {}
