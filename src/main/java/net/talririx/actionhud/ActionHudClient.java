package net.talririx.actionhud;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.talririx.actionhud.action.ActionManager;
import net.talririx.actionhud.config.ActionHudConfig;
import net.talririx.actionhud.config.ActionHudConfigScreen;
import net.talririx.actionhud.config.ConfigManager;
import net.talririx.actionhud.event.ClientTickHandler;
import net.talririx.actionhud.hud.ActionHudRenderer;
import net.talririx.actionhud.hud.HudModel;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * Client-only wiring for Action HUD. Assembles the configuration, detectors,
 * HUD renderer, configuration key binding, and disconnect cleanup.
 */
public final class ActionHudClient implements ClientModInitializer {

    /** Sentinel key code for an unbound key mapping. */
    private static final int UNBOUND_KEY = InputConstants.UNKNOWN.getValue();

    /**
     * The category identifier is namespaced under MOD_ID; the configuration key mapping below is
     * grouped under it in Controls.
     */
    private static final KeyMapping.Category KEY_CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath(ActionHud.MOD_ID, "category"));

    @Override
    public void onInitializeClient() {
        // Loaded once. The same config instance is passed to the tick handler, the renderer and
        // every config screen, so all of them read one object.
        ActionHudConfig config = ConfigManager.load(ActionHud.LOGGER);

        // Lifecycle
        ActionManager actionManager = ActionManager.createDefault();
        // One model instance is shared by the tick handler and the renderer.
        HudModel hudModel = new HudModel();
        ClientTickHandler tickHandler = new ClientTickHandler(actionManager, hudModel, config);

        // Rendering
        ActionHudRenderer renderer = new ActionHudRenderer(hudModel, config, Minecraft.getInstance());
        renderer.register();

        // Input — registered unbound so it appears in Controls
        // but is inactive until the user assigns a key.
        KeyMapping openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.actionhud.open_config",
                InputConstants.Type.KEYBOARD,
                UNBOUND_KEY,
                KEY_CATEGORY));

        // Tick progression.
        ClientTickEvents.END_CLIENT_TICK.register(tickHandler::onEndClientTick);

        // Configuration hotkey — only acts when no screen is open so it cannot
        // interfere with chat or other menus.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.gui.screen() != null) {
                return;
            }
            // Every queued press is consumed in this tick, so no click is left pending for a later
            // tick.
            while (openConfigKey.consumeClick()) {
                client.gui.setScreen(new ActionHudConfigScreen(null, config, ActionHud.LOGGER));
            }
        });

        // Stale-state cleanup on server disconnect.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> tickHandler.onDisconnect());

        ActionHud.LOGGER.info("ActionHud client initialized");
    }
}
