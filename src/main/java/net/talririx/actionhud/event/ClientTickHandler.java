/*
 * Feeds each end-of-tick snapshot of active actions into the HUD model, stamped with the current
 * nanosecond time, and clears the model on disconnect.
 */
package net.talririx.actionhud.event;

import java.util.List;

import net.talririx.actionhud.action.ActionManager;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.config.ActionHudConfig;
import net.talririx.actionhud.hud.HudModel;
import net.minecraft.client.Minecraft;

public final class ClientTickHandler {

    private final ActionManager actionManager;
    private final HudModel hudModel;
    private final ActionHudConfig config;

    public ClientTickHandler(ActionManager actionManager, HudModel hudModel, ActionHudConfig config) {
        this.actionManager = actionManager;
        this.hudModel = hudModel;
        this.config = config;
    }

    public void onEndClientTick(Minecraft client) {
        // Without a player or world nothing is sampled, so existing entries neither refresh nor
        // start expiring until both are present.
        if (client.player == null || client.level == null) {
            return;
        }

        List<ActionState> activeStates = actionManager.tick(client, client.player, config);
        hudModel.reconcile(activeStates, System.nanoTime());
        // Applied after reconcile so entries created in this tick also get the configured
        // durations.
        hudModel.applyAnimationSpeed(config.animationSpeed());
    }

    public void onDisconnect() {
        hudModel.reset();
    }
}
