// Stand-in of Minecraft (the game), for running this mod here: a literal text, or a translation
// key resolved through Language when read.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public final class Component {

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? Language.get(text) : text;
    }
}
