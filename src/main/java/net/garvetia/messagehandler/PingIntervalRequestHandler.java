/*
 * Only logs a ping-interval request and returns 300; nothing is sent back.
 */
package net.garvetia.messagehandler;

public class PingIntervalRequestHandler {
	public static int invoke(Object obj, Object socketChannel) throws Exception{
		System.out.println("["+socketChannel.hashCode()+"]["+300+"]"+"PingIntervalRequest");	

		return 300;
	}
	
}
