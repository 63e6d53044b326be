// Stand-in of Minecraft's creeper entity, not the game.
package net.minecraft;

public class class_1548 extends class_1297 {
}
