// Stand-in of Minecraft's pig entity, not the game.
package net.minecraft;

public class class_1452 extends class_1297 {
}
