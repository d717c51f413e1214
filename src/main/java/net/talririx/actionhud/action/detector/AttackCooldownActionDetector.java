package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Tracks the swing / attack cooldown indicator.
 *
 * The cooldown refills as a value in [0.0, 1.0] via
 * {@link LocalPlayer#getAttackStrengthScale(float)}: 1.0 means fully recovered, lower
 * values mean the player still needs to wait. The strength scale is used directly
 * as progress. The bar is shown only while recharging and reports completion once
 * it is ready (via {@link CompletionTracker}).
 */
public final class AttackCooldownActionDetector implements ActionDetector {

    /** Just below 1.0F so end-of-cooldown float jitter still counts as ready. */
    private static final float READY_THRESHOLD = 0.99F;

    private final CompletionTracker tracker = new CompletionTracker();

    @Override
    public ActionType type() {
        return ActionType.ATTACK_COOLDOWN;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        // A partial tick of 0 reads the value at the tick boundary, with no frame interpolation.
        float strength = player.getAttackStrengthScale(0.0F);
        boolean active = strength < READY_THRESHOLD;

        // The strength is used directly as progress. The bar only goes inactive once ready, so a
        // completion threshold of 0 makes every end state COMPLETED.
        return tracker.update(ActionType.ATTACK_COOLDOWN, active, strength, 0.0F);
    }
}
