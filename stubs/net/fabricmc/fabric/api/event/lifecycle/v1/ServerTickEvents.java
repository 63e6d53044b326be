// Stand-in of Fabric's API, not the real Fabric: the server calls every listener at the end of each tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    /**
     * This is a plain list of Consumers, unlike Fabric's Event, whose register takes an EndTick
     * callback.
     */
    public static final Listeners END_SERVER_TICK = new Listeners();

    public static final class Listeners {
        public final List<Consumer<MinecraftServer>> listeners = new ArrayList<>();

        public void register(Consumer<MinecraftServer> listener) { listeners.add(listener); }
    }
}
