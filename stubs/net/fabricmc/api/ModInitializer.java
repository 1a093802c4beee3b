package net.fabricmc.api;

/**
 * Stand-in for Fabric loader's main entrypoint: called once when the mod loads.
 */
public interface ModInitializer {

    void onInitialize();
}
