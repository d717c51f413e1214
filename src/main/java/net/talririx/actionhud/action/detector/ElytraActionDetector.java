/*
 * Returns a single indeterminate PROGRESSING state on any tick where the player is fall flying,
 * and nothing on any other tick.
 */
package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Tracks gliding: the player is currently "fall flying". Duration-less, so
 * rendered as an indeterminate state.
 */
public final class ElytraActionDetector implements ActionDetector {

    @Override
    public ActionType type() {
        return ActionType.ELYTRA;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        // No state is kept between ticks, so the state disappears on the first tick after gliding
        // stops, with no completion state.
        if (!player.isFallFlying()) {
            return Optional.empty();
        }

        return Optional.of(ActionState.indeterminate(ActionType.ELYTRA, ActionPhase.PROGRESSING));
    }
}
