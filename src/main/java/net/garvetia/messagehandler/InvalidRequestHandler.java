/*
 * Logs the connection's hash code and answers any unknown message id with an INVALID_REQUEST
 * server error, returning that handler's result.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.ServerError;

public class InvalidRequestHandler {
    public static int invoke(Object obj, Object socketChannel){
    	System.out.println("["+socketChannel.hashCode()+"]["+0+"]"+"InvalidRequestHandler");
        return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.INVALID_REQUEST_VALUE,socketChannel);
    }
}
