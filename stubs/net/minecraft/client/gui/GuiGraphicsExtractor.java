// Stand-in of Minecraft (the game), for running this mod here: paints fills, texts (a 5x7 block
// per glyph) and items (a blank placeholder) into an image of the GUI-scaled window, and keeps
// the texts and items drawn so that a host can read a frame.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {

    private final BufferedImage image;
    private final Graphics2D painter;
    private final List<String> texts = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.painter = image.createGraphics();
    }

    /** Blends an ARGB colour over the rectangle between the two corners. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        painter.setColor(new Color(color, true));
        painter.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Text with an alpha of 0 is not drawn. */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) == 0) {
            return;
        }
        texts.add(text);
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                fill(x + i * Font.ADVANCE, y, x + i * Font.ADVANCE + 5, y + 7, color);
            }
        }
    }

    public void item(ItemStack stack, int x, int y) {
        items.add(stack.getItem());
        fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    public List<String> texts() {
        return texts;
    }

    public List<Item> items() {
        return items;
    }

    public BufferedImage image() {
        return image;
    }

    public void save(Path png) throws IOException {
        Files.createDirectories(png.toAbsolutePath().getParent());
        ImageIO.write(image, "png", png.toFile());
    }
}
