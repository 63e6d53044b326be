// Stand-in of Minecraft's spider entity, not the game.
package net.minecraft;

public class class_1628 extends class_1297 {
}
