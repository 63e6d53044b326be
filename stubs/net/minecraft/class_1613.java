// Stand-in of Minecraft's skeleton entity, not the game.
package net.minecraft;

public class class_1613 extends class_1297 {
}
