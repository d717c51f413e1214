// Stand-in of Minecraft (the game), for running this mod here: key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {
    }

    public enum Type {
        KEYBOARD,
        MOUSE
    }

    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
