// Stand-in of Minecraft's zombie entity, not the game.
package net.minecraft;

public class class_1642 extends class_1297 {
}
