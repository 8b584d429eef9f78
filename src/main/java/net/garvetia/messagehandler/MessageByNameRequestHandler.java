/*
 * Delivers a private chat message to the user whose name the request gives. The notice goes to the
 * recipient's channel, with the sending connection's user as author.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.MessageByName;
import net.garvetia.protobuf.NewMessage;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.User;

public class MessageByNameRequestHandler {
	public static int invoke(Object obj, Object socketChannel) throws Exception{
		System.out.println("["+socketChannel.hashCode()+"]["+26+"]"+"MessageByNameRequest");

		MessageByName.MessageByNameRequest req = (MessageByName.MessageByNameRequest)obj;
		User user = User.get(req.getUsername());
		// An unknown recipient name sends nothing, not even an error, and the handler still
		// returns 26.
		if(user != null){
			User me = User.get(socketChannel);
			Message message = new Message(req.getMessage(),me,NewMessage.MessageRouter.PRIVATE_VALUE);
			NewMessageNoticeHandler.invoke(message,user.getChannel());
		}
		
		return 26;
	}
	

}
