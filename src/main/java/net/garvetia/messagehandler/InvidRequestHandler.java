package net.garvetia.messagehandler;

public class InvidRequestHandler {
    public static int invoke(Object obj, Object socketChannel){
    	System.out.println("["+socketChannel.hashCode()+"]["+0+"]"+"InvidRequestHandler");
        return ServerErrorResponseHandler.invoke(-34,socketChannel);
    }
}
