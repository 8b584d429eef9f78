/*
 * Announces a room to one connection under code 10, using CreateRoom.NewRoomNoticeData. Besides
 * the fields the join responses carry, it adds the room's count property.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.CreateRoom;
import net.garvetia.protobuf.DataStructures;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.Server;

public class NewRoomNoticeHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+10+"]"+"NewRoomNotice");
        Room resp = (Room)obj;
		DataStructures.Room.Builder room = DataStructures.Room.newBuilder();
		room.setId(resp.getId());
		room.setName(resp.getName());
		room.setMaxUsers(resp.getMaxUsers());
		// Only an empty-string password reports the room as open; any other value, null included,
		// sets needPassword.
		if("".equals(resp.getPassword())){
			room.setNeedPassword(false);
		}else{
			room.setNeedPassword(true);
		}
		// The count property is added before the room's other properties, so it comes first in the
		// property list.
		resp.addCountProperty(room);
		resp.addProperties(room);
	
		
      
        CreateRoom.NewRoomNoticeData.Builder builder =CreateRoom.NewRoomNoticeData.newBuilder();
        	
        builder.setRoom(room);		

        CreateRoom.NewRoomNoticeData sendRespData =builder.build();

		Server.sendResponse(10,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
		return 10;
    }

}
