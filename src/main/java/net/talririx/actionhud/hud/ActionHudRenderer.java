/*
 * Draws one rounded panel per HUD model entry, stacked from a configured screen anchor. Each frame
 * advances and prunes the model's animations, then measures every panel from its label, optional
 * icon and optional percentage. Each panel is then drawn as shadow, border and background, then
 * icon, label, percentage and progress bar, all faded by the entry's animated opacity and squashed
 * by its animated scale. Sizes come from base pixel constants multiplied by the configured HUD
 * scale.
 */
package net.talririx.actionhud.hud;

import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.config.ActionHudConfig;
import net.talririx.actionhud.config.HudPalette;
import net.talririx.actionhud.render.ProgressBarRenderer;
import net.talririx.actionhud.render.RoundedRectRenderer;
import net.talririx.actionhud.util.ColorUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ActionHudRenderer {

    private static final int BASE_PADDING = 6;
    private static final int BASE_BORDER_THICKNESS = 2;
    private static final int ICON_SIZE = 16;
    private static final int GAP_ICON_TEXT = 6;
    private static final int GAP_ROW_TO_BAR = 4;
    private static final int GAP_LABEL_TO_PERCENT = 8;
    private static final int MIN_CONTENT_WIDTH = 70;
    private static final int TEXT_LINE_HEIGHT = 9;
    private static final int BASE_ENTRY_SPACING = 5;
    private static final int PANEL_CORNER_RADIUS = 5;
    private static final int BADGE_CORNER_RADIUS = 4;
    private static final float MIN_SCALE_TO_DRAW_CONTENT = 0.6f;
    private static final float PERCENT_TEXT_ALPHA_FRACTION = 0.75f;
    private static final int SHADOW_OFFSET = 2;

    private final HudModel model;
    private final ActionHudConfig config;
    private final Minecraft client;

    public ActionHudRenderer(HudModel model, ActionHudConfig config, Minecraft client) {
        this.model = model;
        this.config = config;
        this.client = client;
    }

    public void register() {
        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath("actionhud", "action_panel"),
                (graphics, deltaTracker) -> render(graphics));
    }

    private void render(GuiGraphicsExtractor graphics) {
        long now = System.nanoTime();
        // Animations advance and finished entries are pruned before the visibility checks, so
        // fades keep progressing while the HUD is hidden or a screen is open.
        model.updateAndPrune(now);

        if (client.player == null || client.gui.hud.isHidden() || client.gui.screen() != null) {
            return;
        }

        List<HudEntry> entries = model.entries();
        if (entries.isEmpty()) {
            return;
        }

        Font font = client.font;
        HudPalette palette = config.activePalette();
        float scale = config.hudScale();
        // Bar height never drops below 2 and border thickness never below 1, so both stay visible
        // at small scales.
        int barHeight = Math.max(2, Math.round(config.progressBarHeight() * scale));
        int padding = Math.round(BASE_PADDING * scale);
        int borderThickness = Math.max(1, Math.round(BASE_BORDER_THICKNESS * scale));
        int spacing = Math.round(BASE_ENTRY_SPACING * scale);
        // The row is as tall as the taller of icon and text: 16 with icons, otherwise 9.
        int rowHeight = Math.max(config.showIcons() ? ICON_SIZE : 0, TEXT_LINE_HEIGHT);
        // Example at scale 1 with a bar height of 3: 6*2 + 16 + 4 + 3 = 35 pixels. Height is
        // shared by all panels, so stacking stays uniform even though widths differ.
        int panelHeight = padding * 2 + rowHeight + Math.round(GAP_ROW_TO_BAR * scale) + barHeight;
        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();

        for (int i = 0; i < entries.size(); i++) {
            HudEntry entry = entries.get(i);
            ActionState state = entry.latestState();
            String label = Component.translatable(state.translationKey()).getString();
            // Each panel's width depends on its own label, so panels at one anchor can differ in
            // width.
            int panelWidth = measurePanelWidth(font, state, label, padding, scale);
            int[] pos = HudLayout.position(config.position(), screenWidth, screenHeight, panelWidth, panelHeight,
                    spacing, i);
            drawEntry(graphics, font, entry, state, label, pos[0], pos[1], panelWidth, panelHeight,
                    padding, borderThickness, barHeight, rowHeight, scale, now, palette);
        }
    }

    /**
     * Example at scale 1 with icons and percentages on, a label 40 wide and "50%" 18 wide: 40 + 16
     * + 6 + 8 + 18 = 88, above the minimum of 70, plus 12 padding gives 100. Measuring uses the
     * target progress from the state, while drawing uses the animated value, so the digit count
     * can briefly differ.
     */
    private int measurePanelWidth(Font font, ActionState state, String label, int padding, float scale) {
        int contentWidth = font.width(label);
        if (config.showIcons()) {
            contentWidth += ICON_SIZE + Math.round(GAP_ICON_TEXT * scale);
        }
        if (config.showPercentages() && !state.isIndeterminate()) {
            String percentText = percentString(state.progress());
            contentWidth += Math.round(GAP_LABEL_TO_PERCENT * scale) + font.width(percentText);
        }
        int minWidth = Math.round(MIN_CONTENT_WIDTH * scale);
        return Math.max(contentWidth, minWidth) + padding * 2;
    }

    private void drawEntry(GuiGraphicsExtractor graphics, Font font, HudEntry entry, ActionState state, String label,
            int x, int y, int width, int panelHeight, int padding, int borderThickness, int barHeight,
            int rowHeight, float scale, long now, HudPalette palette) {
        float entryOpacity = entry.opacityValue() * config.opacity();
        // Skips entries that are practically invisible, whether faded out by the animation or by a
        // configured opacity of zero.
        if (entryOpacity <= 0.001f) {
            return;
        }

        float entryScale = entry.scaleValue();
        int scaledHeight = Math.max(1, Math.round(panelHeight * entryScale));
        // The panel shrinks around its vertical centre. Example: height 35 at scale 0.5 rounds to
        // 18, so top = y + 17 - 9 = y + 8.
        int top = y + (panelHeight / 2) - (scaledHeight / 2);

        drawPanelBackground(graphics, x, top, width, scaledHeight, entryOpacity, palette, borderThickness);

        // Below 0.6 scale only the panel body is drawn, so text and icon don't spill out of the
        // squashed panel.
        if (entryScale < MIN_SCALE_TO_DRAW_CONTENT) {
            return;
        }

        int contentX = x + padding;
        int contentTop = top + padding;
        // Centres the 9-pixel text line within the row, e.g. (16 - 9) / 2 = 3 pixels down when
        // icons are shown.
        int textY = contentTop + (rowHeight - TEXT_LINE_HEIGHT) / 2;
        int cursorX = contentX;

        if (config.showIcons()) {
            drawIcon(graphics, font, state, label, cursorX, contentTop, entryOpacity, palette);
            cursorX += ICON_SIZE + Math.round(GAP_ICON_TEXT * scale);
        }

        graphics.text(font, label, cursorX, textY, ColorUtil.scaleAlpha(palette.textColor(), entryOpacity), true);

        if (config.showPercentages() && !state.isIndeterminate()) {
            String percentText = percentString(entry.progressValue());
            int percentWidth = font.width(percentText);
            // The percentage is right-aligned against the inner padding edge, and drawn at 75% of
            // the entry's opacity.
            int percentX = x + width - padding - percentWidth;
            int percentColor = ColorUtil.scaleAlpha(palette.textColor(), PERCENT_TEXT_ALPHA_FRACTION * entryOpacity);
            graphics.text(font, percentText, percentX, textY, percentColor, true);
        }

        int barY = contentTop + rowHeight + Math.round(GAP_ROW_TO_BAR * scale);
        int barWidth = width - padding * 2;
        ProgressBarRenderer.draw(graphics, contentX, barY, barWidth, barHeight, entry.progressValue(),
                state.isIndeterminate(), now, state.phase(), palette, entryOpacity);
    }

    /**
     * Draws three layers in order: a shadow offset by 2 pixels, the full rounded rectangle in the
     * border colour, then an inset background. The border shows only as the ring the background
     * leaves uncovered.
     */
    private void drawPanelBackground(GuiGraphicsExtractor graphics, int x, int y, int width, int height, float opacity,
            HudPalette palette, int borderThickness) {
        RoundedRectRenderer.fill(graphics, x + SHADOW_OFFSET, y + SHADOW_OFFSET, width, height, PANEL_CORNER_RADIUS,
                ColorUtil.scaleAlpha(palette.shadowColor(), opacity));
        RoundedRectRenderer.fill(graphics, x, y, width, height, PANEL_CORNER_RADIUS,
                ColorUtil.scaleAlpha(palette.borderColor(), opacity));

        int backgroundColor = ColorUtil.scaleAlpha(palette.backgroundColor(), opacity * config.backgroundOpacity());
        int innerWidth = Math.max(0, width - 2 * borderThickness);
        int innerHeight = Math.max(0, height - 2 * borderThickness);
        // The inner corner radius shrinks by the border thickness so the ring keeps an even width
        // around the corners. It is clamped to zero for thick borders.
        int innerRadius = Math.max(0, PANEL_CORNER_RADIUS - borderThickness);
        RoundedRectRenderer.fill(graphics, x + borderThickness, y + borderThickness, innerWidth, innerHeight,
                innerRadius, backgroundColor);
    }

    private void drawIcon(GuiGraphicsExtractor graphics, Font font, ActionState state, String label, int x, int y,
            float opacity, HudPalette palette) {
        // Falls back to a badge showing the label's first letter, upper-cased, when no item icon
        // is configured for the action type. An empty label shows "?".
        Item item = ActionIcons.iconFor(state.type(), config);
        if (item != null) {
            graphics.item(new ItemStack(item), x, y);
            return;
        }

        RoundedRectRenderer.fill(graphics, x, y, ICON_SIZE, ICON_SIZE, BADGE_CORNER_RADIUS,
                ColorUtil.scaleAlpha(palette.accentColor(), opacity));
        String initial = label.isEmpty() ? "?" : label.substring(0, 1).toUpperCase(Locale.ROOT);
        int textWidth = font.width(initial);
        graphics.text(font, initial, x + (ICON_SIZE - textWidth) / 2, y + 3,
                ColorUtil.scaleAlpha(palette.iconColor(), opacity), true);
    }

    /**
     * Rounds to the nearest whole percent, e.g. 0.456 becomes "46%".
     */
    private static String percentString(float progress01) {
        return (Math.round(progress01 * 100f)) + "%";
    }
}
