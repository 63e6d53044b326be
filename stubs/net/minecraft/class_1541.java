// Stand-in of Minecraft's primed TNT entity, not the game.
package net.minecraft;

public class class_1541 extends class_1297 {
    public int fuse;

    public void method_6967(int fuseTicks) { fuse = fuseTicks; }
}
