// Stand-in of Minecraft (the game), for running this mod here: the open screen and the HUD.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class Gui {

    public final Hud hud = new Hud();
    private final Minecraft client;
    private Screen screen;

    public Gui(Minecraft client) {
        this.client = client;
    }

    public Screen screen() {
        return screen;
    }

    /** Opens a screen, initialised at the window's GUI size, or closes it with null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(client.getWindow().getGuiScaledWidth(), client.getWindow().getGuiScaledHeight());
        }
    }
}
