package net.talririx.actionhud.config;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

/**
 * The config menu.
 *
 * <p>It exposes scale, position, opacity, animation speed, bar height, background opacity,
 * palette, percentages and icon style as cycle rows, plus buttons that open
 * {@link ActionHudActionToggleScreen} (per-action enable/disable),
 * {@link ActionHudIconCustomizationScreen} (per-action icon choice) and
 * {@link ActionHudColorCustomizationScreen} (custom colors), and Reset / Done buttons.
 *
 * <p>Every toggle round-trips through {@link ActionHudConfig} and is persisted by
 * {@link ConfigManager#save} when the screen closes.
 *
 * <p>Layout: a single centered column of wide rows.
 */
public final class ActionHudConfigScreen extends Screen {
	// Layout constants shared by the rows.
	/** Vertical pitch of one settings row. */
	private static final int ROW_HEIGHT = 22;
	private static final int ROW_SPACING = 2;
	private static final int BUTTON_WIDTH = 210;
	private static final int TITLE_Y = 14;
	private static final int CONTENT_TOP = 34;

	private final Screen parent;
	private final ActionHudConfig config;
	private final Logger logger;

	public ActionHudConfigScreen(Screen parent, ActionHudConfig config, Logger logger) {
		super(Component.translatable("actionhud.config.title"));
		this.parent = parent;
		this.config = config;
		this.logger = logger;
	}

	@Override
	protected void init() {
		int centerX = this.width / 2;
		// The column is 210 px wide, so its left edge is width / 2 - 105.
		int x = centerX - BUTTON_WIDTH / 2;
		int y = CONTENT_TOP;

		// The setting rows: scale, position, opacity, animation speed, bar height, background
		// opacity, palette, percentages, icons. Each cycles on click and refreshes its label.
		y = this.addCycleRow(x, y, this::scaleLabel, this.config::cycleScale);
		// Each call returns y + 22, so the rows stack in the order they are called.
		y = this.addCycleRow(x, y, this::positionLabel, this.config::cyclePosition);
		y = this.addCycleRow(x, y, this::opacityLabel, this.config::cycleOpacity);
		y = this.addCycleRow(x, y, this::animationSpeedLabel, this.config::cycleAnimationSpeed);
		y = this.addCycleRow(x, y, this::barHeightLabel, this.config::cycleProgressBarHeight);
		y = this.addCycleRow(x, y, this::backgroundOpacityLabel, this.config::cycleBackgroundOpacity);
		y = this.addCycleRow(x, y, this::paletteLabel, this.config::cyclePalette);
		// The booleans have no cycle method, so each lambda flips the value through its getter and
		// setter.
		y = this.addCycleRow(x, y, this::showPercentagesLabel, () -> this.config.setShowPercentages(!this.config.showPercentages()));
		y = this.addCycleRow(x, y, this::showIconsLabel, () -> this.config.setShowIcons(!this.config.showIcons()));

		// One button opens the dedicated action-toggle screen.
		this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.editActions"),
				btn -> Minecraft.getInstance().gui.setScreen(new ActionHudActionToggleScreen(this, this.config, this.logger)))
				.bounds(x, y, BUTTON_WIDTH, 20).build());

		// One button opens the dedicated icon-customization screen.
		y += ROW_HEIGHT;
		// The last cycle row already moved y down one row, so the Actions button above uses y
		// directly. Each later button adds a row first.
		this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.customizeIcons"),
				btn -> Minecraft.getInstance().gui.setScreen(new ActionHudIconCustomizationScreen(this, this.config, this.logger)))
				.bounds(x, y, BUTTON_WIDTH, 20).build());

		// One button opens the hex-entry screen for the nine individual colors. Opening it
		// first switches the selected palette to CUSTOM so the hand-tuned colors are the ones
		// rendered.
		y += ROW_HEIGHT;
		this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.customizeColors"),
				btn -> {
					// The switch to CUSTOM happens on click, before any color is edited, and is
					// saved when the color screen closes. The palette label here is built in init,
					// so it shows CUSTOM only once init runs again.
					this.config.setSelectedPalette(BuiltInPalette.CUSTOM);
					Minecraft.getInstance().gui.setScreen(new ActionHudColorCustomizationScreen(this, this.config, this.logger));
				})
				.bounds(x, y, BUTTON_WIDTH, 20).build());

		// Reset and Done buttons.
		y += ROW_HEIGHT;
		// The two buttons are each 102 px with a 6 px gap: 102 * 2 + 6 = 210, the full column
		// width.
		int halfWidth = 102;
		this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.reset"), btn -> {
			// Reset changes only the in-memory config. It is written to disk when the new screen
			// closes through onClose.
			this.config.resetToDefaults();
			// A fresh screen rebuilds every label from the reset values. Passing this.parent
			// rather than this keeps Done returning to the original parent.
			Minecraft.getInstance().gui.setScreen(new ActionHudConfigScreen(this.parent, this.config, this.logger));
		}).bounds(x, y, halfWidth, 20).build());
		this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.done"), btn -> this.onClose())
				.bounds(x + halfWidth + 6, y, halfWidth, 20).build());
	}

	/** Adds a full-width cycle row that mutates the config and relabels itself on each click. */
	private int addCycleRow(int x, int y, Supplier<Component> labelSupplier, Runnable onCycle) {
		this.addRenderableWidget(Button.builder(labelSupplier.get(), btn -> {
			onCycle.run();
			// The label is read again after the change, so the button shows the new value.
			btn.setMessage(labelSupplier.get());
		}).bounds(x, y, BUTTON_WIDTH, 20).build());
		return y + ROW_HEIGHT;
	}

	private Component scaleLabel() {
		return rowLabel("actionhud.config.scale", percent(this.config.hudScale()));
	}

	private Component positionLabel() {
		return rowLabel("actionhud.config.position", Component.translatable(this.config.position().translationKey()).getString());
	}

	private Component opacityLabel() {
		return rowLabel("actionhud.config.opacity", percent(this.config.opacity()));
	}

	private Component animationSpeedLabel() {
		return rowLabel("actionhud.config.animationSpeed", percent(this.config.animationSpeed()));
	}

	private Component barHeightLabel() {
		return rowLabel("actionhud.config.barHeight", this.config.progressBarHeight() + "px");
	}

	private Component backgroundOpacityLabel() {
		return rowLabel("actionhud.config.backgroundOpacity", percent(this.config.backgroundOpacity()));
	}

	private Component paletteLabel() {
		return rowLabel("actionhud.config.palette", Component.translatable(this.config.selectedPalette().translationKey()).getString());
	}

	private Component showPercentagesLabel() {
		return rowLabel("actionhud.config.showPercentages", onOff(this.config.showPercentages()));
	}

	private Component showIconsLabel() {
		return rowLabel("actionhud.config.showIcons", onOff(this.config.showIcons()));
	}

	private static Component rowLabel(String translationKey, String value) {
		return Component.literal(Component.translatable(translationKey).getString() + ": " + value);
	}

	private static String percent(float fraction) {
		// Examples: 0.55 shows as "55%" and 1.25 as "125%". Math.round on a float returns an int,
		// so no decimals appear.
		return Math.round(fraction * 100f) + "%";
	}

	private static String onOff(boolean value) {
		return value ? "On" : "Off";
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
		// Saves the shared config before returning, covering changes made here and in the child
		// screens.
		ConfigManager.save(this.config, this.logger);
		Minecraft.getInstance().gui.setScreen(this.parent);
	}
}
