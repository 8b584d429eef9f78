/*
 * Passes the request object straight to NetSpeedResponseHandler, so that object must be a
 * ByteBuffer holding the client's send time.
 */
package net.garvetia.messagehandler;

public class NetSpeedRequestHandler {

    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+304+"]"+"NetSpeedRequest");
        NetSpeedResponseHandler.invoke(obj,socketChannel);
        return 304;
    }

}
