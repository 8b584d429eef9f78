/*
 * Wraps a server-wide chat request in a Message carrying the server route and the sender, who is
 * found by channel. It passes the Message to that user's sendToServer and returns 29.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.NewMessage;
import net.garvetia.protobuf.ServerMessage;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.User;

public class ServerMessageRequestHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 29 + "]ServerMessageRequest");
	  	
		ServerMessage.ServerMessageRequestData data = (ServerMessage.ServerMessageRequestData) load;
		User user = User.get(channel);
		Message message = new Message(data.getMessage(), user, NewMessage.MessageRouter.SERVER_VALUE);
		user.sendToServer(message);
		return 29;
	}
}
