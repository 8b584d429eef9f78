/*
 * Moves the sending user from their current room into the requested room and confirms with a
 * change-room response. The destination checks (exists, not full, not locked) run before the user
 * is looked up, and each failure returns whatever ServerErrorResponseHandler returns instead of
 * 54.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.ChangeRoom;
import net.garvetia.protobuf.ServerError;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.User;

public class ChangeRoomRequestHandler {

	public static int invoke(Object obj, Object socketChannel) throws Exception{
		System.out.println("["+socketChannel.hashCode()+"]["+54+"]"+"ChangeRoomRequest");

		ChangeRoom.ChangeRoomRequestData req = (ChangeRoom.ChangeRoomRequestData)obj;
		Room toroom = Room.get(req.getToRoomId());
		if(toroom == null){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ROOM_NOT_FOUND_VALUE,socketChannel);
		}
		if(toroom.isFull()){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ROOM_FULL_VALUE,socketChannel);
		}
		if(toroom.isLocked()){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ROOM_LOCKED_VALUE,socketChannel);
		}
		User user = User.get(socketChannel);
		Room fromroom = user.getRoom();
		// A sender who is in no room gets USER_NOT_IN_ROOM, and no membership changes.
		if(fromroom == null){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.USER_NOT_IN_ROOM_VALUE,socketChannel);
		}
		
		// The user joins the destination before leaving the old room, so in this sequence they are
		// never without a room.
		toroom.newUser(user);	
		fromroom.removeUser(user.getId());
		
		ChangeRoomResponseHandler.invoke(toroom,socketChannel);
		return 54;
	}
	
}
