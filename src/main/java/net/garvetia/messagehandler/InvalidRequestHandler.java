package net.garvetia.messagehandler;

public class InvalidRequestHandler {
    public static int invoke(Object obj, Object socketChannel){
    	System.out.println("["+socketChannel.hashCode()+"]["+0+"]"+"InvalidRequestHandler");
        return ServerErrorResponseHandler.invoke(-34,socketChannel);
    }
}
