// Stand-in for the game's connection to one player: keeps the packets sent to the client.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;

public class ServerGamePacketListenerImpl {
    public final List<ClientboundSoundEntityPacket> sent = new ArrayList<>();

    public void send(ClientboundSoundEntityPacket packet) {
        sent.add(packet);
    }
}
