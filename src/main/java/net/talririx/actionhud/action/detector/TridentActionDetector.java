/*
 * Reports trident use as an indeterminate PROGRESSING state, only while the player is using an
 * item. It returns empty when no item is in use or when the item in use is not a trident. No
 * charge amount is computed, so the display shows activity without a fill level.
 */
package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;

public final class TridentActionDetector implements ActionDetector {

    @Override
    public ActionType type() {
        return ActionType.TRIDENT;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        if (!player.isUsingItem()) {
            return Optional.empty();
        }
        ItemStack usingStack = player.getUseItem();
        // The instanceof test matches any TridentItem, including subclasses.
        if (!(usingStack.getItem() instanceof TridentItem)) {
            return Optional.empty();
        }
        return Optional.of(ActionState.indeterminate(ActionType.TRIDENT, ActionPhase.PROGRESSING));
    }
}
