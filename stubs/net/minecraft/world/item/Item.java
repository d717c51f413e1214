// Stand-in of Minecraft (the game), for running this mod here: an item with an id, its default
// components and a readable name.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.component.Consumable;

public class Item {

    private final String id;
    final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public Item(String id) {
        this.id = id;
    }

    public Item(String id, Consumable consumable) {
        this(id);
        components.put(DataComponents.CONSUMABLE, consumable);
    }

    /** A consumable's use time; 0 for other items. */
    public int getUseDuration(ItemStack stack, Entity user) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable == null ? 0 : consumable.consumeTicks();
    }

    /** The id in words, e.g. "Cooked Beef". */
    public Component getName(ItemStack stack) {
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }
}
