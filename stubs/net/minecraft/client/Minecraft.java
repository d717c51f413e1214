// Stand-in of Minecraft (the game), for running this mod here. The fields and getters are what
// the mod reads; joinWorld, disconnect, tick, render and pressKey are the host's part.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {

    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    /** What the crosshair points at, or null. */
    public HitResult hitResult;
    private final Window window = new Window(640, 360);

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** A new client, which getInstance() returns from now on. */
    public static Minecraft create() {
        instance = new Minecraft();
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public void joinWorld() {
        level = new ClientLevel();
        player = new LocalPlayer();
    }

    /** Runs the DISCONNECT listeners, then leaves the world. */
    public void disconnect() {
        for (ClientPlayConnectionEvents.Disconnect listener : ClientPlayConnectionEvents.DISCONNECT.listeners()) {
            listener.onPlayDisconnect(new ClientPacketListener(), this);
        }
        player = null;
        level = null;
        hitResult = null;
    }

    /** One client tick: the player advances, then every END_CLIENT_TICK listener runs. */
    public void tick() {
        if (player != null) {
            player.tick();
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    /** One frame: the HUD elements in order, then the open screen. */
    public GuiGraphicsExtractor render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        for (HudElement element : HudElementRegistry.elements().values()) {
            element.render(graphics, DeltaTracker.ZERO);
        }
        if (gui.screen() != null) {
            gui.screen().extractRenderState(graphics, -1, -1, 0.0F);
        }
        return graphics;
    }

    /** Presses and releases a key: every mapping bound to it counts one click. */
    public void pressKey(int keyCode) {
        for (KeyMapping mapping : options.keyMappings) {
            if (mapping.getKey() == keyCode) {
                mapping.setDown(true);
                mapping.setDown(false);
            }
        }
    }
}
