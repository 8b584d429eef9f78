/*
 * Registers the connection as a user with the requested name through User.initByChannel and
 * replies with that user's details through JoinServerResponseHandler.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.JoinServer;
import net.garvetia.serverlogic.User;

public class JoinServerRequestHandler {
	public static int invoke(Object obj, Object socketChannel) throws Exception{
		System.out.println("["+socketChannel.hashCode()+"]["+50+"]"+"JoinServerRequest");
		JoinServer.JoinServerRequestData req = (JoinServer.JoinServerRequestData)obj;
		User user = User.initByChannel(req.getUsername(),socketChannel);
		JoinServerResponseHandler.invoke(user,socketChannel);
		return 50;
	}
	
}
