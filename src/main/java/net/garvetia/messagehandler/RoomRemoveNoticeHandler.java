/*
 * Tells a client that a room was removed by sending a notice that holds only the room id, which
 * arrives in load as a boxed Integer. The notice goes out under message id 68.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.RoomRemove;
import net.garvetia.serverlogic.Server;

public class RoomRemoveNoticeHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 68 + "]RoomRemoveNotice");
		
		RoomRemove.RoomRemoveNoticeData.Builder builder = RoomRemove.RoomRemoveNoticeData.newBuilder();
		
		int roomid = (Integer) load;
		builder.setRoomid(roomid);
		
		RoomRemove.RoomRemoveNoticeData message = builder.build();
       
		Server.sendResponse(68, ByteBuffer.wrap(message.toByteArray()), channel);

		return 68;
	}
}
