// Stand-in of Minecraft's rabbit entity, not the game.
package net.minecraft;

public class class_1463 extends class_1297 {
}
