/*
 * Stores the properties a client sends on its own user and, when the user is in a room, sends a
 * user-property notice to everyone there, the sender included.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.UserPropertyUpdate;
import net.garvetia.serverlogic.User;

public class UserPropertyUpdateRequestHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 13 + "]UserPropertyUpdateRequest");

		UserPropertyUpdate.UserPropertyUpdateRequestData data = (UserPropertyUpdate.UserPropertyUpdateRequestData) load;
		User user = User.get(channel);
		for (DataStructures.Property property : data.getPropertiesList()) {
			user.getProperties().put(property.getName(), property.getValue());
		}
		// Without a room the properties are still stored, but no notice is sent.
		if(user.getRoom() != null){
			for (User other : user.getRoom().getUserList().values()) {
				UserPropertyUpdateNoticeHandler.invoke(user, other.getChannel());
			}
		}
		return 13;
	}
}
