/*
 * Reports an error status to a client under id 369. The int in obj is logged by its ReturnStatus
 * name, serialized by Message.toByteArray, and sent.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.ServerError;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.Server;

public class ServerErrorResponseHandler
{
	public static int invoke(Object obj, Object channel)
	{
		System.out.println("[" + channel.hashCode() + "][" + 369 + "]ServerErrorResponse:" + ServerError.ReturnStatus.valueOf((int) obj).name());
	   	
		// Send failures are printed and swallowed here, so this invoke declares no checked
		// exception.
		try 
		{
			Server.sendResponse(369, ByteBuffer.wrap(Message.toByteArray((int) obj)), channel);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return 369;
	}
}
