// Stand-in of Minecraft (the game), for running this mod here: the HUD's hidden flag (F1).
package net.minecraft.client.gui;

public final class Hud {

    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
