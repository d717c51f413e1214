/*
 * Shows shield cooldown recovery as progress. While the player's shield is on cooldown, it returns
 * a PROGRESSING state whose value is the elapsed share of that cooldown. Otherwise it returns
 * empty, so no completed phase is ever emitted.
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
import net.minecraft.world.item.Items;

public final class ShieldActionDetector implements ActionDetector {

    @Override
    public ActionType type() {
        return ActionType.SHIELD;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        // A new shield stack serves only as the key for the cooldown lookups below.
        ItemStack shieldStack = new ItemStack(Items.SHIELD);
        if (!player.getCooldowns().isOnCooldown(shieldStack)) {
            return Optional.empty();
        }

        // A partial tick of 0.0 reads the cooldown at the current tick, with no interpolation.
        float remainingFraction = player.getCooldowns().getCooldownPercent(shieldStack, 0.0f);
        // Inverts the remaining share, so 0.25 remaining gives 0.75 readiness.
        float readiness = 1.0f - remainingFraction;
        return Optional.of(ActionState.determinate(ActionType.SHIELD, readiness, ActionPhase.PROGRESSING));
    }
}
