package net.garvetia.messagehandler;

import net.garvetia.protobuf.ServerError;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.Server;
import net.garvetia.serverlogic.User;

public class JoinDefaultRoomRequestHandler {
	
	/**
	 * Puts the sending user into the server's default room after checking that it is not full and
	 * not locked. No current room is looked up or left.
	 */
	public static int invoke(Object obj, Object socketChannel) throws Exception{
		System.out.println("["+socketChannel.hashCode()+"]["+352+"]"+"JoinDefaultRoomRequest");

		Room room = Room.get(Server.getDefaultRoomId());

		if(room.isFull()){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ROOM_FULL_VALUE,socketChannel);
		}
		if(room.isLocked()){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ROOM_LOCKED_VALUE,socketChannel);
		}
		User user = User.get(socketChannel);
		room.newUser(user);
		// The join is confirmed with the same room description used for other join responses,
		// under code 53.
		JoinRoomResponseHandler.invoke(room, socketChannel);
		return 352;
	}
	
}
