/*
 * Builds a screen listing each action that has more than one item option in IconOptions, one row
 * per action, with a cycling button and the chosen item drawn to its left. The constructor fixes
 * the row list once, in ActionType declaration order. init lays out the buttons from that list and
 * extractRenderState redraws the icons from the same indices, so both must share the row geometry.
 * Clicking a button advances the choice stored in the shared ActionHudConfig and relabels the
 * button; the icon follows because the chosen item is looked up again every frame. Closing writes
 * the config to disk and returns to the parent screen.
 */
package net.talririx.actionhud.config;

import java.util.ArrayList;
import java.util.List;

import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

/**
 * Config screen for choosing which item represents each customizable action.
 * Every row shows the chosen item's icon plus a button cycling its available
 * item options. The icon changes live while you cycle, and Back saves and returns.
 */
public final class ActionHudIconCustomizationScreen extends Screen {
    private static final int ICON_SIZE = 16;
    private static final int ICON_GAP = 8;
    private static final int BUTTON_WIDTH = 260;
    private static final int ROW_HEIGHT = 22;
    private static final int ROW_SPACING = 2;

    private static final int TITLE_Y = 14;
    private static final int CONTENT_TOP = 34;

    private final Screen parent;
    private final ActionHudConfig config;
    private final Logger logger;
    /**
     * Filled only in the constructor. Its order fixes each row's position, so index i maps to the
     * same y in init and in extractRenderState.
     */
    private final List<ActionType> customizableActions = new ArrayList<>();

    public ActionHudIconCustomizationScreen(Screen parent, ActionHudConfig config, Logger logger) {
        super(Component.translatable("actionhud.config.customizeIconsTitle"));
        this.parent = parent;
        this.config = config;
        this.logger = logger;
        for (ActionType type : ActionType.values()) {
            if (IconOptions.isCustomizable(type)) {
                this.customizableActions.add(type);
            }
        }
    }

    @Override
    protected void init() {
        // A row is icon, gap, then button: 16 + 8 + 260 = 284 pixels, centered. On a 400-wide
        // screen, rowLeft is 200 - 142 = 58 and buttonX is 82.
        int rowWidth = BUTTON_WIDTH + ICON_SIZE + ICON_GAP;
        int rowLeft = this.width / 2 - rowWidth / 2;
        int buttonX = rowLeft + ICON_SIZE + ICON_GAP;

        for (int i = 0; i < this.customizableActions.size(); i++) {
            ActionType type = this.customizableActions.get(i);
            // Rows step by 22 while buttons are 20 tall, leaving 2 pixels between them; row 0 sits
            // at y 34 and row 3 at 100.
            int y = CONTENT_TOP + i * ROW_HEIGHT;
            this.addRenderableWidget(Button.builder(iconLabel(type), btn -> {
                // The config holds the index. setMessage is needed because the label was built
                // once when the button was created and does not re-read the choice.
                this.config.cycleIconChoice(type);
                btn.setMessage(iconLabel(type));
            }).bounds(buttonX, y, BUTTON_WIDTH, 20).build());
        }

        // Back sits 6 pixels below the last row; with 5 rows that is 34 + 110 + 6 = 150. Routing
        // it through onClose means this path saves too.
        int backY = CONTENT_TOP + this.customizableActions.size() * ROW_HEIGHT + 6;
        this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.back"), btn -> this.onClose())
                .bounds(rowLeft, backY, rowWidth, 20)
                .build());
    }

    private Component iconLabel(ActionType type) {
        String actionName = Component.translatable(toggleTranslationKey(type)).getString();
        return Component.literal(actionName + ": " + chosenItemName(type));
    }

    private String chosenItemName(ActionType type) {
        Item item = chosenItem(type);
        // A null item means no item icon, so the label shows the badge text instead of an item
        // name.
        if (item == null) {
            return Component.translatable("actionhud.config.iconBadge").getString();
        }
        return item.getName(new ItemStack(item)).getString();
    }

    /**
     * Returns null both when the action has no options and when the chosen entry is itself null,
     * as index 0 of CRAWLING and SNEAKING is. A stored index out of range, such as 5 with two
     * options, falls back to 0.
     */
    private Item chosenItem(ActionType type) {
        List<Item> options = IconOptions.optionsFor(type);
        if (options.isEmpty()) {
            return null;
        }
        int index = this.config.iconChoiceIndex(type);
        if (index < 0 || index >= options.size()) {
            index = 0;
        }
        return options.get(index);
    }

    private static String toggleTranslationKey(ActionType type) {
        return type == ActionType.FISHING ? "actionhud.action.fishing" : type.translationKey();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Drawing the superclass output first puts the title and icons on top of it.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        String titleText = this.title.getString();
        int titleWidth = this.font.width(titleText);
        graphics.text(this.font, titleText, this.width / 2 - titleWidth / 2, TITLE_Y, 0xFFFFFFFF, true);

        int rowWidth = BUTTON_WIDTH + ICON_SIZE + ICON_GAP;
        int rowLeft = this.width / 2 - rowWidth / 2;
        for (int i = 0; i < this.customizableActions.size(); i++) {
            ActionType type = this.customizableActions.get(i);
            int y = CONTENT_TOP + i * ROW_HEIGHT;
            Item item = chosenItem(type);
            if (item != null) {
                // Centers the 16-pixel icon on the 20-pixel button with an offset of (20 - 16) / 2
                // = 2. A null choice draws nothing, leaving that icon cell blank.
                graphics.item(new ItemStack(item), rowLeft, y + (20 - ICON_SIZE) / 2);
            }
        }
    }

    @Override
    public void onClose() {
        // Saves before switching screens. ConfigManager only logs a failed save, so the screen
        // still closes.
        ConfigManager.save(this.config, this.logger);
        Minecraft.getInstance().gui.setScreen(this.parent);
    }
}
