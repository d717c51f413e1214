// Stand-in of Minecraft (the game), for running this mod here: the dyed variants of an item; the
// mod names the red one.
package net.minecraft.world.item;

public final class ColoredItems {

    private final Item red;

    public ColoredItems(String id) {
        this.red = new Item("red_" + id);
    }

    public Item red() {
        return red;
    }
}
