// Stand-in of Minecraft (the game), for running this mod here: the selected hotbar slot, which a
// host sets (the main-hand item is set on the player itself).
package net.minecraft.world.entity.player;

public final class Inventory {

    private int selectedSlot;

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(int selectedSlot) {
        this.selectedSlot = selectedSlot;
    }
}
