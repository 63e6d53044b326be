// Stand-in of Minecraft's wolf entity, not the game.
package net.minecraft;

public class class_1493 extends class_1297 {
}
