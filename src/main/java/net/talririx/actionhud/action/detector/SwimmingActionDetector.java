/*
 * Emits an indeterminate PROGRESSING state while the player is swimming, and empty otherwise. It
 * keeps no fields, so each call depends only on the player's current swimming flag.
 */
package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public final class SwimmingActionDetector implements ActionDetector {

    @Override
    public ActionType type() {
        return ActionType.SWIMMING;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        if (!player.isSwimming()) {
            return Optional.empty();
        }
        // Carries no progress value, since swimming has no end point to measure against.
        return Optional.of(ActionState.indeterminate(ActionType.SWIMMING, ActionPhase.PROGRESSING));
    }
}
