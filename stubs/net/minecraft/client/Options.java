// Stand-in of Minecraft (the game), for running this mod here: the key bindings of Controls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class Options {

    /** Held with the left mouse button. */
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0,
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("minecraft", "gameplay")));
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyAttack));
}
