/*
 * Merges the properties a client sends into its current room, then sends a room-property notice to
 * every user in that room, the sender included; a user in no room gets a USER_NOT_IN_ROOM error
 * instead.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.RoomPropertyUpdate;
import net.garvetia.protobuf.ServerError;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.User;

public class RoomPropertyUpdateRequestHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 11 + "]RoomPropertyUpdateRequest");

		RoomPropertyUpdate.RoomPropertyUpdateRequestData data = (RoomPropertyUpdate.RoomPropertyUpdateRequestData) load;
		Room room = User.get(channel).getRoom();
		if(room == null){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.USER_NOT_IN_ROOM_VALUE,channel);
		}
		for (DataStructures.Property property : data.getPropertiesList()) {
			// A repeated name keeps the last value, and an existing key keeps its place in the
			// insertion-ordered map.
			room.getProperties().put(property.getName(), property.getValue());
		}
		for (User user : room.getUserList().values()) {
			// Notices go out only after all properties are stored, so each receiver sees the
			// complete set once.
			RoomPropertyUpdateNoticeHandler.invoke(room, user.getChannel());
		}
		return 11;
	}
}
