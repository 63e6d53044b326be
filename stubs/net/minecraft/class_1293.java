// Stand-in of Minecraft's status effect instance, not the game.
package net.minecraft;

public class class_1293 {
    public final class_1294 effect;
    public final int duration, amplifier;

    public class_1293(class_1294 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
