package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Pose;

/**
 * Tracks crawling: the player is in the swimming pose but not actually swimming.
 * Rendered as an indeterminate state since there is no duration.
 */
public final class CrawlingActionDetector implements ActionDetector {

    @Override
    public ActionType type() {
        return ActionType.CRAWLING;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        // The swimming pose is shared by swimming and crawling; isSwimming() separates them.
        boolean crawling = !player.isSwimming() && player.getPose() == Pose.SWIMMING;

        // No state is kept between ticks, and there is no end state. The indicator disappears on
        // the first tick the pose changes.
        if (!crawling) {
            return Optional.empty();
        }

        return Optional.of(ActionState.indeterminate(ActionType.CRAWLING, ActionPhase.PROGRESSING));
    }
}
