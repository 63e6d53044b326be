// Stand-in of Minecraft's server, not the game: players in one world, mod loading from fabric.mod.json and the tick loop.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final PlayerList playerList = new PlayerList();

    public PlayerList method_3760() { return playerList; }

    public static final class PlayerList {
        public final List<class_3222> players = new ArrayList<>();

        public List<class_3222> method_14571() { return players; }

        public void method_43514(class_2561 text, boolean overlay) {
            System.out.println("[Server] " + text.getString());
            for (class_3222 p : players) p.method_7353(text, overlay);
        }
    }

    /** One server tick: calls every END_SERVER_TICK listener. */
    public void tick() {
        for (Consumer<MinecraftServer> listener : ServerTickEvents.END_SERVER_TICK.listeners) listener.accept(this);
    }

    /** As Fabric's loader does: creates each class in fabric.mod.json's entrypoints.main and calls onInitialize(). */
    public static void loadMods() throws Exception {
        try (InputStreamReader in = new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    /** Puts the players named in args online, loads the mod and ticks forever at 20 ticks a second. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        for (String name : args) server.playerList.players.add(new class_3222(server.world, name));
        loadMods();
        for (long next = System.nanoTime(); ; ) {
            server.tick();
            LockSupport.parkNanos((next += 50_000_000L) - System.nanoTime());
        }
    }
}
