/*
 * Sends the server's current time in milliseconds, serialized by Message.toByteArray, under id
 * 380.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.Server;

public class ServerTimeResponseHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 380 + "]ServerTimeResponse");
	   	        
		// The printed time is a separate clock read and can differ slightly from the value sent.
		System.out.println(System.currentTimeMillis());
		Server.sendResponse(380, ByteBuffer.wrap(Message.toByteArray(System.currentTimeMillis())), channel);

		return 380;
	}
}
