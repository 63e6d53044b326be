// Stand-in of Minecraft's spawn reasons, not the game.
package net.minecraft;

public enum class_3730 {
    field_16461
}
