// Stand-in of Minecraft's server world, not the game: keeps the entities spawned, the blocks set and the weather.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores blocks at any height, whereas Minecraft's world refuses block sets outside its height
 * limits.
 */
public class class_3218 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2246> blocks = new HashMap<>();
    public int clearTicks, rainTicks;
    public boolean raining, thundering;

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public boolean method_8652(class_2338 pos, class_2246 state, int flags) {
        blocks.put(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()), state);
        return true;
    }

    public int method_31607() { return -64; }

    public int method_31600() { return 319; }

    public void method_27910(int clearTicks, int rainTicks, boolean raining, boolean thundering) {
        this.clearTicks = clearTicks;
        this.rainTicks = rainTicks;
        this.raining = raining;
        this.thundering = thundering;
    }
}
