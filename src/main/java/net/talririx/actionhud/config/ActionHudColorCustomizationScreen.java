package net.talririx.actionhud.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

/**
 * The "Customize Colors" button's destination — the hex-entry screen
 * for the nine individual HUD colors.
 *
 * <p>Each color is one editable {@code #RRGGBB} (6 hex digits) text field. On
 * entry every field is pre-filled with the current color's 6 hex digits. On close the screen
 * writes each parsed value to the matching {@link ActionHudConfig} setter and saves the whole
 * config through {@link ConfigManager#save}. Each field is independent.
 */
public final class ActionHudColorCustomizationScreen extends Screen {
	// Layout constants — a single column: a label on the left, the hex-entry field on the
	// right, centered on the screen.
	private static final int LABEL_WIDTH = 132;
	/**
	 * One row is 132 + 8 + 90 = 230 px wide, centered on the screen.
	 */
	private static final int FIELD_WIDTH = 90;
	private static final int FIELD_GAP = 8;
	private static final int FIELD_HEIGHT = 18;
	private static final int ROW_HEIGHT = 22;
	private static final int TITLE_Y = 14;
	private static final int CONTENT_TOP = 34;
	private static final int HINT_Y_PADDING = 14;

	/** One editable color: its label, fixed alpha, and live-value accessors. */
	private record ColorField(String translationKey, int fixedAlpha, IntSupplier getter, IntConsumer setter) {}

	private final Screen parent;
	private final ActionHudConfig config;
	private final Logger logger;
	/**
	 * Parallel lists. editBoxes.get(i) belongs to fields.get(i), and the constructor's add order
	 * is also the on-screen row order.
	 */
	private final List<ColorField> fields = new ArrayList<>();
	private final List<EditBox> editBoxes = new ArrayList<>();

	public ActionHudColorCustomizationScreen(Screen parent, ActionHudConfig config, Logger logger) {
		super(Component.translatable("actionhud.config.customizeTitle"));
		this.parent = parent;
		this.config = config;
		this.logger = logger;
		// The nine colors. Background, border and shadow use a reduced alpha; the rest are
		// fully opaque.
		this.fields.add(new ColorField("actionhud.color.progress", 0xFF, config::customProgressColor, config::setCustomProgressColor));
		this.fields.add(new ColorField("actionhud.color.completed", 0xFF, config::customCompletedColor, config::setCustomCompletedColor));
		this.fields.add(new ColorField("actionhud.color.cancelled", 0xFF, config::customCancelledColor, config::setCustomCancelledColor));
		this.fields.add(new ColorField("actionhud.color.background", 0xCC, config::customBackgroundColor, config::setCustomBackgroundColor));
		this.fields.add(new ColorField("actionhud.color.border", 0x40, config::customBorderColor, config::setCustomBorderColor));
		this.fields.add(new ColorField("actionhud.color.accent", 0xFF, config::customAccentColor, config::setCustomAccentColor));
		this.fields.add(new ColorField("actionhud.color.text", 0xFF, config::customTextColor, config::setCustomTextColor));
		this.fields.add(new ColorField("actionhud.color.icon", 0xFF, config::customIconColor, config::setCustomIconColor));
		this.fields.add(new ColorField("actionhud.color.shadow", 0x50, config::customShadowColor, config::setCustomShadowColor));
	}

	@Override
	protected void init() {
		// init runs again whenever the screen is re-initialized. Without this clear, stale boxes
		// would stay at the front of the list and shift the index pairing used by applyFields.
		this.editBoxes.clear();
		int rowWidth = LABEL_WIDTH + FIELD_GAP + FIELD_WIDTH;
		int labelX = this.width / 2 - rowWidth / 2;
		int fieldX = labelX + LABEL_WIDTH + FIELD_GAP;
		int y = CONTENT_TOP;

		for (ColorField field : this.fields) {
			// 6 hex digits + the leading '#' = 7 characters max (no alpha digits).
			EditBox editBox = new EditBox(this.font, fieldX, y, FIELD_WIDTH, FIELD_HEIGHT, Component.translatable(field.translationKey()));
			// Room for '#' plus six digits. The pre-filled value carries no '#', so it uses six of
			// those characters.
			editBox.setMaxLength(7);
			// Pre-filled without '#'. parseHex6 accepts the value with or without one.
			editBox.setValue(toHex6(field.getter().getAsInt()));
			this.addRenderableWidget(editBox);
			this.editBoxes.add(editBox);
			y += ROW_HEIGHT;
		}

		y += HINT_Y_PADDING;
		int buttonWidth = 200;
		// The Done button is the only button. Leaving the screen runs onClose, which parses
		// and applies every field.
		this.addRenderableWidget(Button.builder(Component.translatable("actionhud.config.done"), btn -> this.onClose())
				.bounds(this.width / 2 - buttonWidth / 2, y, buttonWidth, 20).build());
	}

	/**
	 * Writes every field to its config setter. Each {@code #RRGGBB} is parsed through
	 * {@link #parseHex6} with the color's fixed alpha forced in; an invalid entry falls back
	 * to that field's current color. Idempotent.
	 */
	private void applyFields() {
		for (int i = 0; i < this.fields.size(); ++i) {
			ColorField field = this.fields.get(i);
			int current = field.getter().getAsInt();
			// Relies on editBoxes and fields having the same size and order, both built from
			// this.fields.
			int parsed = parseHex6(this.editBoxes.get(i).getValue(), current, field.fixedAlpha());
			// The setter runs for every field, even unchanged ones. A valid entry always gets the
			// field's fixed alpha, while a fallback keeps the current value, alpha included.
			field.setter().accept(parsed);
		}
	}

	/**
	 * Renders a packed color's RGB as a 6-digit uppercase hex string (no leading {@code #}),
	 * dropping the alpha byte — the inverse of {@link #parseHex6}'s RGB extraction.
	 */
	private static String toHex6(int argb) {
		// Example: 0xCC112233 becomes "112233". The alpha byte is dropped and short values are
		// zero-padded, so 0x0000FF becomes "0000FF".
		return String.format("%06X", argb & 0x00FFFFFF);
	}

	/**
	 * Parses input as {@code [#]RRGGBB} → {@code (fixedAlpha << 24) | rgb}. Returns
	 * {@code fallback} when the input is not exactly 6 valid hex RGB digits (ignoring an
	 * optional leading {@code #}), so an invalid entry reverts to the current color rather
	 * than silently defaulting to black.
	 */
	private static int parseHex6(String input, int fallback, int fixedAlpha) {
		// Null input becomes "", which fails the length check and returns the fallback.
		String cleaned = input == null ? "" : input.trim();
		if (cleaned.startsWith("#")) {
			cleaned = cleaned.substring(1);
		}
		// Exactly six digits are required, so "#FFF" shorthand and eight-digit ARGB input both
		// fall back.
		if (cleaned.length() != 6) {
			return fallback;
		}
		try {
			int rgb = Integer.parseInt(cleaned, 16);
			// Example: fixedAlpha 0xCC with "112233" gives 0xCC112233. Shifting 0xCC into the top
			// byte makes the int negative, which is the usual packed-ARGB form.
			return (fixedAlpha << 24) | (rgb & 0x00FFFFFF);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		String titleText = this.title.getString();
		int titleWidth = this.font.width(titleText);
		graphics.text(this.font, titleText, this.width / 2 - titleWidth / 2, TITLE_Y, -1, true);

		int rowWidth = LABEL_WIDTH + FIELD_GAP + FIELD_WIDTH;
		int labelX = this.width / 2 - rowWidth / 2;
		int y = CONTENT_TOP;
		// Labels follow the same order and 22 px pitch as the boxes in init, so each label lines
		// up with its field.
		for (ColorField field : this.fields) {
			String labelText = Component.translatable(field.translationKey()).getString();
			// The 5 px offset lowers the label within its 18 px-tall row, relative to the field's
			// top edge.
			graphics.text(this.font, labelText, labelX, y + 5, -1, true);
			y += ROW_HEIGHT;
		}
	}

	@Override
	public void onClose() {
		// Applying has to happen before saving, or the save would write the old colors.
		applyFields();
		ConfigManager.save(this.config, this.logger);
		Minecraft.getInstance().gui.setScreen(this.parent);
	}
}
