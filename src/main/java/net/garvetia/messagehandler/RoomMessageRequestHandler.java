/*
 * Turns a room chat request into a Message carrying the room route and the sender, who is looked
 * up by channel. It then hands the Message to that user's sendToRoom and returns id 27.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.NewMessage;
import net.garvetia.protobuf.RoomMessage;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.User;

public class RoomMessageRequestHandler
{
		public static int invoke(Object load, Object channel) throws Exception
		{
			System.out.println("[" + channel.hashCode() + "][" + 27 + "]RoomMessageRequest");
		   	
			RoomMessage.RoomMessageRequestData data = (RoomMessage.RoomMessageRequestData) load;
			User user = User.get(channel);
			Message message = new Message(data.getMessage(), user, NewMessage.MessageRouter.ROOM_VALUE);
			user.sendToRoom(message);
			return 27;
		}
}
