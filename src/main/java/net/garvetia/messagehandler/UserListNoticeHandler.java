/*
 * Sends the member list of a room under id 2. Each user in the room's user map becomes a protobuf
 * User entry carrying that user's id, name and whatever properties the user adds.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;
import java.util.Map;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.UserList;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.Server;
import net.garvetia.serverlogic.User;

public class UserListNoticeHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 2 + "]UserListNotice");
	   	        
		UserList.UserListNoticeData.Builder builder = UserList.UserListNoticeData.newBuilder();
		
		Room room = (Room) load;
		for (Map.Entry<Integer, User> entry : room.getUserList().entrySet()) {
			User user = entry.getValue();
			DataStructures.User.Builder userBuilder = DataStructures.User.newBuilder();
			userBuilder.setId(user.getId());
			userBuilder.setName(user.getName());
			// The User object fills in its own property fields on the builder before the entry is
			// appended. An empty room sends an empty list.
			user.addProperties(userBuilder);
			builder.addUser(userBuilder);
		}
		
		UserList.UserListNoticeData message = builder.build();
       
		Server.sendResponse(2, ByteBuffer.wrap(message.toByteArray()), channel);

		return 2;
	}
}
