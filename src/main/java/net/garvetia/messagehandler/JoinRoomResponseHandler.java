/*
 * Describes a room the user has just joined and sends it as JoinRoomResponseData under code 53.
 * The fields are the same ones the change-room and create-room responses send.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.JoinRoom;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.Server;

public class JoinRoomResponseHandler {

	public static int invoke(Object obj, Object socketChannel) throws Exception {
		System.out.println("["+socketChannel.hashCode()+"]["+53+"]"+"JoinRoomResponse");
		Room resp = (Room)obj;
		DataStructures.Room.Builder room = DataStructures.Room.newBuilder();
		room.setId(resp.getId());
		room.setName(resp.getName());
		room.setMaxUsers(resp.getMaxUsers());
		// A room counts as password-protected unless its password is exactly the empty string;
		// null also counts as protected.
		if("".equals(resp.getPassword())){
			room.setNeedPassword(false);
		}else{
			room.setNeedPassword(true);
		}

		// The room adds its own properties to the builder, so the client sees them together with
		// the fixed fields.
		resp.addProperties(room);
	
		
      
        JoinRoom.JoinRoomResponseData.Builder builder =JoinRoom.JoinRoomResponseData.newBuilder();
        	
        builder.setRoom(room);		

        JoinRoom.JoinRoomResponseData sendRespData =builder.build();

		Server.sendResponse(53,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
		return 53;
	}
}
