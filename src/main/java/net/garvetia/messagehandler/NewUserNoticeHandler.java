/*
 * Sends one connection a description of a user (id, name and the user's properties) as a
 * NewUserNoticeData message under code 56.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.NewUser;
import net.garvetia.serverlogic.Server;
import net.garvetia.serverlogic.User;

public class NewUserNoticeHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+56+"]"+"NewUserNotice");
        User resp = (User)obj;
		DataStructures.User.Builder user = DataStructures.User.newBuilder();
		user.setId(resp.getId());
		user.setName(resp.getName());
		// The user object appends its own properties to the builder before it is wrapped in the
		// notice.
		resp.addProperties(user);
	
		
      
        NewUser.NewUserNoticeData.Builder builder = NewUser.NewUserNoticeData.newBuilder();
        	
        builder.setUser(user);		

        NewUser.NewUserNoticeData sendRespData = builder.build();

		Server.sendResponse(56,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
		return 56;
    }

}
