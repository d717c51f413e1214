// Stand-in of Fabric Loader's API, for running this mod here: a mod's "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
