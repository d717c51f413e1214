package net.talririx.actionhud.action;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Analyzes the local player's current gameplay state and reports whether and how
 * the action handled by this detector is in progress.
 *
 * Implementations may keep their own tracking state across ticks (e.g. remembering
 * the previous tick so a release / completion / cancellation can be reported);
 * everything else is derived from the supplied {@link LocalPlayer} and
 * {@link Minecraft}.
 */
public interface ActionDetector {

    /**
     * ActionManager checks this type against the config before calling detect. A disabled type's
     * detector is not called at all.
     */
    ActionType type();

    /**
     * Inspects the player once this tick.
     *
     * @return the action state to display, or empty when this action is not active.
     */
    Optional<ActionState> detect(Minecraft client, LocalPlayer player);
}
