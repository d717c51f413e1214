// Stand-in of Fabric Loader's API, for running this mod here: a mod's "client" entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
