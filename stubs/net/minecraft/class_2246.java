// Stand-in of Minecraft's blocks, not the game: the blocks the Backrooms are built of; a block is its own state.
package net.minecraft;

public enum class_2246 {
    field_10542, // floor and walls
    field_10467, // ceiling
    field_10174, // ceiling light
    field_10124; // air

    public class_2246 method_9564() { return this; }
}
