// Stand-in of Minecraft's items, not the game: the items the mod gives.
package net.minecraft;

public enum class_1802 {
    field_8477, // diamond
    field_8583, // oak log
    field_22020, // netherite ingot
    field_8229, // bread
    field_8281, // obsidian
    field_8695, // gold ingot
    field_8687, // emerald
    field_8176, // cooked beef
    field_8107, // arrow
    field_8543, // snowball
    field_8634 // ender pearl
}
