/*
 * Sends an already serialized plugin response buffer to the given connection under code 41,
 * without changing it.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.serverlogic.Server;

public class PluginResponseHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+41+"]"+"PluginResponse");

		Server.sendResponse(41,(ByteBuffer)obj, socketChannel);
		return 41;
    }

}
