package net.talririx.actionhud.action;

/**
 * The lifecycle phase of an {@link ActionState}, used by the HUD to decide how a
 * progress bar is rendered (in progress vs. a brief completion / cancellation flash).
 */
public enum ActionPhase {
    /** Action is underway and progress (or indeterminate activity) is meaningful. */
    PROGRESSING,

    /** Action finished successfully (e.g. bow drawn far enough). */
    COMPLETED,

    /** Action ended before reaching completion (released early / interrupted). */
    CANCELLED
}
