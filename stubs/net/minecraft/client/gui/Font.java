// Stand-in of Minecraft (the game), for running this mod here: a font whose glyphs are 5 px wide
// with 1 px between them.
package net.minecraft.client.gui;

public final class Font {

    public static final int ADVANCE = 6;

    public int width(String text) {
        return text.length() * ADVANCE;
    }
}
