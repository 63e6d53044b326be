// Stand-in of Minecraft's chicken entity, not the game.
package net.minecraft;

public class class_1428 extends class_1297 {
}
