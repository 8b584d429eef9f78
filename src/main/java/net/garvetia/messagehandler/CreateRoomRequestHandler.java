/*
 * Creates a room from a template for the sending user and moves them into it. The template must
 * exist, its zone must allow room creation and the zone must not be full; each failed check
 * answers with a server error. On success the creator gets two messages in order: the create-room
 * response and then the change-room response.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.CreateRoom;
import net.garvetia.protobuf.ServerError;
import net.garvetia.serverlogic.Room;
import net.garvetia.serverlogic.Template;
import net.garvetia.serverlogic.User;
import net.garvetia.serverlogic.Zone;

public class CreateRoomRequestHandler {

	public static int invoke(Object obj, Object socketChannel) throws Exception{
		System.out.println("["+socketChannel.hashCode()+"]["+8+"]"+"CreateRoomRequest");

		CreateRoom.CreateRoomRequestData req = (CreateRoom.CreateRoomRequestData)obj;
		Template template = Template.get(req.getTemplateid());
		if(template == null){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.TEMPLATE_NOT_FOUND_VALUE,socketChannel);
		}
		// The permission check reads the zone through the template, and the zone is fetched again
		// right after for the capacity check.
		if(!template.getZone().isCreateRoom()){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ZONE_FORBIDS_CREATE_ROOM_VALUE,socketChannel);
		}
		Zone zone = template.getZone();
		
		if(zone.isFull()){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ZONE_FULL_VALUE,socketChannel);
		}
		User user = User.get(socketChannel);	
		// The user's previous room is read after the new room exists but before the user joins it,
		// so it still names where they came from.
		Room toroom = template.createRoom(user,req.getName(),req.getPassword());
		Room fromroom = user.getRoom();
	
		// The new-room notice goes out before the creator is added as a member.
		toroom.newRoomNotice(toroom.getCreatorId());
		toroom.newUser(user);
		
		// Unlike changing rooms, creating one works for a user who is in no room; they simply have
		// nothing to leave.
		if(fromroom != null){
			fromroom.removeUser(user.getId());
		}
		CreateRoomReponseHandler.invoke(toroom, socketChannel);
		ChangeRoomResponseHandler.invoke(toroom,socketChannel);
		return 8;
	}
}
