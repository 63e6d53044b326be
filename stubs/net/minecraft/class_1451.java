// Stand-in of Minecraft's cat entity, not the game.
package net.minecraft;

public class class_1451 extends class_1297 {
}
