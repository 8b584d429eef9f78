/*
 * Builds a room list for a zone and sends it under id 1. Each visible room in the zone's room map
 * becomes a protobuf Room entry holding its id, name, capacity and a password flag, plus whatever
 * count and property fields the room itself adds.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;
import java.util.Map;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.RoomList;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.Server;
import net.garvetia.serverlogic.Zone;

public class RoomListNoticeHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 1 + "]RoomListNotice");
	   	        
		RoomList.RoomListNoticeData.Builder builder = RoomList.RoomListNoticeData.newBuilder();
		
		Zone zone = (Zone)  load;
		for (Map.Entry<Integer, Room> entry : zone.getRoomList().entrySet()) {
			Room room = entry.getValue();
			// Rooms that are not visible are left out of the list entirely.
			if(room.isVisible())
			{
				DataStructures.Room.Builder roombuilder = DataStructures.Room.newBuilder();
				roombuilder.setId(room.getId());
				roombuilder.setName(room.getName());
				roombuilder.setMaxUsers(room.getMaxUsers());
				// Only an empty string counts as no password, so a password of "abc" sets the flag
				// to true. A null password also fails the equals test and is flagged as needing
				// one.
				if("".equals(room.getPassword()))
					roombuilder.setNeedPassword(false);
				else
					roombuilder.setNeedPassword(true);
				room.addCountProperty(roombuilder);
				room.addProperties(roombuilder);
				builder.addRoom(roombuilder);
			}
		}
		RoomList.RoomListNoticeData message = builder.build();
       
		Server.sendResponse(1, ByteBuffer.wrap(message.toByteArray()), channel);

		return 1;
	}
}
