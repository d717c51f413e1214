package net.talririx.actionhud.config;

import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

/**
 * The "Actions" button's destination: a two-column grid with one toggle button per
 * {@link ActionType}, each showing the action's on/off state, plus a Back button.
 */
public final class ActionHudActionToggleScreen extends Screen {
    // Layout constants — the two-column grid of action toggles.
    private static final int COLUMNS = 2;
    private static final int COLUMN_WIDTH = 160;
    private static final int COLUMN_GAP = 6;
    /** Vertical pitch of one toggle row. */
    private static final int ROW_HEIGHT = 22;
    private static final int ROW_SPACING = 2;
    private static final int TITLE_Y = 14;
    private static final int CONTENT_TOP = 34;

    private final Screen parent;
    private final ActionHudConfig config;
    private final Logger logger;

    public ActionHudActionToggleScreen(Screen parent, ActionHudConfig config, Logger logger) {
        super(Component.translatable("actionhud.config.actionsTitle"));
        this.parent = parent;
        this.config = config;
        this.logger = logger;
    }

    @Override
    protected void init() {
        ActionType[] types = ActionType.values();
        // The grid is 160 * 2 + 6 * 1 = 326 px wide. Half of it is taken from the screen center so
        // the two columns sit centered.
        int gridWidth = COLUMN_WIDTH * COLUMNS + COLUMN_GAP * (COLUMNS - 1);
        int gridLeft = this.width / 2 - gridWidth / 2;
        // Ceiling division: 5 action types give (5 + 1) / 2 = 3 rows. The Back button is placed
        // below a half-filled last row rather than on top of it.
        int rows = (types.length + COLUMNS - 1) / COLUMNS;

        for (int i = 0; i < types.length; ++i) {
            ActionType type = types[i];
            int column = i % COLUMNS;
            int row = i / COLUMNS;
            int x = gridLeft + column * (COLUMN_WIDTH + COLUMN_GAP);
            // Rows are spaced 22 px apart but each button is 20 px tall, which leaves a 2 px gap
            // between rows.
            int y = CONTENT_TOP + row * ROW_HEIGHT;

            this.addRenderableWidget(Button.builder(this.toggleLabel(type), btn -> {
                // The current state is read again on every click, so repeated clicks alternate.
                // The label is built only once at construction, so it has to be set again after
                // each change.
                this.config.setActionEnabled(type, !this.config.isActionEnabled(type));
                btn.setMessage(this.toggleLabel(type));
            }).bounds(x, y, COLUMN_WIDTH, 20).build());
        }

        // The Back button sits below the last row, plus ROW_SPACING * 3 = 6 px of extra space.
        int backY = CONTENT_TOP + rows * ROW_HEIGHT + ROW_SPACING * 3;
        this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.back"), btn -> this.onClose())
                .bounds(this.width / 2 - gridWidth / 2, backY, gridWidth, 20).build());
    }

    /** Row label combining the localized action name with its current on/off state. */
    private Component toggleLabel(ActionType type) {
        // getString() resolves the translation at this point. The result is a literal snapshot,
        // rebuilt only through toggleLabel.
        String name = Component.translatable(toggleTranslationKey(type)).getString();
        String state = this.config.isActionEnabled(type) ? "On" : "Off";
        return Component.literal(name + ": " + state);
    }

    /**
     * Translation key for a toggle row label: the action's own
     * {@link ActionType#translationKey() key}, except FISHING, which uses
     * {@code actionhud.action.fishing}.
     */
    private static String toggleTranslationKey(ActionType type) {
        return type == ActionType.FISHING ? "actionhud.action.fishing" : type.translationKey();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        String titleText = this.title.getString();
        int titleWidth = this.font.width(titleText);
        graphics.text(this.font, titleText, this.width / 2 - titleWidth / 2, TITLE_Y, -1, true);
    }

    @Override
    public void onClose() {
        // Saves before returning to the parent, so toggles are written to disk even if the parent
        // screen is never closed.
        ConfigManager.save(this.config, this.logger);
        Minecraft.getInstance().gui.setScreen(this.parent);
    }
}
