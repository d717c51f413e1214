package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

/**
 * Tracks loading a crossbow.
 *
 * Only {@code PROGRESSING} is reported while an uncharged crossbow is being
 * loaded; the detector goes silent as soon as loading stops, without a
 * completion / cancellation state.
 */
public final class CrossbowActionDetector implements ActionDetector {

    /** Crossbow load time in ticks used to scale progress. */
    private static final int BASE_LOAD_TICKS = 25;

    @Override
    public ActionType type() {
        return ActionType.CROSSBOW;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        if (!player.isUsingItem()) {
            return Optional.empty();
        }

        ItemStack using = player.getUseItem();
        // A crossbow that is already charged is excluded, so only the loading phase shows a bar.
        if (!(using.getItem() instanceof CrossbowItem) || CrossbowItem.isCharged(using)) {
            return Optional.empty();
        }

        // Progress is scaled by the fixed BASE_LOAD_TICKS, whatever is on the stack. The detector
        // keeps no state, so no completion or cancellation is ever reported.
        float progress = UseItemProgress.rampProgress(player, BASE_LOAD_TICKS);

        return Optional.of(ActionState.determinate(ActionType.CROSSBOW, progress, ActionPhase.PROGRESSING));
    }
}
