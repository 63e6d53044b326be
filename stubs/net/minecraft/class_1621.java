// Stand-in of Minecraft's slime entity, not the game.
package net.minecraft;

public class class_1621 extends class_1297 {
}
