// Stand-in of Minecraft's sheep entity, not the game.
package net.minecraft;

public class class_1472 extends class_1297 {
}
