/*
 * Replies to a server join with the new user's id, name and properties plus the server's ping
 * interval, under code 51.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.JoinServer;
import net.garvetia.serverlogic.Server;
import net.garvetia.serverlogic.User;

public class JoinServerResponseHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+51+"]"+"JoinServerResponse");
        User resp = (User)obj;

		DataStructures.User.Builder user = DataStructures.User.newBuilder();
		user.setId(resp.getId());
		user.setName(resp.getName());
		// User properties are appended to the same builder that already holds the id and name.
		resp.addProperties(user);

      
        JoinServer.JoinServerResponseData.Builder builder = JoinServer.JoinServerResponseData.newBuilder();
        	
        builder.setUser(user);		
        // The ping interval is sent here so the client learns from the join reply how often to
        // ping.
        builder.setPingInterval(Server.getPingInterval());
        JoinServer.JoinServerResponseData sendRespData = builder.build();

		Server.sendResponse(51,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
        return 51;
    }

}
