/*
 * Wraps a zone chat request in a Message carrying the zone route and the sender, who is looked up
 * by channel. It hands the Message to that user's sendToZone and returns 28.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.NewMessage;
import net.garvetia.protobuf.ZoneMessage;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.User;

public class ZoneMessageRequestHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 28 + "]ZoneMessageRequest");
		
		ZoneMessage.ZoneMessageRequestData data = (ZoneMessage.ZoneMessageRequestData) load;
		User user = User.get(channel);
		Message message = new Message(data.getMessage(), user, NewMessage.MessageRouter.ZONE_VALUE);
		user.sendToZone(message);
		return 28;
	}
}
