// Stand-in of Minecraft (the game), for running this mod here: the connection handed to DISCONNECT
// listeners, which the mod does not read.
package net.minecraft.client.multiplayer;

public final class ClientPacketListener {
}
