package net.talririx.actionhud.action;

import net.talririx.actionhud.util.MathUtil;

/**
 * A snapshot of a single active action produced once per tick by an
 * {@link ActionDetector}.
 *
 * A state is either determinate (a known-duration action with a numeric
 * progress in [0, 1]) or indeterminate (an ongoing activity without a
 * meaningful duration).
 *
 * Some states (e.g. fishing) carry more specific label text than the action
 * type. {@link #overrideTranslationKey} holds that label; when null the
 * action type's own label is used.
 *
 * @param progress       {@code >= 0.0F} for a determinate progress value in [0, 1];
 *                       {@link #INDETERMINATE} for an indeterminate activity.
 * @param overrideTranslationKey optional label-specific translation key, or null.
 */
public record ActionState(ActionType type, float progress, ActionPhase phase,
        String overrideTranslationKey) {

    /** Sentinel progress value meaning "no determinate progress available". */
    private static final float INDETERMINATE = -1.0F;

    /**
     * Only non-negative progress is clamped. For example, 1.3 becomes 1.0, while -1.0
     * (INDETERMINATE) or any other negative value passes through unchanged.
     */
    public ActionState {
        if (progress >= 0.0F) {
            progress = MathUtil.clamp(progress, 0.0F, 1.0F);
        }
    }

    public static ActionState determinate(ActionType type, float progress, ActionPhase phase) {
        return new ActionState(type, progress, phase, null);
    }

    public static ActionState indeterminate(ActionType type, ActionPhase phase) {
        return new ActionState(type, INDETERMINATE, phase, null);
    }

    /** An indeterminate activity that also carries a specific label. */
    public static ActionState indeterminateWithLabel(ActionType type, ActionPhase phase,
            String overrideTranslationKey) {
        return new ActionState(type, INDETERMINATE, phase, overrideTranslationKey);
    }

    /**
     * Any negative progress counts as indeterminate, not only the -1 sentinel.
     */
    public boolean isIndeterminate() {
        return progress < 0.0F;
    }

    /** Translation key the HUD should render for this state's label. */
    public String translationKey() {
        // A non-null override always wins over the type's own label. This is how one FISHING type
        // shows cast, wait and reel texts.
        return overrideTranslationKey != null ? overrideTranslationKey : type.translationKey();
    }
}
