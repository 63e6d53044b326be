// Stand-in of Fabric's API, not the real Fabric: what a mod's main entrypoint implements.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
