package net.talririx.actionhud.config;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import net.talririx.actionhud.action.ActionType;

/**
 * Holds the user-adjustable HUD settings the config menu edits — HUD scale, position, opacity,
 * animation speed, progress-bar height, background opacity, a percentage toggle, an icon-style
 * toggle, disabled-action toggles, per-action icon choice, and the visual palette. It is plain
 * data; persistence (load/save) lives in {@link ConfigManager} and screen wiring in the config
 * screens.
 *
 * <p>The position choice is a {@link HudAnchor}.
 *
 * <p>Disabled actions are stored as a set of <strong>disabled</strong> types, so an action
 * absent from the set is enabled. {@link #ensureNonNullCollections()} repairs null fields a
 * deserialized file left unset so getters never return null.
 *
 * <p>Palette: the config carries a chosen {@link BuiltInPalette} plus a set of individual
 * custom colors. {@link #activePalette()} resolves the single {@link HudPalette} the HUD reads:
 * the selected built-in palette, or — when {@code CUSTOM} is selected — a palette assembled
 * from the nine individual color fields. The custom colors default to the vanilla palette's
 * colors.
 */
public final class ActionHudConfig {
	/** Scale steps the settings screen cycles through. */
	private static final float[] SCALE_STEPS = {0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
	/** Opacity steps shared by HUD-surface and background opacity cycling. */
	private static final float[] OPACITY_STEPS = {0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
	/** Animation-speed multipliers. */
	private static final float[] ANIMATION_SPEED_STEPS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
	/** Progress-bar heights in pixels. */
	private static final int[] BAR_HEIGHT_STEPS = {2, 3, 4, 5, 6, 7, 8};

	/**
	 * These initial values must match resetToDefaults. 1.0 is on the scale ring, so the first
	 * cycle moves to 1.25.
	 */
	private float hudScale = 1.0f;
	private HudAnchor position = HudAnchor.ABOVE_HOTBAR;
	private float opacity = 1.0f;
	private float animationSpeed = 1.0f;
	/**
	 * 4 is on the height ring, so the first cycle moves to 5.
	 */
	private int progressBarHeight = 4;
	/**
	 * 0.55 is not one of OPACITY_STEPS. The first cycle therefore falls through to the first step,
	 * 0.2, and 0.55 cannot be reached again by cycling.
	 */
	private float backgroundOpacity = 0.55f;
	private boolean showPercentages = true;
	/** Icon-style toggle; separate from {@link #iconChoiceIndex}. */
	private boolean showIcons = true;
	/** Actions the user has turned off. */
	private Set<ActionType> disabledActions = defaultDisabledActions();
	/** The chosen {@link BuiltInPalette}. */
	private BuiltInPalette selectedPalette = BuiltInPalette.VANILLA;
	/**
	 * Individual custom-color fields backing the CUSTOM palette. The defaults equal
	 * {@link BuiltInPalette#VANILLA}'s palette colors.
	 */
	private int customProgressColor = BuiltInPalette.VANILLA.palette().progressColor();
	private int customCompletedColor = BuiltInPalette.VANILLA.palette().completedColor();
	private int customCancelledColor = BuiltInPalette.VANILLA.palette().cancelledColor();
	private int customBackgroundColor = BuiltInPalette.VANILLA.palette().backgroundColor();
	private int customBorderColor = BuiltInPalette.VANILLA.palette().borderColor();
	private int customAccentColor = BuiltInPalette.VANILLA.palette().accentColor();
	private int customTextColor = BuiltInPalette.VANILLA.palette().textColor();
	private int customIconColor = BuiltInPalette.VANILLA.palette().iconColor();
	private int customShadowColor = BuiltInPalette.VANILLA.palette().shadowColor();
	/**
	 * Per-action icon-variant selection: for each {@link ActionType}, the chosen variant index
	 * into {@link IconOptions#optionsFor(ActionType)}. Absent means index 0.
	 */
	private Map<ActionType, Integer> iconChoiceIndex = new EnumMap<>(ActionType.class);

	/**
	 * Returns a new mutable set on every call. setActionEnabled changes it in place, so instances
	 * must not be shared between configs or resets.
	 */
	private static Set<ActionType> defaultDisabledActions() {
		// SNEAKING starts disabled; all other actions start enabled.
		return EnumSet.of(ActionType.SNEAKING);
	}

	public float hudScale() {
		return this.hudScale;
	}

	public HudAnchor position() {
		return this.position;
	}

	/** Sets the HUD anchor. */
	public void setPosition(HudAnchor position) {
		this.position = position;
	}

	public float opacity() {
		return this.opacity;
	}

	/** Animation-speed multiplier; 1.0 is the default. */
	public float animationSpeed() {
		return this.animationSpeed;
	}

	/** Progress-bar height in pixels. */
	public int progressBarHeight() {
		return this.progressBarHeight;
	}

	/** Background opacity as a {@code [0, 1]} fraction. */
	public float backgroundOpacity() {
		return this.backgroundOpacity;
	}

	public boolean showPercentages() {
		return this.showPercentages;
	}

	/** Sets whether percentages are shown. */
	public void setShowPercentages(boolean showPercentages) {
		this.showPercentages = showPercentages;
	}

	/** Whether icon-style display is on. */
	public boolean showIcons() {
		return this.showIcons;
	}

	/** Sets whether icon-style display is on. */
	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}

	/** Whether the action is enabled; an action absent from the disabled set is enabled. */
	public boolean isActionEnabled(ActionType type) {
		return !this.disabledActions.contains(type);
	}

	/** Toggles whether the action is enabled by adding to / removing from the disabled set. */
	public void setActionEnabled(ActionType type, boolean enabled) {
		// Only disabled types are stored, so any type never added here reports as enabled.
		if (enabled) {
			this.disabledActions.remove(type);
		} else {
			this.disabledActions.add(type);
		}
	}

	/** The chosen {@link BuiltInPalette} — which built-in (or CUSTOM) drives the palette the HUD renders. */
	public BuiltInPalette selectedPalette() {
		return this.selectedPalette;
	}

	/** Sets the selected palette directly; it applies on the next {@link #activePalette()}. */
	public void setSelectedPalette(BuiltInPalette selectedPalette) {
		this.selectedPalette = selectedPalette;
	}

	/** Advances the selected palette one step; the settings screen calls this on each palette-button click. */
	public void cyclePalette() {
		this.selectedPalette = this.selectedPalette.next();
	}

	/**
	 * The single {@link HudPalette} the HUD renders: the selected built-in's palette, or — when
	 * CUSTOM is selected — a palette assembled from the nine individual color fields.
	 */
	public HudPalette activePalette() {
		// When CUSTOM is selected, a new palette is built from the nine fields on every call, so
		// color edits show on the next call.
		if (this.selectedPalette != BuiltInPalette.CUSTOM) {
			return this.selectedPalette.palette();
		}
		return new HudPalette(
				this.customProgressColor,
				this.customCompletedColor,
				this.customCancelledColor,
				this.customBackgroundColor,
				this.customBorderColor,
				this.customAccentColor,
				this.customTextColor,
				this.customIconColor,
				this.customShadowColor);
	}

	public int customProgressColor() {
		return this.customProgressColor;
	}

	/** Sets the custom Progress color. */
	public void setCustomProgressColor(int color) {
		this.customProgressColor = color;
	}

	public int customCompletedColor() {
		return this.customCompletedColor;
	}

	/** Sets the custom Completed color. */
	public void setCustomCompletedColor(int color) {
		this.customCompletedColor = color;
	}

	public int customCancelledColor() {
		return this.customCancelledColor;
	}

	/** Sets the custom Cancelled color. */
	public void setCustomCancelledColor(int color) {
		this.customCancelledColor = color;
	}

	public int customBackgroundColor() {
		return this.customBackgroundColor;
	}

	/** Sets the custom Background color. */
	public void setCustomBackgroundColor(int color) {
		this.customBackgroundColor = color;
	}

	public int customBorderColor() {
		return this.customBorderColor;
	}

	/** Sets the custom Border color. */
	public void setCustomBorderColor(int color) {
		this.customBorderColor = color;
	}

	public int customAccentColor() {
		return this.customAccentColor;
	}

	/** Sets the custom Accent color. */
	public void setCustomAccentColor(int color) {
		this.customAccentColor = color;
	}

	public int customTextColor() {
		return this.customTextColor;
	}

	/** Sets the custom Text color. */
	public void setCustomTextColor(int color) {
		this.customTextColor = color;
	}

	public int customIconColor() {
		return this.customIconColor;
	}

	/** Sets the custom Icon color. */
	public void setCustomIconColor(int color) {
		this.customIconColor = color;
	}

	public int customShadowColor() {
		return this.customShadowColor;
	}

	/** Sets the custom Shadow color. */
	public void setCustomShadowColor(int color) {
		this.customShadowColor = color;
	}

	/** The selected icon-variant index for an action; absent → variant 0. */
	public int iconChoiceIndex(ActionType type) {
		return this.iconChoiceIndex.getOrDefault(type, 0);
	}

	/** Advances one action's icon-variant selection (cyclic). A no-op for an action with {@code < 2} options. */
	public void cycleIconChoice(ActionType type) {
		// Example: with 3 options and index 2, the next index is (2 + 1) % 3 = 0.
		int optionCount = IconOptions.optionsFor(type).size();
		// With 0 or 1 options nothing is stored and the getter keeps returning 0. Returning early
		// also avoids a modulo by zero when there are no options.
		if (optionCount <= 1) {
			return;
		}
		int next = (iconChoiceIndex(type) + 1) % optionCount;
		this.iconChoiceIndex.put(type, next);
	}

	/** Advances HUD scale one step, wrapping at the top. */
	public void cycleScale() {
		this.hudScale = nextStep(SCALE_STEPS, this.hudScale);
	}

	/** Advances the HUD anchor one step. */
	public void cyclePosition() {
		this.position = this.position.next();
	}

	/** Advances the HUD surface opacity one step. */
	public void cycleOpacity() {
		this.opacity = nextStep(OPACITY_STEPS, this.opacity);
	}

	/** Advances the animation-speed multiplier one step. */
	public void cycleAnimationSpeed() {
		this.animationSpeed = nextStep(ANIMATION_SPEED_STEPS, this.animationSpeed);
	}

	/** Advances the progress-bar height one step. */
	public void cycleProgressBarHeight() {
		this.progressBarHeight = nextStep(BAR_HEIGHT_STEPS, this.progressBarHeight);
	}

	/** Advances the background opacity one step. */
	public void cycleBackgroundOpacity() {
		this.backgroundOpacity = nextStep(OPACITY_STEPS, this.backgroundOpacity);
	}

	/**
	 * Restores the settings to their defaults, including the selected palette, disabled actions
	 * and icon choices; the custom colors are kept.
	 */
	public void resetToDefaults() {
		// Mirrors the field initializers. The nine custom colors are deliberately left as they
		// are.
		this.hudScale = 1.0f;
		this.position = HudAnchor.ABOVE_HOTBAR;
		this.opacity = 1.0f;
		this.animationSpeed = 1.0f;
		this.progressBarHeight = 4;
		this.backgroundOpacity = 0.55f;
		this.selectedPalette = BuiltInPalette.VANILLA;
		this.showPercentages = true;
		this.showIcons = true;
		// A new set, so a set held from before the reset is not changed by later toggles.
		this.disabledActions = defaultDisabledActions();
		this.iconChoiceIndex.clear();
	}

	/**
	 * Repairs the null fields a malformed JSON file left unset, so every getter is
	 * safe to call on a freshly-deserialized config. Idempotent.
	 */
	void ensureNonNullCollections() {
		if (this.disabledActions == null) {
			// A missing set becomes empty, which means every action is enabled. That differs from
			// the default, where SNEAKING starts disabled.
			this.disabledActions = EnumSet.noneOf(ActionType.class);
		}
		if (this.selectedPalette == null) {
			this.selectedPalette = BuiltInPalette.VANILLA;
		}
		// An unrecognised anchor name also reads as null.
		if (this.position == null) {
			this.position = HudAnchor.ABOVE_HOTBAR;
		}
		if (this.iconChoiceIndex == null) {
			this.iconChoiceIndex = new EnumMap<>(ActionType.class);
		}
	}

	/** Returns the step after {@code current}, wrapping to the first step; an off-ring value yields the first step. */
	private static float nextStep(float[] steps, float current) {
		for (int i = 0; i < steps.length; ++i) {
			// A loaded float may differ slightly from the step literal, so a 1e-4 tolerance is
			// used. The steps are at least 0.2 apart, so at most one step can match. Example: 2.0
			// wraps to 0.75.
			if (Math.abs(steps[i] - current) < 1.0E-4f) {
				return steps[(i + 1) % steps.length];
			}
		}
		// A value not on the ring, such as 0.55, goes to the first step instead of throwing.
		return steps[0];
	}

	/** Integer step-cycling companion to {@link #nextStep(float[], float)}. */
	private static int nextStep(int[] steps, int current) {
		for (int i = 0; i < steps.length; ++i) {
			// An exact match is enough for ints. Example: 8 wraps to 2, and 9 is not on the ring
			// so it returns 2.
			if (steps[i] == current) {
				return steps[(i + 1) % steps.length];
			}
		}
		return steps[0];
	}
}
