// Stand-in of Minecraft's entity types, not the game: each type makes new entities of its class.
package net.minecraft;

import java.util.function.Supplier;

/**
 * method_5883 ignores its world and reason here, whereas Minecraft's entity type constructs the
 * entity inside the given world.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1428> field_6132 = new class_1299<>(class_1428::new);
    public static final class_1299<class_1541> field_6063 = new class_1299<>(class_1541::new);
    public static final class_1299<class_1452> field_6093 = new class_1299<>(class_1452::new);
    public static final class_1299<class_1472> field_6115 = new class_1299<>(class_1472::new);
    public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1642::new);
    public static final class_1299<class_1548> field_6046 = new class_1299<>(class_1548::new);
    public static final class_1299<class_1538> field_6112 = new class_1299<>(class_1538::new);
    public static final class_1299<class_1463> field_6140 = new class_1299<>(class_1463::new);
    public static final class_1299<class_1493> field_6055 = new class_1299<>(class_1493::new);
    public static final class_1299<class_1451> field_16281 = new class_1299<>(class_1451::new);
    public static final class_1299<class_1613> field_6137 = new class_1299<>(class_1613::new);
    public static final class_1299<class_1628> field_6079 = new class_1299<>(class_1628::new);
    public static final class_1299<class_1621> field_6069 = new class_1299<>(class_1621::new);

    private final Supplier<T> factory;

    private class_1299(Supplier<T> factory) { this.factory = factory; }

    /** A new entity of this type for the world, not yet spawned in it. */
    public T method_5883(class_3218 world, class_3730 reason) { return factory.get(); }
}
