/*
 * Hands a closed connection to Server.disconnected, ignoring the message object, and returns 62.
 */
package net.garvetia.messagehandler;

import net.garvetia.serverlogic.Server;

public class DisconnectedRequest{

    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+62+"]"+"DisconnectedRequest");
        Server.disconnected(socketChannel);
        return 62;

    }
}
