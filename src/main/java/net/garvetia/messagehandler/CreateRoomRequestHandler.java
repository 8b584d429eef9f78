package net.garvetia.messagehandler;

import net.garvetia.protobuf.CreateRoom;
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
			return ServerErrorResponseHandler.invoke(-17,socketChannel);
		}
		if(!template.getZone().isCreateRoom()){
			return ServerErrorResponseHandler.invoke(-11,socketChannel);
		}
		Zone zone = template.getZone();
		
		if(zone.isFull()){
			return ServerErrorResponseHandler.invoke(-19,socketChannel);
		}
		User user = User.get(socketChannel);	
		Room toroom = template.createRoom(user,req.getName(),req.getPassword());
		Room fromroom = user.getRoom();
	
		toroom.newRoomNotice(toroom.getCreatorId());
		toroom.newUser(user);
		
		if(fromroom != null){
			fromroom.removeUser(user.getId());
		}
		CreateRoomReponseHandler.invoke(toroom, socketChannel);
		ChangeRoomResponseHandler.invoke(toroom,socketChannel);
		return 8;
	}
}
