/*
 * Turns a Room into a DataStructures.Room message wrapped in ChangeRoomResponseData and sends it
 * under code 55. It is also called after room creation, so both paths produce the same room
 * description.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.ChangeRoom;
import net.garvetia.protobuf.DataStructures;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.Server;

public class ChangeRoomResponseHandler {

	public static int invoke(Object obj, Object socketChannel) throws Exception {
		System.out.println("["+socketChannel.hashCode()+"]["+55+"]"+"ChangeRoomResponse");
		Room resp = (Room)obj;
		DataStructures.Room.Builder room = DataStructures.Room.newBuilder();
		room.setId(resp.getId());
		room.setName(resp.getName());
		room.setMaxUsers(resp.getMaxUsers());
		// needPassword is false only for an exact empty string; any other value, including
		// whitespace or null, marks the room as protected.
		if("".equals(resp.getPassword())){
			room.setNeedPassword(false);
		}else{
			room.setNeedPassword(true);
		}

		// The room's own properties are appended to the builder before it goes into the response.
		resp.addProperties(room);
	
		
      
        ChangeRoom.ChangeRoomResponseData.Builder builder =ChangeRoom.ChangeRoomResponseData.newBuilder();
        	
        builder.setRoom(room);		

        ChangeRoom.ChangeRoomResponseData sendRespData =builder.build();

		Server.sendResponse(55,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
		return 55;
	}

}
