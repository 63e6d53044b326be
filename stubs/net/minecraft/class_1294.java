// Stand-in of Minecraft's status effects, not the game: the effects the mod gives.
package net.minecraft;

public enum class_1294 {
    field_5902, // levitation
    field_5904, // speed
    field_5913, // jump boost
    field_5906, // slow falling
    field_5919, // blindness
    field_5925, // night vision
    field_5899, // poison
    field_5924, // regeneration
    field_5907, // resistance
    field_5903, // hunger
    field_5911, // weakness
    field_5918, // fire resistance
    field_5905, // invisibility
    field_5917, // haste
    field_5922, // saturation
    field_5901, // mining fatigue
    field_5916, // nausea
    field_5910, // strength
    field_5923, // water breathing
    field_5900, // dolphin's grace
    field_38092, // darkness
    field_5926 // luck
}
