// Stand-in of Minecraft's item stack, not the game.
package net.minecraft;

public class class_1799 {
    public final class_1802 item;
    public final int count;

    public class_1799(class_1802 item, int count) {
        this.item = item;
        this.count = count;
    }
}
