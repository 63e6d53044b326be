// Stand-in of Minecraft's server player, not the game: keeps its inventory, effects, fire, death and the messages it receives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Killing only sets dead, with no item drops or death message as in Minecraft, and action-bar text
 * is also printed to standard output here.
 */
public class class_3222 extends class_1297 {
    public final UUID uuid = UUID.randomUUID();
    public final String name;
    public final class_3218 world;
    public final Inventory inventory = new Inventory();
    public final List<class_1293> effects = new ArrayList<>();
    public final List<String> chat = new ArrayList<>(), actionBar = new ArrayList<>();
    public int fireTicks;
    public boolean dead;

    /** A player who joins the world at its spawn. */
    public class_3222(class_3218 world, String name) {
        this.world = world;
        this.name = name;
        method_5814(0.5, 64, 0.5);
    }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_3218 method_51469() { return world; }

    public Inventory method_31548() { return inventory; }

    public void method_7353(class_2561 text, boolean overlay) {
        if (overlay) {
            actionBar.add(text.getString());
            System.out.println("[" + name + " action bar] " + text.getString());
        } else {
            chat.add(text.getString());
        }
    }

    public boolean method_6092(class_1293 effect) { return effects.add(effect); }

    public void method_5768(class_3218 world) { dead = true; }

    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }

    public void method_20803(int ticks) { fireTicks = ticks; }

    public static class Inventory extends ArrayList<class_1799> {
        public void method_5448() { clear(); }

        public boolean method_7398(class_1799 stack) { return add(stack); }
    }
}
