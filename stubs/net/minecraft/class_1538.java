// Stand-in of Minecraft's lightning bolt entity, not the game.
package net.minecraft;

public class class_1538 extends class_1297 {
}
