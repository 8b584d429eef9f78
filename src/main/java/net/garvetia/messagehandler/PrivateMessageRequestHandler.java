/*
 * Delivers a private chat line by looking up the target user id carried in the request and, when
 * found, passing a Message with the private route to NewMessageNoticeHandler on the target's
 * channel.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.NewMessage;
import net.garvetia.protobuf.PrivateMessage;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.User;

public class PrivateMessageRequestHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 25 + "]PrivateMessageRequest");
		
		PrivateMessage.PrivateMessageRequestData data = (PrivateMessage.PrivateMessageRequestData) load;
		
		User toUser = User.get(data.getUserid());
		// An unknown user id sends nothing, but the id 25 is still returned.
		if(toUser != null)
		{
			User fromUser = User.get(channel);
			Message message = new Message(data.getMessage(), fromUser, NewMessage.MessageRouter.PRIVATE_VALUE);
			NewMessageNoticeHandler.invoke(message, toUser.getChannel());
		}

		return 25;
	}
}
