/*
 * Reports spyglass use as an indeterminate PROGRESSING state, only while the player is using an
 * item. It returns empty when no item is in use or when the item in use is not a spyglass. It
 * keeps no state, so no end phase is produced.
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
import net.minecraft.world.item.SpyglassItem;

public final class SpyglassActionDetector implements ActionDetector {

    @Override
    public ActionType type() {
        return ActionType.SPYGLASS;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        if (!player.isUsingItem()) {
            return Optional.empty();
        }
        ItemStack usingStack = player.getUseItem();
        // The instanceof test matches any SpyglassItem, including subclasses, not just one
        // registered item.
        if (!(usingStack.getItem() instanceof SpyglassItem)) {
            return Optional.empty();
        }
        return Optional.of(ActionState.indeterminate(ActionType.SPYGLASS, ActionPhase.PROGRESSING));
    }
}
